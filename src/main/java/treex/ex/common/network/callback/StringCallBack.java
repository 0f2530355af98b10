/*
 * Turns a JSON response string into callbacks, using the type argument T of the concrete subclass
 * to choose between passing the raw text through and parsing it into T with the shared Gson. Both
 * paths read the envelope as a ModelBean: code 200 (or no code) yields onCallBackNext. Code 401
 * clears the stored session, posts logout events and opens the login route. Any other code yields
 * onCallbackErrorWithMsg when a message exists, else onCallBackError. Malformed or empty input and
 * message-less upstream errors are reported as a Throwable with message 2018.
 */
package treex.ex.common.network.callback;

import android.text.TextUtils;

import com.google.gson.JsonParseException;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.common.bean.LogInMsgBean;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.bean.ModelBean;
import treex.ex.common.utils.DialogUtils;

public abstract class StringCallBack<T> implements Observer<String> {
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String o) {
        try {
            // Reads T from the generic superclass, so the subclass must directly extend
            // StringCallBack with a concrete class, e.g. new StringCallBack<String>(){}; otherwise
            // a ClassCastException escapes, as only JSON errors are caught below.
            Class<T> tClass = (Class<T>) (((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0]);
            // Class toString gives e.g. "class java.lang.String", so this branch is taken for T =
            // String and for any class whose name contains String.
            if (tClass.toString().contains("String")) {
                if (o.equals("") || o == null) {
                    return;
                }
                // Only text containing the substring "code" is read as an envelope; any other text
                // is handed on unchanged.
                if (o.contains("code")) {
                    ModelBean model = RequestUtils.getGson().fromJson(o.toString(), ModelBean.class);
                    /**只取成功失败码*/
                    if (model.getCode() == null || model.getCode().equals("200")) {
                        onCallBackNext((T) o);
                    } else if (model.getCode().equals("401")) {
                        DialogUtils.dismissDialogLoading();
                        SessionDaoOpe.deletData(GdproApplication.mContext);
                        EventBus.getDefault().post(new LogInMsgBean(""));
                        EventBus.getDefault().post(new MyLoginMsgBean(null));

                        ARouter.getInstance().build("/login/verification").withString("loginMsg", "msg").navigation(GdproApplication.mContext);
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            if (!TextUtils.isEmpty(model.getMsg())) {
                                onCallbackErrorWithMsg(model.getMsg());
                            } else {
                                // The code becomes the Throwable message and the data field the
                                // message of its cause; a missing data field throws JSONException,
                                // handled below with the code alone.
                                onCallBackError(new Throwable(model.getCode(), new Throwable(jsonObject.getString("data"))));
                            }
                        } catch (JSONException e) {
                            onCallBackError(new Throwable(model.getCode()));
                            e.printStackTrace();
                        }
                    }
                } else {
                    onCallBackNext((T) o);
                }
            } else {
                /**说明json格式不正确*/
                if (RequestUtils.getGson().fromJson(o.toString(), tClass) == null) {
                    onCallBackError(new Throwable("2018"));
                    return;
                }
                if (o.equals("") || o == null) {
                    onCallBackError(new Throwable("2018"));
                    return;
                }
                ModelBean model = RequestUtils.getGson().fromJson(o.toString(), ModelBean.class);
                /**只取成功失败码*/
                if (model.getCode() == null || model.getCode().equals("")) {
                    try {
                        onCallBackNext(RequestUtils.getGson().fromJson(o.toString(), tClass));
                    } catch (Exception e) {
                        onCallBackError(new Throwable("2018"));
                    }
                } else if (model.getCode().equals("200")) {
                    onCallBackNext(RequestUtils.getGson().fromJson(o.toString(), tClass));
                } else if (model.getCode().equals("401")) {
                    DialogUtils.dismissDialogLoading();
                    SessionDaoOpe.deletData(GdproApplication.mContext);
                    EventBus.getDefault().post(new LogInMsgBean(""));
                    EventBus.getDefault().post(new MyLoginMsgBean(null));

                    ARouter.getInstance().build("/login/verification").withString("loginMsg", "msg").navigation(GdproApplication.mContext);
                } else {
                    if (!TextUtils.isEmpty(model.getMsg())) {
                        onCallbackErrorWithMsg(model.getMsg());
                    } else {
                        onCallBackError(new Throwable(model.getCode()));
                    }
                }
            }
        } catch (JSONException | JsonParseException e) {
            // This also catches a JSONException thrown from a subclass's onCallBackNext; a body
            // that is no JSON at all (e.g. an HTML page) ends here too.
            onCallBackError(new Throwable("2018"));
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        // A null error, or one with a null or empty message, is replaced by 2018, so
        // onCallBackError always receives a non-empty message.
        if (e != null && e.getMessage() != null && !e.getMessage().equals("")) {
            onCallBackError(e);
        } else {
            onCallBackError(new Throwable("2018"));
        }
    }

    @Override
    public void onComplete() {

    }

    public abstract void onCallBackError(Throwable e);

    public abstract void onCallBackNext(T t) throws JSONException;

    public abstract void onCallbackErrorWithMsg(String msg);

}
