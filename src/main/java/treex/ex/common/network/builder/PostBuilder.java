package treex.ex.common.network.builder;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.FormBody;
import okhttp3.Request;

/** POST: the parameters go as a url-encoded form; build() emits the answer's body. */
public class PostBuilder extends BaseBuilder<PostBuilder, String> {

    @Override
    protected Request request() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        return new Request.Builder().url(fullUrl()).post(form.build()).build();
    }

    /** Emits the answer's body text (raw Observable, see BaseBuilder.buildString()). */
    @SuppressWarnings("rawtypes")
    public Observable build() {
        return buildString();
    }
}
