/*
 * Bridges OkHttp WebSocket events to abstract callbacks for subclasses. Open, closing, closed and
 * failure events are forwarded directly. Each text frame is logged, re-emitted through a one-item
 * Observable observed on the Android main thread, and parsed there into a message type and a data
 * string for onCallBackMessage. Exceptions raised while parsing or handling a frame, and errors
 * from that pipeline, go to onRxError.
 */
package treex.ex.common.network.callback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONArray;
import org.json.JSONException;

import treex.ex.common.utils.LogUtlis;

public abstract class WebSocketCallBack extends WebSocketListener {

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        super.onOpen(webSocket, response);
        onCallBackOpen(webSocket, response);
    }

    @Override
    public void onMessage(final WebSocket webSocket, final String text) {
        super.onMessage(webSocket, text);

        LogUtlis.e("----上游消息----" + text);
        // Trampoline runs the emission on the listener's thread and observeOn moves onNext to the
        // main thread, so onCallBackMessage runs on the main thread, possibly after this method
        // has returned.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> e) throws Exception {
                e.onNext(text);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Called once for each incoming frame, since every frame builds its own
                        // subscription.
                        onRxSubscribe(d);
                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // The payload is the JSON array after the first ",["; e.g. for
                        // x,["real","9.5"] the index is 1, the array text is ["real","9.5"], the
                        // type is real and the data is 9.5. Frames without ",[" are dropped
                        // silently.
                        int index = s.indexOf(",[");
                        if (index != -1) {
                            String data = s.substring(index + 1);
                            JSONArray jsonArray = null;
                            try {
                                jsonArray = new JSONArray(data);

                                // Both the type and the data element must be strings; any other
                                // JSON value throws ClassCastException, which is caught below like
                                // a JSON error.
                                String type = (String) jsonArray.get(0);
                                String data1 = "";
                                // Only these four types reach onCallBackMessage; any other type is
                                // ignored.
                                switch (type) {
                                    //订单簿有新的竞价（变动）
                                    case "entrust-buy":
                                        data1 = (String) jsonArray.get(1);
                                        onCallBackMessage(webSocket, type, data1);
                                        break;
                                    //订单簿有新的要价（变动）
                                    case "entrust-sell":
                                        data1 = (String) jsonArray.get(1);
                                        onCallBackMessage(webSocket, type, data1);
                                        break;
                                    //最新交易price
                                    case "real":
                                        data1 = (String) jsonArray.get(1);
                                        onCallBackMessage(webSocket, type, data1);

                                        break;
                                    case "entrust-update":
                                        //成功委托结果
                                        data1 = (String) jsonArray.get(1);
                                        onCallBackMessage(webSocket, type, data1);
                                        break;
                                }
                            } catch (Exception e) {
                                // Exceptions thrown by onCallBackMessage, including its
                                // JSONException, also land here, wrapped in a new Throwable.
                                onRxError(new Throwable(e));
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        onRxError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        super.onClosing(webSocket, code, reason);
        onCallBackClosing(webSocket, code, reason);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        // Both onClosing and onClosed forward here, so onCallBackClosing can run twice for one
        // connection.
        onCallBackClosing(webSocket, code, reason);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        super.onFailure(webSocket, t, response);
        onCallBackFailure(webSocket, t, response);
    }

    public abstract void onCallBackFailure(WebSocket webSocket, Throwable t, Response response);

    public abstract void onRxSubscribe(Disposable d);

    public abstract void onRxError(Throwable e);

    public abstract void onCallBackOpen(WebSocket webSocket, Response response);

    public abstract void onCallBackClosing(WebSocket webSocket, int code, String reason);

    public abstract void onCallBackMessage(WebSocket webSocket, String type,String data) throws JSONException;
}
