package treex.ex.common.network.builder;

import io.reactivex.Observable;

import okhttp3.Request;

/** GET: the parameters go into the query string; build() emits the answer's body. */
public class GetBuilder extends BaseBuilder<GetBuilder, String> {

    @Override
    protected Request request() {
        return new Request.Builder().url(urlWithQuery()).get().build();
    }

    /** Emits the answer's body text (raw Observable, see BaseBuilder.buildString()). */
    @SuppressWarnings("rawtypes")
    public Observable build() {
        return buildString();
    }
}
