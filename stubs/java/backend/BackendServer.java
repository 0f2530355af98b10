// Stand-in for the app's backend, which can't be had: one server on 127.0.0.1 (okhttp's
// MockWebServer with a Dispatcher that computes every answer from the in-memory State and the
// request), the HTTP plumbing, cookie sessions, images, the H5 article page and the websocket.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class BackendServer {
    static final String COOKIE = "JSESSIONID";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** MockWebServer logs every request at INFO; kept here so the level set stays. */
    private static final java.util.logging.Logger MWS_LOG = java.util.logging.Logger.getLogger(MockWebServer.class.getName());

    static { MWS_LOG.setLevel(java.util.logging.Level.WARNING); }

    final State state = new State();
    final Socket socket;
    final CoreApi core;
    final MyApi my;
    final OtcApi otc;
    final Map<String, byte[]> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private MockWebServer server;
    private volatile boolean running;

    /** One request: method, path, parameters (query, form or multipart fields), session, file part. */
    static class Req {
        String method, path;
        final Map<String, String> p = new LinkedHashMap<>();
        State.Session s;
        byte[] file;
        String fileName, fileType;
        RecordedRequest raw;

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        boolean has(String k) { return !p(k).isEmpty(); }

        State.Account user() { return s.user; }

        int i(String k, int def) {
            try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
        }
    }

    public BackendServer() {
        socket = new Socket(this);
        core = new CoreApi(this);
        my = new MyApi(this);
        otc = new OtcApi(this);
        state.onMarketChange = socket::marketChanged;
    }

    public void start(int port) {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                try {
                    return handle(request);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    return json(err("1", String.valueOf(e)));
                }
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        running = true;
        // MockWebServer keeps every request for takeRequest(); drop them so a long run stays small
        Thread drain = new Thread(() -> {
            while (running) {
                try { server.takeRequest(1, TimeUnit.SECONDS); } catch (InterruptedException e) { return; }
            }
        }, "backend-drain");
        drain.setDaemon(true);
        drain.start();
    }

    public int getPort() { return server.getPort(); }

    public String url() { return "http://127.0.0.1:" + getPort(); }

    public void shutdown() {
        running = false;
        socket.closeAll();
        try { server.shutdown(); } catch (IOException e) { throw new UncheckedIOException(e); }
    }

    /** The last SMS/e-mail code sent to that phone number or e-mail address (null if none). */
    public String lastCode(String account) {
        synchronized (state) { return account == null ? null : state.lastCodes.get(account.trim().toLowerCase()); }
    }

    /** The last image captcha generated. */
    public String lastCaptcha() {
        synchronized (state) { return state.lastCaptcha; }
    }

    /** Credits a deposit to an account (as the chain would); for a person or a test. */
    public void deposit(String account, String coin, String amount) {
        synchronized (state) { my.deposit(state.account(account), state.coin(coin), new BigDecimal(amount)); }
        state.changed();
    }

    /** Certifies an account (real name and the reviewed advanced level) and sets its safe word, as
     * the certification and password screens would after their reviews; for a person or a test. */
    public void certify(String account, String realName, String safeWord) {
        synchronized (state) {
            State.Account a = state.account(account);
            a.auth = a.authDeep = true;
            a.realName = realName;
            a.safe = safeWord;
        }
    }

    /** What an account (or "market-maker", the house desk) holds of a coin: "available/frozen";
     * for a person or a test. */
    public String balance(String account, String coin) {
        synchronized (state) {
            State.Account a = "market-maker".equals(account) ? state.maker : state.account(account);
            int c = state.coin(coin).id;
            return s(State.get(a.avail, c)) + "/" + s(State.get(a.frozenBal, c));
        }
    }

    /** Lets minutes pass for the OTC deals of an account: the 30-minute limits to pay and to
     * release run on them (for a person or a test). */
    public void passDealMinutes(String account, int minutes) {
        synchronized (state) {
            State.Account a = state.account(account);
            for (State.OtcDeal d : state.deals) if (d.user == a || d.ad.user == a) d.time -= minutes * 60000L;
        }
    }

    /** Lets days pass for an account: what it holds in finance and the interest account is paid
     * for each of them on its next request (for a person or a test). */
    public void passDays(String account, int days) {
        synchronized (state) {
            State.Account a = state.account(account);
            if (a == null) throw new IllegalArgumentException("no such account");
            a.created -= days * 86400000L;
            a.lastAccrual = Math.min(a.lastAccrual, MyApi.dayStart(System.currentTimeMillis()) - days * 86400000L);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8686;
        BackendServer s = new BackendServer();
        s.start(port);
        System.out.println("[backend] listening on " + s.url() + " (websocket " + s.url().replace("http", "ws") + "/socket.io/)");
        try { Thread.currentThread().join(); } catch (InterruptedException e) { s.shutdown(); }
    }

    // ---- plumbing ----
    private MockResponse handle(RecordedRequest rr) {
        Req r = new Req();
        r.raw = rr;
        r.method = rr.getMethod();
        HttpUrl u = rr.getRequestUrl();
        r.path = u.encodedPath();
        for (String n : u.queryParameterNames()) r.p.put(n, u.queryParameter(n));
        String ct = rr.getHeader("Content-Type");
        byte[] body = rr.getBody().readByteArray();
        if (ct != null && ct.startsWith("multipart/form-data")) multipart(r, ct, body);
        else if (body.length > 0) form(r, new String(body, StandardCharsets.UTF_8));
        boolean fresh;
        synchronized (state) { fresh = session(r); }
        MockResponse resp;
        if (r.path.startsWith("/socket.io")) {
            return socket.upgrade(r);
        } else if (r.path.startsWith("/image/") || r.path.matches(".*\\.(png|jpg|jpeg|gif)$")) {
            byte[] up = uploads.get(r.path);
            resp = up != null ? bytes(up, r.path.endsWith(".png") ? "image/png" : "image/jpeg") : bytes(Png.image(r.path), "image/png");
        } else if (r.path.equals("/news/mobile-detail")) {
            synchronized (state) { resp = html(core.articlePage(r)); }
        } else if (r.path.equals("/register")) {
            resp = html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><h2>Register</h2><p>Register in the app with the invite code <b>"
                    + r.p("inviteCode").replaceAll("[^A-Za-z0-9]", "") + "</b>.</p></body></html>");
        } else if (r.path.startsWith("/download/") && r.path.endsWith(".apk")) {
            // the update link of /api/v1/version: a stand-in file, not an installable package
            byte[] b = new byte[64 * 1024];
            byte[] head = ("stand-in for " + r.path).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(head, 0, b, 0, head.length);
            resp = bytes(b, "application/vnd.android.package-archive");
        } else if (r.path.equals("/api/v1/servlet/ImageCode")) {
            String code;
            synchronized (state) {
                code = String.format("%04d", random.nextInt(10000));
                r.s.captcha = code;
                state.lastCaptcha = code;
            }
            System.out.println("[backend] image captcha: " + code);
            resp = bytes(Png.digits(code), "image/png");
        } else {
            String out;
            synchronized (state) {
                out = core.handle(r);
                if (out == null) out = my.handle(r);
                if (out == null) out = otc.handle(r);
            }
            resp = out == null ? json(err("404", "")).setResponseCode(404) : json(out);
            // balances and orders may have moved: the websocket tells joined clients what changed
            if (out != null && !r.method.equals("GET")) socket.marketChanged();
        }
        if (fresh) resp.addHeader("Set-Cookie", COOKIE + "=" + r.s.id + "; Path=/; HttpOnly");
        return resp;
    }

    /** Finds or makes the cookie session; true when the client must be told its new cookie. */
    private boolean session(Req r) {
        String id = null;
        for (String h : r.raw.getHeaders().values("Cookie")) {
            for (String part : h.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].trim().equals(COOKIE)) id = kv[1].trim();
            }
        }
        if (id == null && r.path.startsWith("/socket.io") && r.has("token")) id = r.p("token");
        if (id != null && id.matches("[A-Za-z0-9]{8,64}")) {
            r.s = state.sessions.get(id);
            if (r.s == null) r.s = newSession(id);   // a cookie from before a restart: adopt it
            return false;
        }
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02X", x));
        r.s = newSession(sb.toString());
        return true;
    }

    private State.Session newSession(String id) {
        State.Session s = new State.Session();
        s.id = id;
        s.num = state.sessionNum++;
        state.sessions.put(id, s);
        return s;
    }

    private static void form(Req r, String body) {
        for (String kv : body.split("&")) {
            if (kv.isEmpty()) continue;
            String[] a = kv.split("=", 2);
            r.p.put(dec(a[0]), a.length > 1 ? dec(a[1]) : "");
        }
    }

    private static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (UnsupportedEncodingException | IllegalArgumentException e) { return s; }
    }

    private static void multipart(Req r, String ct, byte[] body) {
        int bi = ct.indexOf("boundary=");
        if (bi < 0) return;
        String boundary = ct.substring(bi + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd < 0 ? start : headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            String name = attr(head, "name"), file = attr(head, "filename");
            if (file != null) {
                r.file = content;
                r.fileName = file;
                for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) r.fileType = line.substring(13).trim();
            } else if (name != null && !name.isEmpty()) {
                r.p.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + 2;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    static MockResponse json(String s) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8").setBody(s);
    }

    static MockResponse html(String s) {
        return new MockResponse().setHeader("Content-Type", "text/html;charset=UTF-8").setBody(s);
    }

    static MockResponse bytes(byte[] b, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(b));
    }

    // ---- JSON answers ----
    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String ok(Object data) { return GSON.toJson(map("code", "200", "msg", "", "data", data)); }

    static String page(List<?> all, Req r, int defSize) {
        int page = Math.max(1, r.i("page", 1)), size = Math.max(1, r.i("pageSize", defSize));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        return GSON.toJson(map("code", "200", "msg", "", "totalCount", all.size(), "data", all.subList(from, to)));
    }

    /** An error with an empty msg, so the screens map the code; data is the detail (the cause). */
    static String err(String code, Object data) { return GSON.toJson(map("code", code, "msg", "", "data", data == null ? "" : data)); }

    static String err(String code) { return err(code, ""); }

    static final String NEED_LOGIN = "{\"code\":\"401\",\"msg\":\"\",\"data\":\"\"}";

    /** A number for JSON without exponent notation. */
    static BigDecimal n(BigDecimal b) {
        if (b == null) return BigDecimal.ZERO;
        BigDecimal s = b.stripTrailingZeros();
        return s.scale() < 0 ? s.setScale(0) : s;
    }

    /** The plain text of a number. */
    static String s(BigDecimal b) { return n(b).toPlainString(); }
}
