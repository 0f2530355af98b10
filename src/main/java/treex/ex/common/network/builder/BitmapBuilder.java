package treex.ex.common.network.builder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Request;
import okhttp3.ResponseBody;

import treex.ex.common.network.RequestUtils;

/**
 * GET of an image (e.g. the captcha): the whole body is read on the io thread and handed on as a
 * ResponseBody held in memory, so BitmapCallBack decodes it on the main thread without network
 * access.
 */
public class BitmapBuilder extends BaseBuilder<BitmapBuilder, ResponseBody> {

    @Override
    protected Request request() {
        return new Request.Builder().url(urlWithQuery()).get().build();
    }

    public Observable<ResponseBody> build() {
        return RequestUtils.bufferedBodyCall(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
