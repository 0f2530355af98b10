package treex.ex.common.network.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.Request;

import treex.ex.common.network.RequestUtils;

/**
 * Shared part of the request builders. {@code B} is the concrete builder, so url(), addParams(),
 * params() and baseUrl() hand back that type and chains in any order keep it
 * ({@code GetBuilder b = RequestUtils.get().addParams("id", id).url("/api/...")}). Each setter
 * changes the builder it is called on. {@code T} is what build() emits; build() sends the request
 * on Schedulers.io() and the answer arrives on the Android main thread.
 */
public abstract class BaseBuilder<B extends BaseBuilder<B, T>, T> {

    protected String url;
    /** null: GdproApplication.strBaseUrl, read when the request is built. */
    protected String baseUrl;
    protected final Map<String, String> params = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    protected B self() {
        return (B) this;
    }

    /** A path put after the base URL, or a whole URL when it starts with "http". */
    public B url(String url) {
        this.url = url;
        return self();
    }

    /** Replaces the base URL (GdproApplication.strBaseUrl) for this request. */
    public B baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return self();
    }

    /** A null value leaves the parameter out. */
    public B addParams(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return self();
    }

    public B params(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                addParams(entry.getKey(), entry.getValue());
            }
        }
        return self();
    }

    /** The whole URL: base + path, or the path alone when it is already absolute. */
    protected String fullUrl() {
        return RequestUtils.fullUrl(baseUrl, url);
    }

    /** The URL with the parameters as its query. */
    protected String urlWithQuery() {
        HttpUrl parsed = HttpUrl.get(fullUrl());
        HttpUrl.Builder builder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    protected abstract Request request();

    /**
     * The body text, as a raw Observable: callers compose it with any
     * {@code this.<SomeBean>bindUntilEvent(...)} before subscribing a StringCallBack.
     */
    @SuppressWarnings("rawtypes")
    protected Observable buildString() {
        return RequestUtils.stringCall(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /** Used by RequestUtils to run the request. */
    public Request toRequest() {
        return request();
    }
}
