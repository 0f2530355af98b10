/*
 * Adapts an RxJava observer of raw HTTP bodies into image callbacks: each body is decoded into a
 * Bitmap and handed to onCallBackNext, while upstream errors go to onCallBackError.
 */
package treex.ex.common.network.callback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public abstract class BitmapCallBack<T extends Bitmap> implements Observer<ResponseBody> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull ResponseBody responseBody) {
        // decodeStream returns null when the bytes are not a decodable image, and that null
        // reaches onCallBackNext unchanged.
        Bitmap decodeStream = BitmapFactory.decodeStream(responseBody.byteStream());
        onCallBackNext(decodeStream);
    }

    @Override
    public void onError(@NonNull Throwable e) {
        onCallBackError(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onCallBackNext(Bitmap t);


    public abstract void onCallBackError(Throwable e);
}
