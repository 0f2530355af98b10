/*
 * Central network helper. Its factory methods hand out a fresh builder per request, and the three
 * call helpers turn a builder's Request into an Observable that runs it on one shared
 * OkHttpClient. They emit the answer as text, as an in-memory copy or as the still-open stream.
 * The client is created once on first use and carries CookieInterceptor, which on each exchange
 * with the API host reads the stored cookie string and rewrites it through storeCookies and
 * parseCookieHeader. URLs are resolved by fullUrl and joinUrl, and answers are parsed with the
 * shared Gson.
 */
package treex.ex.common.network;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Cancellable;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import treex.ex.GdproApplication;
import treex.ex.common.network.builder.BaseBuilder;
import treex.ex.common.network.builder.BitmapBuilder;
import treex.ex.common.network.builder.FileBuilder;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.builder.PostBuilder;
import treex.ex.common.network.builder.UpLoadFileBuilder;
import treex.ex.common.network.builder.WebSocketBuilder;
import treex.ex.common.utils.SharedPreferencesUtils;

/**
 * Entry point of all network work. Requests go to GdproApplication.strBaseUrl + path (read when
 * each request is built), or to the url itself when it starts with "http".
 * <p>
 * Login cookie: SharedPreferences key "Cookie" holds "name=value; name2=value2". It is sent as
 * the Cookie header of every request to the API's host when non-empty, and every Set-Cookie of
 * such an answer is merged into it (an empty value or Max-Age=0 removes the cookie).
 */
public class RequestUtils {

    /**
     * Both the interceptor and storeCookies read this key with an empty-string default, so an
     * absent key means no Cookie header is sent.
     */
    public static final String SP_COOKIE = "Cookie";

    /**
     * Built once. The factory is registered before create(), so each adapter Gson makes for a bean
     * field asks EmptyStringAsNull first.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new EmptyStringAsNull())
            .create();
    /**
     * volatile so that the double-checked locking in getClient publishes a fully built client to
     * other threads.
     */
    private static volatile OkHttpClient sClient;

    private RequestUtils() {
    }

    /**
     * Each call returns a new builder, so parameters set on one request never carry over to the
     * next.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostBuilder post() {
        return new PostBuilder();
    }

    public static FileBuilder getFile() {
        return new FileBuilder();
    }

    public static BitmapBuilder getBitmap() {
        return new BitmapBuilder();
    }

    /** Multipart upload (addFileParams). */
    public static UpLoadFileBuilder getUpDateFile() {
        return new UpLoadFileBuilder();
    }

    public static WebSocketBuilder getWebSocket() {
        return new WebSocketBuilder();
    }

    /**
     * Gson for the answers. An empty string where an object, list or number is expected (error
     * answers send "data": "") reads as null (0 for a primitive field) instead of failing.
     */
    public static Gson getGson() {
        return GSON;
    }

    /**
     * Gson asks this factory for every type it meets; returning null hands the type on to the next
     * factory unchanged.
     */
    static class EmptyStringAsNull implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<? super T> raw = type.getRawType();
            // Types for which an empty string is a real value (strings, chars, raw Object, JSON
            // trees) are left to Gson's own adapters.
            if (raw == String.class || raw == Object.class || JsonElement.class.isAssignableFrom(raw)
                    || raw == char.class || raw == Character.class) {
                return null;
            }
            // getDelegateAdapter skips this factory, so the wrapper calls the adapter Gson would
            // otherwise have used and never loops back into itself.
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    // Only string tokens are looked at; objects, arrays, numbers and JSON nulls go
                    // straight to the delegate.
                    if (in.peek() != JsonToken.STRING) {
                        return delegate.read(in);
                    }
                    String text = in.nextString();
                    if (text.isEmpty()) {
                        return null;
                    }
                    // nextString has already consumed the token, so a non-empty text is rebuilt as
                    // a primitive for the delegate; a numeric string such as "12" still reads into
                    // a number field.
                    return delegate.fromJsonTree(new JsonPrimitive(text));
                }
            };
        }
    }

    /**
     * The unsynchronized first check skips the lock once the client exists. The second check
     * inside the lock stops two threads that both saw null from building two clients, each with
     * its own connection pool.
     */
    public static OkHttpClient getClient() {
        if (sClient == null) {
            synchronized (RequestUtils.class) {
                if (sClient == null) {
                    // 15 s to connect, 30 s between reads or writes. addInterceptor makes it an
                    // application interceptor, so it runs once per call and does not see
                    // redirects.
                    sClient = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new CookieInterceptor())
                            .build();
                }
            }
        }
        return sClient;
    }

    /** base (null: GdproApplication.strBaseUrl) + url, or url alone when it starts with "http". */
    public static String fullUrl(String base, String url) {
        // A null path becomes empty, so the result is then the base URL alone.
        if (url == null) {
            url = "";
        }
        if (url.regionMatches(true, 0, "http", 0, 4)) {
            return url;
        }
        return joinUrl(base != null ? base : GdproApplication.strBaseUrl, url);
    }

    /** Joins with exactly one "/" between base and path. */
    public static String joinUrl(String base, String path) {
        if (base == null) {
            base = "";
        }
        // An empty path returns the base untouched, with no slash added.
        if (path == null || path.isEmpty()) {
            return base;
        }
        // Examples: "a/" + "/b" drops one slash to give "a/b", "a" + "b" adds one, and "a/" + "b"
        // or "a" + "/b" are concatenated as they are.
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        if (!baseSlash && !pathSlash) {
            return base + "/" + path;
        }
        return base + path;
    }

    /** Emits the body text of the answer (not yet on any scheduler). */
    public static Observable<String> stringCall(final BaseBuilder<?, ?> builder) {
        // Observable.create defers the work: nothing is sent before subscription, and each
        // subscription builds and executes a new Call.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // execute() blocks, so the network I/O runs on the subscribing thread; the
                // builders subscribe on Schedulers.io().
                final Call call = getClient().newCall(builder.toRequest());
                // Disposing cancels the Call, which makes a blocked execute() or body read throw
                // IOException. tryOnError then drops that error because the emitter is already
                // disposed.
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                // try-with-resources closes the response, releasing the connection, once the text
                // has been read.
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    String text = body != null ? body.string() : "";
                    // An error status still carrying the JSON envelope is handed on: the envelope's
                    // code is what StringCallBack reads.
                    if (response.isSuccessful() || (text.trim().startsWith("{") && text.contains("\"code\""))) {
                        emitter.onNext(text);
                        emitter.onComplete();
                    } else {
                        // Example: a 404 HTML page has no "code" key, so it fails with IOException
                        // "HTTP 404".
                        emitter.tryOnError(new IOException("HTTP " + response.code()));
                    }
                } catch (IOException e) {
                    // Covers network failure, timeouts and cancellation alike.
                    emitter.tryOnError(e);
                }
            }
        });
    }

    /** Emits the whole body read into memory. */
    public static Observable<ResponseBody> bufferedBodyCall(final BaseBuilder<?, ?> builder) {
        return Observable.create(new ObservableOnSubscribe<ResponseBody>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBody> emitter) throws Exception {
                final Call call = getClient().newCall(builder.toRequest());
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        call.cancel();
                    }
                });
                try (Response response = call.execute()) {
                    ResponseBody body = response.body();
                    // A failed status is reported even when a body exists; that body is closed
                    // with the response.
                    if (!response.isSuccessful() || body == null) {
                        emitter.tryOnError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // bytes() reads the whole stream. The copy made by ResponseBody.create
                    // outlives the try-with-resources close, which would otherwise leave the
                    // subscriber an unreadable body.
                    byte[] bytes = body.bytes();
                    emitter.onNext(ResponseBody.create(body.contentType(), bytes));
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }

    /**
     * Emits the open body; the receiver reads and closes it. The call is cancelled on dispose only
     * while no answer has been handed on, so a body being read is not cut off.
     */
    public static Observable<ResponseBody> streamingBodyCall(final BaseBuilder<?, ?> builder) {
        return Observable.create(new ObservableOnSubscribe<ResponseBody>() {
            @Override
            public void subscribe(ObservableEmitter<ResponseBody> emitter) throws Exception {
                final Call call = getClient().newCall(builder.toRequest());
                // Shared between the io thread and whichever thread disposes; AtomicBoolean makes
                // the flag set here visible to the cancellable.
                final AtomicBoolean delivered = new AtomicBoolean(false);
                emitter.setCancellable(new Cancellable() {
                    @Override
                    public void cancel() {
                        if (!delivered.get()) {
                            call.cancel();
                        }
                    }
                });
                // No try-with-resources here: on success the response must stay open, because its
                // body now belongs to the receiver, who closes it.
                try {
                    Response response = call.execute();
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) {
                        // Nothing is handed on in this case, so the response is closed here.
                        response.close();
                        emitter.tryOnError(new IOException("HTTP " + response.code()));
                        return;
                    }
                    // The flag must be set before onNext and onComplete. onComplete disposes the
                    // emitter, which runs the cancellable, and an unset flag would cancel the call
                    // under the receiver.
                    delivered.set(true);
                    emitter.onNext(body);
                    emitter.onComplete();
                } catch (IOException e) {
                    emitter.tryOnError(e);
                }
            }
        });
    }

    /**
     * Sends the stored cookie and keeps the ones the server sets, on requests to the API's host
     * only: a link to another host (a download from server data) neither gets nor sets it.
     */
    static class CookieInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // The base URL is re-read on every request, so a changed strBaseUrl takes effect at
            // once. If it is null or does not parse, no request counts as going to the API host.
            HttpUrl home = GdproApplication.strBaseUrl == null ? null : HttpUrl.parse(GdproApplication.strBaseUrl);
            if (home == null || !home.host().equals(request.url().host())) {
                return chain.proceed(request);
            }
            String cookie = SharedPreferencesUtils.getInstance().getString(SP_COOKIE, "");
            // A Cookie header the caller set itself is left as it is.
            if (cookie != null && !cookie.isEmpty() && request.header("Cookie") == null) {
                request = request.newBuilder().header("Cookie", cookie).build();
            }
            Response response = chain.proceed(request);
            // headers() returns every Set-Cookie line, one per cookie, and an empty list when
            // there are none.
            List<String> setCookies = response.headers("Set-Cookie");
            if (!setCookies.isEmpty()) {
                // Stored before the response is returned; the next request re-reads the preference
                // and so sends the updated cookies.
                storeCookies(setCookies);
            }
            return response;
        }
    }

    /** Merges Set-Cookie header values into the stored "Cookie" string. */
    static synchronized void storeCookies(List<String> setCookies) {
        // The whole read-merge-write runs under the class lock (static synchronized), so two
        // answers arriving together cannot both start from the old string and drop each other's
        // cookies.
        Map<String, String> jar = parseCookieHeader(SharedPreferencesUtils.getInstance().getString(SP_COOKIE, ""));
        for (String setCookie : setCookies) {
            // Only the first segment is name=value; the rest are attributes. A line with no '=' or
            // with an empty name (eq <= 0) is skipped.
            String[] parts = setCookie.split(";");
            int eq = parts[0].indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String name = parts[0].substring(0, eq).trim();
            String value = parts[0].substring(eq + 1).trim();
            boolean expired = value.isEmpty();
            for (int i = 1; i < parts.length; i++) {
                String attr = parts[i].trim().toLowerCase();
                // Examples: "sid=; Path=/" and "sid=x; Max-Age=0" both remove sid, while "sid=x;
                // Max-Age=3600" stores sid=x.
                if (attr.equals("max-age=0") || attr.startsWith("max-age=-")) {
                    expired = true;
                }
            }
            if (expired) {
                jar.remove(name);
            } else {
                // put on an existing name keeps its place in the LinkedHashMap, so the stored
                // order stays stable.
                jar.put(name, value);
            }
        }
        // Rebuilds the "a=1; b=2" form. An emptied jar saves "", which the interceptor treats as
        // no cookie.
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : jar.entrySet()) {
            if (sb.length() > 0) {
                sb.append("; ");
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        SharedPreferencesUtils.getInstance().saveData(SP_COOKIE, sb.toString());
    }

    /**
     * Splits on ';' and trims the text either side of the first '=', so a value may hold '=': "
     * a=1; b=x=y" gives a→1, b→x=y. Pieces without a name are skipped, a repeated name keeps its
     * last value, and "" gives an empty map.
     */
    static Map<String, String> parseCookieHeader(String header) {
        Map<String, String> jar = new LinkedHashMap<>();
        if (header == null) {
            return jar;
        }
        for (String part : header.split(";")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                jar.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
            }
        }
        return jar;
    }
}
