// Stand-in for the app's backend, which can't be had: sign-in, session, site data, articles,
// markets and spot trading, computed from the State.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NEED_LOGIN;
import static backend.BackendServer.err;
import static backend.BackendServer.map;
import static backend.BackendServer.n;
import static backend.BackendServer.ok;
import static backend.BackendServer.s;

class CoreApi {
    /** The newest app version; a lower version given by the app gets an update offer (status 1). */
    static final String LATEST_VERSION = System.getProperty("backend.latestVersion", "1.0");
    private final BackendServer server;
    private final State st;

    CoreApi(BackendServer server) {
        this.server = server;
        this.st = server.state;
    }

    String handle(BackendServer.Req r) {
        switch (r.path) {
            // ---- accounts and sessions ----
            case "/api/v1/login": return login(r);
            case "/api/v1/secLogin": return secLogin(r);
            case "/api/v1/sendLoginCode": return sendLoginCode(r);
            case "/api/v1/sendRegCode": return sendRegCode(r);
            case "/api/v1/register": return register(r);
            case "/api/v1/sendFindCode": return sendFindCode(r);
            case "/api/v1/findPwd": return findPwd(r);
            case "/api/v1/logout":
                r.s.user = null;
                r.s.pendingLogin = null;
                return ok("");
            case "/api/v1/session":
                return r.user() == null ? err("1") : ok(sessionBean(r.s));
            // ---- site data ----
            case "/api/v1/webInfo": return ok(webInfo());
            case "/api/v1/version": return version(r);
            case "/api/v2/banner": {
                List<Object> l = new ArrayList<>();
                for (String[] b : st.banners) l.add(map("value", b[0], "url", b[1]));
                return BackendServer.GSON.toJson(l);
            }
            case "/api/v1/indexArticle": {
                Map<String, Object> data = map();
                int size = r.i("size", 5);
                for (String t : (r.has("types") ? r.p("types") : "1").split(",")) {
                    List<Object> l = new ArrayList<>();
                    for (State.Article a : newest()) if (String.valueOf(a.type).equals(t.trim()) && l.size() < size) l.add(article(a));
                    data.put(t.trim(), l);
                }
                return ok(data);
            }
            case "/api/v1/articleList": {
                List<Object> l = new ArrayList<>();
                for (State.Article a : newest()) if (!r.has("type") || String.valueOf(a.type).equals(r.p("type"))) l.add(article(a));
                return BackendServer.page(l, r, 10);
            }
            case "/api/v2/getArticleType": {
                List<Object> l = new ArrayList<>();
                for (Map.Entry<Integer, String> e : st.articleTypes.entrySet()) l.add(map("id", e.getKey(), "name", e.getValue()));
                return ok(l);
            }
            // ---- markets ----
            case "/api/v1/area": {
                List<Object> l = new ArrayList<>();
                for (State.Area a : st.areas.values()) l.add(map("id", a.id, "name", a.name, "enName", a.enName));
                return ok(l);
            }
            case "/api/v2/subArea": {
                State.Area a = st.areas.get(r.i("areaId", -1));
                return ok(a == null ? new ArrayList<>() : a.subs);
            }
            case "/api/v2/coins": return ok(rows(p -> String.valueOf(p.area.id).equals(r.p("id")), null));
            case "/api/v2/markets":
                return ok(rows(p -> String.valueOf(p.area.id).equals(r.p("areaId")) && (!r.has("subAreaName") || p.sub.equals(r.p("subAreaName"))), null));
            case "/api/v2/getChangeRank":
                return ok(rows(p -> true, Comparator.comparingDouble((State.Pair p) -> -st.stats24(p)[2])));
            case "/api/v2/getValueRank":
                return ok(rows(p -> true, Comparator.comparingDouble((State.Pair p) -> -st.stats24(p)[1] * st.cny(p.quote).doubleValue())));
            case "/api/v2/getCollectionCoins": {
                List<String> ids = Arrays.asList(r.p("coins").split(","));
                return ok(rows(p -> ids.contains(String.valueOf(p.id)), null));
            }
            case "/api/v2/searchCoins": {
                String k = r.p("keyword").toUpperCase();
                return ok(rows(p -> !k.isEmpty() && (p.base.name + "/" + p.quote.name).contains(k), null));
            }
            case "/api/v2/market/marketRefresh": {
                State.Pair p = pair(r);
                if (p == null) return err("1");
                List<List<String>> deals = new ArrayList<>();
                for (int i = st.trades.size() - 1; i >= 0 && deals.size() < 20; i--) {
                    State.Trade t = st.trades.get(i);
                    if (t.pair == p) deals.add(Arrays.asList(String.valueOf(t.time), s(t.price), s(t.amount), String.valueOf(t.takerSide)));
                }
                return BackendServer.GSON.toJson(map("code", "200", "symbol", p.id, "buyDepthList", st.depth(p, 0, 10),
                        "sellDepthList", st.depth(p, 1, 10), "recentDealList", deals));
            }
            case "/api/v2/market/getFee":
                return pair(r) == null ? err("1") : BackendServer.GSON.toJson(map("code", "200", "buyFee", State.FEE.doubleValue(), "sellFee", State.FEE.doubleValue()));
            case "/api/v2/market/real": {
                State.Pair p = pair(r);
                return p == null ? err("1") : BackendServer.GSON.toJson(map("code", "200", "last", n(p.last)));
            }
            case "/api/v2/market/refreshUserInfo": {
                State.Pair p = pair(r);
                return p == null ? err("1") : BackendServer.GSON.toJson(userInfo(r.s, p));
            }
            case "/api/v2/market/buyBtcSubmit": return submit(r, 0);
            case "/api/v2/market/sellBtcSubmit": return submit(r, 1);
            case "/api/v2/market/cancelEntrust": {
                if (r.user() == null) return NEED_LOGIN;
                for (State.Order o : st.orders) {
                    if (String.valueOf(o.id).equals(r.p("id")) && o.user == r.user()) return st.cancel(o) ? ok("") : err("2");
                }
                return err("1");
            }
            case "/api/v2/market/period": {
                State.Pair p = pair(r);
                if (p == null) return "[]";
                // "since" is the time the chart screen opened and its 60 s refresh keeps it, so the
                // answer is always the latest candles up to now
                long until = System.currentTimeMillis();
                List<Object> l = new ArrayList<>();
                for (double[] c : st.candles(p, r.i("step", 60), until, Math.min(2000, r.i("size", 1000)))) {
                    l.add(Arrays.asList((long) c[0], 0, 0, c[3], c[4], c[5], c[6], BigDecimal.valueOf(c[7]).setScale(p.amountPrec, RoundingMode.HALF_UP)));
                }
                return BackendServer.GSON.toJson(l);
            }
            default:
                return null;
        }
    }

    private State.Pair pair(BackendServer.Req r) { return st.pair(r.p("symbol")); }

    // ---- sign-in ----
    private String login(BackendServer.Req r) {
        State.Account a = st.account(r.p("name"));
        if (a == null || !a.pwd.equals(r.p("pwd"))) return err("4");
        if (a.frozen) return err("5");
        if (!a.devices.contains(r.s.id)) {
            // a device this account never signed in from: a code sent to the account confirms it
            boolean codeOut = r.s.pendingLogin == a && st.codes.containsKey(a.name.toLowerCase());
            r.s.pendingLogin = a;
            return err(codeOut ? "7" : "6");
        }
        return signIn(r, a);
    }

    private String signIn(BackendServer.Req r, State.Account a) {
        r.s.user = a;
        r.s.pendingLogin = null;
        a.devices.add(r.s.id);
        return ok(String.valueOf(a.id));
    }

    private String sendLoginCode(BackendServer.Req r) {
        State.Account a = r.s.pendingLogin;
        if (a == null) return err("1");
        if (a.frozen) return err("6");
        st.sendCode(a.name, "login");
        return ok("");
    }

    private String secLogin(BackendServer.Req r) {
        State.Account a = r.s.pendingLogin;
        if (a == null) return err("100");
        String e = st.checkCode(a.name, "login", r.p("code"));
        return e != null ? err(e, st.codeTriesLeft(a.name)) : signIn(r, a);
    }

    private String sendRegCode(BackendServer.Req r) {
        String name = r.p("name");
        if (!State.isEmail(name) && !State.isPhone(name)) return err("1");
        if (r.s.captcha == null || !r.s.captcha.equalsIgnoreCase(r.p("code"))) return err("3");
        if (st.account(name) != null) return err("4");
        st.sendCode(name, "register");
        return ok("");
    }

    private String register(BackendServer.Req r) {
        String name = r.p("name");
        if (!State.isEmail(name) && !State.isPhone(name)) return err("1");
        if (st.account(name) != null) return err("2");
        if (r.p("pwd").isEmpty()) return err("1");
        State.Account inviter = null;
        if (r.has("inviteCode")) {   // before the code is used up, so a corrected invite code needs no new one
            inviter = st.byInvite(r.p("inviteCode"));
            if (inviter == null) return err("4");
        }
        String e = st.checkCode(name, "register", r.p("code"));
        if (e != null) return err(e, st.codeTriesLeft(name));
        State.Account a = new State.Account();
        a.id = st.accounts.size() + 100001;
        a.name = name;
        a.pwd = r.p("pwd");
        a.inviteCode = st.newInviteCode();
        a.invitedBy = inviter == null ? null : inviter.name;
        if (State.isEmail(name)) a.email = name;
        else {
            a.mobile = name;
            a.areaCode = r.p("areaCode").replace("+", "");
        }
        a.nick = name.replaceAll("^(.{3}).*(.{2})$", "$1****$2");
        a.devices.add(r.s.id);
        st.accounts.add(a);
        // a starting balance so that a person trying the app can trade at once
        State.add(a.avail, 1, new BigDecimal("10000"));
        State.add(a.avail, 2, new BigDecimal("0.5"));
        State.add(a.avail, 3, new BigDecimal("5"));
        State.add(a.avail, 4, new BigDecimal("1000"));
        if (inviter != null) {   // the inviter's reward
            State.add(inviter.avail, 4, new BigDecimal("10"));
            State.InterestRecord ir = new State.InterestRecord();
            ir.user = inviter; ir.source = 2; ir.coin = 4; ir.count = new BigDecimal("10"); ir.time = System.currentTimeMillis();
            st.interestRecords.add(ir);
            st.message(inviter, "邀请奖励 Invite reward", name + " registered with your invite code: 10 TFM were added to your trade account.");
        }
        st.message(a, "欢迎 Welcome", "Your account " + name + " is ready. A starting balance of 10000 USDT, 0.5 BTC, 5 ETH and 1000 TFM is on your trade account.");
        System.out.println("[backend] registered " + name + " (id " + a.id + ", invite code " + a.inviteCode + ")");
        return ok(map("id", a.id, "name", a.name));
    }

    private String sendFindCode(BackendServer.Req r) {
        String name = r.p("name");
        if (!State.isEmail(name) && !State.isPhone(name)) return err("2");
        State.Account a = st.account(name);
        if (a == null) return err("5");
        if (a.frozen) return err("6");
        st.sendCode(name, "find");
        return ok("");
    }

    private String findPwd(BackendServer.Req r) {
        String name = r.p("name");
        State.Account a = st.account(name);
        if (a == null) return err("4");
        String e = st.checkCode(name, "find", r.p("code"));
        if (e != null) return err(e, st.codeTriesLeft(name));
        if (r.p("pwd").isEmpty()) return err("1");
        a.pwd = r.p("pwd");
        return ok("");
    }

    Map<String, Object> sessionBean(State.Session s) {
        State.Account a = s.user;
        boolean deep = authDeep(a);
        return map("sessionid", s.num, "authDeep", deep, "email_num", a.email, "auth", a.auth,
                "mobile", !a.mobile.isEmpty(), "real", a.realName, "authDeepPost", a.authDeepPost && !deep,
                "safeword", a.safe != null, "nick", a.nick, "bank", a.bankAccount, "mobile_num", a.mobile,
                "has_otc_set", !a.otcBank.isEmpty() || !a.aliAccount.isEmpty() || !a.wechatAccount.isEmpty(),
                "post", a.auth, "loginName", a.name, "id", a.id, "email", !a.email.isEmpty(),
                "bankBranch", a.bankBranch, "bankName", a.bankName, "role", a.role, "areaCode", a.areaCode);
    }

    /** The advanced certification is reviewed 20 s after the documents came. */
    static boolean authDeep(State.Account a) {
        if (!a.authDeep && a.authDeepPost && System.currentTimeMillis() - a.authDeepPostTime > 20000) {
            a.authDeep = true;
            a.authDeepPost = false;
        }
        return a.authDeep;
    }

    private Map<String, Object> webInfo() {
        int service = 0;
        for (State.Article a : st.articles) if (a.type == 3) service = a.id;
        BigDecimal p = State.USDT_CNY;
        return map("frontInvite", "1", "article_service", String.valueOf(service),
                "copyRight", "© 2026 交易所", "en_copyRight", "© 2026 Exchange",
                "frontCcPrice0", p.multiply(new BigDecimal("1.005")).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "frontCcPrice1", p.multiply(new BigDecimal("0.995")).setScale(2, RoundingMode.HALF_UP).toPlainString(),
                "frontCcCoinId", "1", "frontCcCoinName", "USDT");
    }

    private String version(BackendServer.Req r) {
        int cmp = compare(r.p("version"), LATEST_VERSION);
        return ok(map("status", cmp >= 0 ? 0 : Boolean.getBoolean("backend.forceUpdate") ? 2 : 1, "version", LATEST_VERSION,
                "link", server.url() + "/download/app-" + LATEST_VERSION + ".apk",
                "content", cmp >= 0 ? "" : "New version " + LATEST_VERSION + ";Faster market screens;Fixes"));
    }

    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? toInt(x[i]) : 0, q = i < y.length ? toInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int toInt(String s) {
        try { return Integer.parseInt(s.replaceAll("\\D", "")); } catch (NumberFormatException e) { return 0; }
    }

    private List<State.Article> newest() {
        List<State.Article> l = new ArrayList<>(st.articles);
        l.sort((a, b) -> Long.compare(b.time, a.time));
        return l;
    }

    private static Map<String, Object> article(State.Article a) {
        return map("id", a.id, "title", a.title, "enTitle", a.enTitle, "type", a.type, "time", a.time);
    }

    String articlePage(BackendServer.Req r) {
        State.Article a = null;
        for (State.Article x : st.articles) if (String.valueOf(x.id).equals(r.p("id"))) a = x;
        String lang = r.p("lang");
        boolean cn = lang.contains("cn") || lang.contains("zh") || lang.equals("true");
        String title = a == null ? (cn ? "文章不存在" : "No such article") : cn ? a.title : a.enTitle;
        String body = a == null ? "" : cn ? a.content : a.enContent;
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>"
                + (a == null ? "" : "<p><small>" + new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date(a.time)) + "</small></p>")
                + "<p>" + esc(body) + "</p></body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- market rows ----
    interface PairTest { boolean ok(State.Pair p); }

    private List<Object> rows(PairTest t, Comparator<State.Pair> order) {
        List<State.Pair> l = new ArrayList<>();
        for (State.Pair p : st.pairs.values()) if (t.ok(p)) l.add(p);
        if (order != null) l.sort(order);
        List<Object> out = new ArrayList<>();
        for (State.Pair p : l) out.add(row(p));
        return out;
    }

    Map<String, Object> row(State.Pair p) {
        double[] s24 = st.stats24(p);
        double valueCny = s24[1] * st.cny(p.quote).doubleValue();
        return map("fid", p.id, "fShortName", p.base.name, "fname_sn", p.quote.name, "furl", p.base.url,
                "pricePrecision", p.pricePrec, "amountPrecision", p.amountPrec,
                "coinToRmb", n(p.last.multiply(st.cny(p.quote)).setScale(2, RoundingMode.HALF_UP)),
                "lastDealPrize", n(p.last), "fupanddown", s24[2],
                "volumn", n(BigDecimal.valueOf(s24[0]).setScale(p.amountPrec, RoundingMode.HALF_UP)),
                "dealValueCny", cnUnits(valueCny), "dealValueCnyEn", enUnits(valueCny),
                "homeOrder", String.valueOf(p.homeOrder),
                "areaId", p.area.id, "areaName", p.area.name, "areaEnName", p.area.enName, "subAreaName", p.sub);
    }

    private static String cnUnits(double v) {
        if (v >= 1e8) return String.format("¥%.2f亿", v / 1e8);
        if (v >= 1e4) return String.format("¥%.2f万", v / 1e4);
        return String.format("¥%.2f", v);
    }

    private static String enUnits(double v) {
        if (v >= 1e9) return String.format("¥%.2fB", v / 1e9);
        if (v >= 1e6) return String.format("¥%.2fM", v / 1e6);
        if (v >= 1e3) return String.format("¥%.2fK", v / 1e3);
        return String.format("¥%.2f", v);
    }

    // ---- trading ----
    /** RefreshUserInfoBean for a session and pair (also the websocket's entrust-update). */
    Map<String, Object> userInfo(State.Session s, State.Pair p) {
        State.Account a = s.user;
        if (a == null) {
            return map("code", "200", "token", s.id, "isLogin", 0, "rmbtotal", 0, "virtotal", 0,
                    "needTradePasswd", false, "entrustList", null, "entrustListLog", null);
        }
        List<State.Order> mine = new ArrayList<>();
        for (State.Order o : st.orders) if (o.user == a && o.pair == p) mine.add(o);
        Collections.reverse(mine);
        List<List<String>> open = new ArrayList<>(), log = new ArrayList<>();
        for (State.Order o : mine) {
            String side = String.valueOf(o.side), state = String.valueOf(o.state);
            if (o.open() && open.size() < 20) {
                open.add(Arrays.asList(side, s(o.price), s(o.amount), String.valueOf(o.id), String.valueOf(o.time), state));
            } else if (!o.open() && log.size() < 20) {
                String avg = o.filled.signum() == 0 ? "0" : s(o.value.divide(o.filled, p.pricePrec, RoundingMode.HALF_UP));
                log.add(Arrays.asList(side, s(o.price), s(o.amount), s(o.filled), state, avg, String.valueOf(o.time)));
            }
        }
        return map("code", "200", "token", s.id, "isLogin", 1,
                "rmbtotal", n(State.get(a.avail, p.quote.id)), "virtotal", n(State.get(a.avail, p.base.id)),
                "needTradePasswd", a.safe != null, "entrustList", open, "entrustListLog", log);
    }

    /**
     * Limit order. Codes as the app's trade_code texts read them (the app appends data): -2 trade
     * password missing or wrong, -4 price not above 0 (data "0"), -5 amount not above 0 (data "0"),
     * -8 balance too low, -9 no such pair, -10 account frozen, -16 trade password locked for 2 hours.
     */
    private String submit(BackendServer.Req r, int side) {
        State.Account a = r.user();
        if (a == null) return NEED_LOGIN;
        State.Pair p = pair(r);
        if (p == null) return err("-9");
        if (a.frozen) return err("-10");
        BigDecimal price = State.num(r.p("tradeCnyPrice")), amount = State.num(r.p("tradeAmount"));
        if (price == null || price.setScale(p.pricePrec, RoundingMode.DOWN).signum() <= 0) return err("-4", "0");
        if (amount == null || amount.setScale(p.amountPrec, RoundingMode.DOWN).signum() <= 0) return err("-5", "0");
        price = price.setScale(p.pricePrec, RoundingMode.DOWN);
        amount = amount.setScale(p.amountPrec, RoundingMode.DOWN);
        if (a.safe != null) {
            String e = st.checkSafe(a, r.p("tradePwd"), null);
            if ("locked".equals(e)) return err("-16");
            if (e != null) return err("-2");
        }
        BigDecimal need = side == 0 ? price.multiply(amount) : amount;
        BigDecimal have = State.get(a.avail, side == 0 ? p.quote.id : p.base.id);
        if (have.compareTo(need) < 0) return err("-8");
        State.Order o = st.place(a, p, side, price, amount);
        return ok(map("id", o.id, "state", o.state, "filled", n(o.filled)));
    }
}
