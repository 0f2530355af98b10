// Stand-in for the app's backend, which can't be had: the in-memory state (accounts, sessions,
// codes, coins, pairs, the order book, trades, OTC, addresses, withdrawals, messages, ...) and the
// rules that change it (codes, balances, matching). All access holds the State lock.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class State {
    static final BigDecimal ZERO = BigDecimal.ZERO;
    static final BigDecimal USDT_CNY = new BigDecimal("7.00");
    static final BigDecimal FEE = new BigDecimal("0.002");
    static final long CODE_TTL = 10 * 60 * 1000L;
    static final int CODE_TRIES = 5;

    // ---- entities ----
    static class Account {
        int id;
        String name, pwd, safe, areaCode = "", inviteCode, invitedBy, mobile = "", email = "", nick = "";
        boolean frozen, auth, authDeep, authDeepPost;
        long authDeepPostTime;
        String realName = "", idNo = "", idPaths[];
        String bankAccount = "", bankName = "", bankBranch = "";          // card (my/saveBank)
        String otcBank = "", otcBankName = "", otcBankBranch = "", aliAccount = "", aliUrl = "", wechatAccount = "", wechatUrl = "";
        int role, otcTimes, safeTries;
        long safeLockUntil;
        final Set<String> devices = new HashSet<>();
        final Map<Integer, BigDecimal> avail = new HashMap<>(), frozenBal = new HashMap<>(), interest = new HashMap<>();
        final Map<Integer, BigDecimal> finance = new HashMap<>();   // finance project id -> amount held
        final Map<Integer, String> coinAddress = new HashMap<>();   // deposit address per coin
        long created = System.currentTimeMillis(), lastAccrual;
    }

    static class Session {
        String id;
        long num;
        Account user, pendingLogin;
        String captcha;
    }

    static class Code {
        String target, purpose, code;
        long sent;
        int tries;
    }

    static class Coin {
        int id;
        String name, fullName, url;
        boolean recharge = true, withdraw = true, tag;
        BigDecimal wdMin, wdMax, feeAmount, feeRatio;
        double otcRate = 0.005;
        boolean otc;
        int order;
    }

    static class Area {
        int id;
        String name, enName;
        List<String> subs = new ArrayList<>();
    }

    static class Pair {
        int id, pricePrec, amountPrec, homeOrder;
        Area area;
        String sub;
        Coin base, quote;
        BigDecimal last;
    }

    static class Order {
        long id, time;
        Pair pair;
        Account user;
        int side;                 // 0 buy, 1 sell
        BigDecimal price, amount, filled = ZERO, value = ZERO, frozenLeft = ZERO;
        int state = 1;            // 1 none filled, 2 part, 3 whole, 4 cancelled

        BigDecimal left() { return amount.subtract(filled); }
        boolean open() { return state == 1 || state == 2; }
    }

    static class Trade {
        Pair pair;
        BigDecimal price, amount;
        long time;
        int takerSide;
    }

    static class Article {
        int id, type;
        String title, enTitle, content, enContent;
        long time;
    }

    static class Address { int id, coin; Account user; String flag, address, tag; }

    static class Deposit { int id, coin; Account user; BigDecimal amount; long time; int status; String address; }

    static class Withdrawal {
        int id, coin, status;     // 1 pending, 2 processing, 3 done, 4 revoked
        Account user;
        String address, tag;
        BigDecimal amount, fee;
        long time;
    }

    static class Message { int id; Account user; String title, content; long time; boolean deleted; }

    static class Transfer { Account user; int coin; int type; BigDecimal amount; long time; }

    static class InterestRecord { Account user; int source, coin; BigDecimal count; long time; }

    static class Finance {
        int id, coin, gainCoin;
        double dayRate;
        final Map<Integer, List<Object[]>> awards = new HashMap<>(); // account id -> [time, coinAmount, gain]
    }

    static class Ieo {
        int id, coin, payCoin, conditionCoin, status;
        String intro, brief, url, labels[];
        long start, end;
        BigDecimal total, sold = ZERO, price, openPrice, quota, conditionNum;
        final Map<Integer, BigDecimal> bought = new HashMap<>();
    }

    static class Vote {
        int id, status, articleId;
        String name, brief;
        final Map<String, Double> coins = new LinkedHashMap<>();
        final Map<Integer, List<Object[]>> votes = new HashMap<>(); // account -> [coinStr, amount]
        int voteNum;
    }

    static class OtcAd {
        int id, type, status;     // type 0 advertiser buys, 1 advertiser sells; status 0 open, 1 done, 2 cancelled
        Coin coin;
        Account user;
        BigDecimal price, amount, min, max, success = ZERO, frozen = ZERO;
        String payWay;
        long time;
        BigDecimal remain() { return amount.subtract(success).subtract(frozen); }
    }

    static class OtcDeal {
        int id, status;           // 0 wait pay, 1 paid, 2 done, 3 cancelled, 4 frozen/appeal
        OtcAd ad;
        Account user;             // the taker
        BigDecimal amount;
        String payWay, note;
        long time;
        Account buyer() { return ad.type == 0 ? ad.user : user; }
        Account seller() { return ad.type == 0 ? user : ad.user; }
    }

    static class CcOrder {
        int id, type, status;     // type 0 buy (recharge), 1 sell (withdraw); status 0..4
        Account user;
        Coin coin;
        BigDecimal amount, price, fees;
        long time, paid;
        String note;
    }

    // ---- data ----
    final Map<String, Session> sessions = new HashMap<>();
    final List<Account> accounts = new ArrayList<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    String lastCaptcha;
    final Map<Integer, Coin> coins = new LinkedHashMap<>();
    final Map<Integer, Area> areas = new LinkedHashMap<>();
    final Map<Integer, Pair> pairs = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final List<Trade> trades = new ArrayList<>();
    final List<Article> articles = new ArrayList<>();
    final Map<Integer, String> articleTypes = new LinkedHashMap<>();
    final List<String[]> banners = new ArrayList<>();
    final List<Address> addresses = new ArrayList<>();
    final List<Deposit> deposits = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<Message> messages = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<InterestRecord> interestRecords = new ArrayList<>();
    final Map<Integer, Finance> finances = new LinkedHashMap<>();
    final Map<Integer, Ieo> ieos = new LinkedHashMap<>();
    final Map<Integer, Vote> votes = new LinkedHashMap<>();
    final List<OtcAd> ads = new ArrayList<>();
    final List<OtcDeal> deals = new ArrayList<>();
    final List<CcOrder> ccOrders = new ArrayList<>();
    final Account maker = new Account();     // the house: keeps the book and the OTC market alive
    long voteEnd;
    int nextId = 1000;
    long sessionNum = 1;
    final Random random = new Random(7);          // seed data: the same market on every start
    final Random codeRandom = new java.security.SecureRandom();
    /** Called after the book, last price or someone's orders change (the websocket pushes). */
    Runnable onMarketChange;

    int id() { return ++nextId; }

    State() { seed(); }

    // ---- seed ----
    private Coin coin(int id, String name, String full, String min, String max, String fee, boolean tag, boolean otc) {
        Coin c = new Coin();
        c.id = id; c.name = name; c.fullName = full; c.url = "/image/coin/" + name.toLowerCase() + ".png";
        c.wdMin = new BigDecimal(min); c.wdMax = new BigDecimal(max); c.feeAmount = new BigDecimal(fee);
        c.feeRatio = new BigDecimal("0.001"); c.tag = tag; c.otc = otc; c.order = id;
        coins.put(id, c);
        return c;
    }

    private Pair pair(int id, Area a, String sub, Coin base, Coin quote, String price, int pp, int ap) {
        Pair p = new Pair();
        p.id = id; p.area = a; p.sub = sub; p.base = base; p.quote = quote; p.last = new BigDecimal(price);
        p.pricePrec = pp; p.amountPrec = ap; p.homeOrder = pairs.size() + 1;
        pairs.put(id, p);
        return p;
    }

    private void seed() {
        maker.id = 1; maker.name = "market-maker"; maker.realName = "House Desk"; maker.nick = "House Desk";
        maker.auth = maker.authDeep = true; maker.otcTimes = 128;
        maker.otcBank = "6222020200112233445"; maker.otcBankName = "Bank of Example"; maker.otcBankBranch = "Main Branch";
        maker.aliAccount = "house@example.com"; maker.wechatAccount = "house_desk";
        Coin usdt = coin(1, "USDT", "Tether", "10", "100000", "1", false, true);
        Coin btc = coin(2, "BTC", "Bitcoin", "0.001", "100", "0.0005", false, true);
        Coin eth = coin(3, "ETH", "Ethereum", "0.01", "1000", "0.005", false, true);
        Coin tfm = coin(4, "TFM", "TFM Token", "10", "1000000", "5", true, false);
        Coin ltc = coin(5, "LTC", "Litecoin", "0.1", "10000", "0.01", false, false);
        Area a1 = new Area(); a1.id = 1; a1.name = "USDT交易区"; a1.enName = "USDT"; a1.subs.add("主板"); a1.subs.add("创新");
        Area a2 = new Area(); a2.id = 2; a2.name = "BTC交易区"; a2.enName = "BTC"; a2.subs.add("主板");
        areas.put(1, a1); areas.put(2, a2);
        pair(1, a1, "主板", btc, usdt, "42000", 2, 4);
        pair(2, a1, "主板", eth, usdt, "2200", 2, 4);
        pair(3, a1, "主板", ltc, usdt, "70", 2, 3);
        pair(4, a1, "创新", tfm, usdt, "0.35", 4, 2);
        pair(5, a2, "主板", eth, btc, "0.052", 6, 4);
        pair(6, a2, "主板", ltc, btc, "0.00167", 8, 3);
        for (Coin c : coins.values()) add(maker.avail, c.id, new BigDecimal("1000000000"));
        long now = System.currentTimeMillis();
        // trade history of the last three days (a random walk), then a book around the last price
        for (Pair p : pairs.values()) {
            double price = p.last.doubleValue() * 0.92;
            for (long t = now - 3 * 86400000L; t < now - 60000; t += 240000 + random.nextInt(120000)) {
                price = price * (1 + (random.nextGaussian() * 0.004) + 0.00008);
                Trade tr = new Trade();
                tr.pair = p; tr.time = t; tr.takerSide = random.nextInt(2);
                tr.price = scale(BigDecimal.valueOf(price), p.pricePrec);
                tr.amount = scale(BigDecimal.valueOf((0.05 + random.nextDouble()) * 2000 / p.last.doubleValue() / (p.quote.id == 2 ? 40000 : 1)), p.amountPrec).max(BigDecimal.ONE.movePointLeft(p.amountPrec));
                trades.add(tr);
            }
            p.last = trades.get(trades.size() - 1).price;
            for (int i = 1; i <= 8; i++) {
                BigDecimal step = p.last.multiply(new BigDecimal("0.002")).multiply(BigDecimal.valueOf(i));
                BigDecimal amt = scale(BigDecimal.valueOf((0.2 + random.nextDouble()) * 5000 / cny(p.base).doubleValue()), p.amountPrec).max(BigDecimal.ONE.movePointLeft(p.amountPrec));
                rest(p, maker, 0, scale(p.last.subtract(step), p.pricePrec), amt);
                rest(p, maker, 1, scale(p.last.add(step), p.pricePrec), amt);
            }
        }
        articleTypes.put(1, "公告 Announcements");
        articleTypes.put(2, "帮助 Help");
        articleTypes.put(3, "协议 Terms");
        article(1, "平台上线公告", "The exchange is open", "欢迎使用本平台。", "Welcome. Trading, OTC and finance are open.");
        article(1, "USDT 充值说明", "How USDT deposits work", "充值地址在资产页面。", "Find your deposit address on the assets page.");
        article(2, "如何注册", "How to register", "使用手机或邮箱注册。", "Register with a phone number or an e-mail address.");
        article(2, "如何设置安全密码", "Setting a safety password", "在安全中心设置。", "Set it in the safety centre.");
        article(3, "用户协议", "User agreement", "使用本服务即表示同意本协议。", "By using the service you accept these terms.");
        banners.add(new String[]{"/image/banner/1.png", "/news/mobile-detail?id=" + articles.get(0).id});
        banners.add(new String[]{"/image/banner/2.png", "/news/mobile-detail?id=" + articles.get(1).id});
        // OTC ads of the house desk
        ad(maker, usdt, 1, "7.05", "50000", "10", "3000", "0,1,2");   // limits in the coin
        ad(maker, usdt, 0, "6.95", "50000", "10", "3000", "0,1,2");
        ad(maker, btc, 1, "296000", "5", "0.001", "1", "0,1");
        ad(maker, btc, 0, "294000", "5", "0.001", "1", "0,1,2");
        ad(maker, eth, 0, "15300", "50", "0.01", "10", "0,2");
        Finance f1 = new Finance(); f1.id = 1; f1.coin = 1; f1.gainCoin = 4; f1.dayRate = 0.0005; finances.put(1, f1);
        Finance f2 = new Finance(); f2.id = 2; f2.coin = 2; f2.gainCoin = 2; f2.dayRate = 0.0001; finances.put(2, f2);
        Ieo i1 = new Ieo(); i1.id = 1; i1.coin = 4; i1.payCoin = 1; i1.conditionCoin = 4; i1.conditionNum = ZERO; i1.status = 1;
        i1.brief = "TFM community round"; i1.intro = "TFM is the platform token. This round sells it for USDT.";
        i1.url = "/image/coin/tfm.png"; i1.labels = new String[]{"Platform", "Utility"};
        i1.start = now - 86400000L; i1.end = now + 14 * 86400000L; i1.total = new BigDecimal("1000000");
        i1.price = new BigDecimal("0.30"); i1.openPrice = new BigDecimal("0.35"); i1.quota = new BigDecimal("50000");
        ieos.put(1, i1);
        Vote v1 = new Vote(); v1.id = 1; v1.status = 1; v1.name = "DOGE"; v1.brief = "List DOGE/USDT"; v1.articleId = articles.get(0).id;
        v1.coins.put("TFM", 1.0); v1.coins.put("USDT", 3.0); votes.put(1, v1);
        Vote v2 = new Vote(); v2.id = 2; v2.status = 1; v2.name = "XRP"; v2.brief = "List XRP/USDT"; v2.articleId = articles.get(0).id;
        v2.coins.put("TFM", 1.0); votes.put(2, v2);
        voteEnd = now + 7 * 86400000L;
    }

    private void article(int type, String t, String et, String c, String ec) {
        Article a = new Article();
        a.id = articles.size() + 1; a.type = type; a.title = t; a.enTitle = et; a.content = c; a.enContent = ec;
        a.time = System.currentTimeMillis() - (10 - articles.size()) * 3600000L;
        articles.add(a);
    }

    OtcAd ad(Account u, Coin c, int type, String price, String amount, String min, String max, String pay) {
        OtcAd a = new OtcAd();
        a.id = id(); a.user = u; a.coin = c; a.type = type; a.price = new BigDecimal(price); a.amount = new BigDecimal(amount);
        a.min = new BigDecimal(min); a.max = new BigDecimal(max); a.payWay = pay; a.time = System.currentTimeMillis();
        ads.add(a);
        return a;
    }

    private void rest(Pair p, Account u, int side, BigDecimal price, BigDecimal amount) {
        Order o = new Order();
        o.id = id(); o.pair = p; o.user = u; o.side = side; o.price = price; o.amount = amount; o.time = System.currentTimeMillis();
        o.frozenLeft = side == 0 ? price.multiply(amount) : amount;
        Map<Integer, BigDecimal> b = u.avail;
        add(b, side == 0 ? p.quote.id : p.base.id, o.frozenLeft.negate());
        add(u.frozenBal, side == 0 ? p.quote.id : p.base.id, o.frozenLeft);
        orders.add(o);
    }

    // ---- helpers ----
    static BigDecimal scale(BigDecimal b, int s) { return b.setScale(s, RoundingMode.HALF_UP); }

    static BigDecimal num(String s) {
        try { return s == null || s.trim().isEmpty() ? null : new BigDecimal(s.trim()); } catch (NumberFormatException e) { return null; }
    }

    static void add(Map<Integer, BigDecimal> m, int coin, BigDecimal v) {
        BigDecimal o = m.get(coin);
        m.put(coin, (o == null ? ZERO : o).add(v));
    }

    static BigDecimal get(Map<Integer, BigDecimal> m, int coin) {
        BigDecimal o = m.get(coin);
        return o == null ? ZERO : o;
    }

    Coin coin(String idOrName) {
        if (idOrName == null) return null;
        for (Coin c : coins.values()) if (String.valueOf(c.id).equals(idOrName) || c.name.equalsIgnoreCase(idOrName)) return c;
        return null;
    }

    Pair pair(String id) {
        try { return pairs.get(Integer.parseInt(id.trim())); } catch (Exception e) { return null; }
    }

    /** Price of one unit of the coin in CNY, from its USDT pair (or its BTC pair). */
    BigDecimal cny(Coin c) {
        if (c.id == 1) return USDT_CNY;
        for (Pair p : pairs.values()) if (p.base == c && p.quote.id == 1) return p.last.multiply(USDT_CNY);
        for (Pair p : pairs.values()) if (p.base == c && p.quote.id == 2) return p.last.multiply(cny(p.quote));
        if (c.id == 4) return new BigDecimal("2.45");
        return ZERO;
    }

    Account account(String name) {
        if (name == null) return null;
        for (Account a : accounts) if (a.name.equalsIgnoreCase(name.trim()) || (!a.email.isEmpty() && a.email.equalsIgnoreCase(name.trim())) || (!a.mobile.isEmpty() && a.mobile.equals(name.trim()))) return a;
        return null;
    }

    Account accountById(int id) {
        for (Account a : accounts) if (a.id == id) return a;
        return id == maker.id ? maker : null;
    }

    static boolean isEmail(String s) { return s != null && s.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"); }

    static boolean isPhone(String s) { return s != null && s.matches("\\d{5,15}"); }

    // ---- codes ----
    String sendCode(String target, String purpose) {
        Code c = new Code();
        c.target = target.toLowerCase(); c.purpose = purpose; c.sent = System.currentTimeMillis();
        c.code = String.format("%06d", codeRandom.nextInt(1000000));
        codes.put(c.target, c);
        lastCodes.put(c.target, c.code);
        System.out.println("[backend] code for " + target + " (" + purpose + "): " + c.code);
        return c.code;
    }

    /** null when the code is right (and uses it up), else "100" none sent, "101" too many tries, "102" wrong. */
    String checkCode(String target, String purpose, String code) {
        Code c = target == null ? null : codes.get(target.toLowerCase());
        if (c == null || !c.purpose.equals(purpose) || System.currentTimeMillis() - c.sent > CODE_TTL) return "100";
        if (c.tries >= CODE_TRIES) return "101";
        if (code == null || !c.code.equals(code.trim())) {
            c.tries++;
            return c.tries >= CODE_TRIES ? "101" : "102";
        }
        codes.remove(c.target);
        return null;
    }

    int codeTriesLeft(String target) {
        Code c = target == null ? null : codes.get(target.toLowerCase());
        return c == null ? 0 : Math.max(0, CODE_TRIES - c.tries);
    }

    /** Safety-password check: null when right, else "not set", "locked" or "wrong" (tries left in tries[0]). */
    String checkSafe(Account a, String pwd, int[] tries) {
        if (a.safe == null) return "not set";
        if (a.safeLockUntil > System.currentTimeMillis()) return "locked";
        if (pwd == null || !a.safe.equals(pwd)) {
            a.safeTries++;
            if (a.safeTries >= 5) { a.safeTries = 0; a.safeLockUntil = System.currentTimeMillis() + 2 * 3600000L; return "locked"; }
            if (tries != null) tries[0] = 5 - a.safeTries;
            return "wrong";
        }
        a.safeTries = 0;
        return null;
    }

    String newInviteCode() {
        String s;
        do { s = Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase(); } while (byInvite(s) != null);
        return s;
    }

    Account byInvite(String code) {
        for (Account a : accounts) if (a.inviteCode.equalsIgnoreCase(code)) return a;
        return null;
    }

    void message(Account a, String title, String content) {
        Message m = new Message();
        m.id = id(); m.user = a; m.title = title; m.content = content; m.time = System.currentTimeMillis();
        messages.add(m);
    }

    // ---- exchange ----
    List<Order> book(Pair p, int side) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders) if (o.pair == p && o.side == side && o.open()) l.add(o);
        l.sort((a, b) -> {
            int c = side == 0 ? b.price.compareTo(a.price) : a.price.compareTo(b.price);
            return c != 0 ? c : Long.compare(a.time, b.time);
        });
        return l;
    }

    /** Depth rows [price, amount] by price level, best first. */
    List<List<String>> depth(Pair p, int side, int levels) {
        Map<BigDecimal, BigDecimal> m = new LinkedHashMap<>();
        for (Order o : book(p, side)) {
            BigDecimal k = scale(o.price, p.pricePrec);
            if (!m.containsKey(k) && m.size() >= levels) break;
            add2(m, k, o.left());
        }
        List<List<String>> rows = new ArrayList<>();
        for (Map.Entry<BigDecimal, BigDecimal> e : m.entrySet()) {
            List<String> r = new ArrayList<>();
            r.add(e.getKey().toPlainString());
            r.add(scale(e.getValue(), p.amountPrec).toPlainString());
            rows.add(r);
        }
        return rows;
    }

    private static void add2(Map<BigDecimal, BigDecimal> m, BigDecimal k, BigDecimal v) {
        BigDecimal o = m.get(k);
        m.put(k, o == null ? v : o.add(v));
    }

    /** Places a limit order that the caller has checked, freezes its funds and matches it. */
    Order place(Account u, Pair p, int side, BigDecimal price, BigDecimal amount) {
        Order o = new Order();
        o.id = id(); o.pair = p; o.user = u; o.side = side; o.price = price; o.amount = amount; o.time = System.currentTimeMillis();
        int fc = side == 0 ? p.quote.id : p.base.id;
        o.frozenLeft = side == 0 ? price.multiply(amount) : amount;
        add(u.avail, fc, o.frozenLeft.negate());
        add(u.frozenBal, fc, o.frozenLeft);
        orders.add(o);
        for (Order m : book(p, 1 - side)) {
            if (o.left().signum() <= 0) break;
            if (side == 0 ? m.price.compareTo(price) > 0 : m.price.compareTo(price) < 0) break;
            BigDecimal q = o.left().min(m.left());
            fill(side == 0 ? o : m, side == 0 ? m : o, m.price, q);
            Trade t = new Trade();
            t.pair = p; t.price = m.price; t.amount = q; t.time = System.currentTimeMillis(); t.takerSide = side;
            trades.add(t);
            p.last = m.price;
        }
        if (o.user != maker) refill(p);
        changed();
        return o;
    }

    private void fill(Order buy, Order sell, BigDecimal price, BigDecimal q) {
        Pair p = buy.pair;
        BigDecimal value = price.multiply(q);
        // buyer: frozen quote at his own price goes; the part above the deal price comes back
        BigDecimal buyFrozen = buy.price.multiply(q);
        add(buy.user.frozenBal, p.quote.id, buyFrozen.negate());
        buy.frozenLeft = buy.frozenLeft.subtract(buyFrozen);
        add(buy.user.avail, p.quote.id, buyFrozen.subtract(value));
        add(buy.user.avail, p.base.id, q.subtract(fee(buy.user, q)));
        add(sell.user.frozenBal, p.base.id, q.negate());
        sell.frozenLeft = sell.frozenLeft.subtract(q);
        add(sell.user.avail, p.quote.id, value.subtract(fee(sell.user, value)));
        for (Order o : new Order[]{buy, sell}) {
            o.filled = o.filled.add(q);
            o.value = o.value.add(value);
            o.state = o.left().signum() <= 0 ? 3 : 2;
            if (o.state == 3 && o.frozenLeft.signum() > 0) unfreeze(o);
        }
    }

    private BigDecimal fee(Account u, BigDecimal v) { return u == maker ? ZERO : v.multiply(FEE).setScale(10, RoundingMode.HALF_UP); }

    private void unfreeze(Order o) {
        int fc = o.side == 0 ? o.pair.quote.id : o.pair.base.id;
        add(o.user.frozenBal, fc, o.frozenLeft.negate());
        add(o.user.avail, fc, o.frozenLeft);
        o.frozenLeft = ZERO;
    }

    boolean cancel(Order o) {
        if (!o.open()) return false;
        o.state = 4;
        unfreeze(o);
        changed();
        return true;
    }

    /** The house keeps at least a few levels on each side after a taker ate into the book. */
    private void refill(Pair p) {
        for (int side = 0; side < 2; side++) {
            List<Order> b = book(p, side);
            for (int i = b.size(); i < 5; i++) {
                BigDecimal edge = b.isEmpty() ? p.last : b.get(b.size() - 1).price;
                BigDecimal step = p.last.multiply(new BigDecimal("0.002"));
                BigDecimal price = scale(side == 0 ? edge.subtract(step) : edge.add(step), p.pricePrec);
                if (price.signum() <= 0) break;
                BigDecimal amt = scale(BigDecimal.valueOf((0.2 + random.nextDouble()) * 5000 / cny(p.base).doubleValue()), p.amountPrec).max(BigDecimal.ONE.movePointLeft(p.amountPrec));
                rest(p, maker, side, price, amt);
                b = book(p, side);
            }
        }
    }

    void changed() { if (onMarketChange != null) onMarketChange.run(); }

    /** The last trade at or before t (ms), or null. */
    BigDecimal priceAt(Pair p, long t) {
        BigDecimal r = null;
        for (Trade tr : trades) if (tr.pair == p && tr.time <= t) r = tr.price;
        return r;
    }

    /** [volume (base), value (quote), change %] over the last 24 hours. */
    double[] stats24(Pair p) {
        long since = System.currentTimeMillis() - 86400000L;
        double vol = 0, val = 0;
        for (Trade t : trades) if (t.pair == p && t.time >= since) { vol += t.amount.doubleValue(); val += t.amount.doubleValue() * t.price.doubleValue(); }
        BigDecimal open = priceAt(p, since);
        double ch = open == null || open.signum() == 0 ? 0 : (p.last.doubleValue() - open.doubleValue()) / open.doubleValue() * 100;
        return new double[]{vol, val, Math.round(ch * 100) / 100.0};
    }

    /** Candles [tsSeconds, 0, 0, open, close, high, low, volume], oldest first, the last `size` up to `until`. */
    List<double[]> candles(Pair p, long stepSec, long until, int size) {
        long step = Math.max(60, stepSec) * 1000L;
        List<double[]> out = new ArrayList<>();
        double[] cur = null;
        for (Trade t : trades) {
            if (t.pair != p || t.time > until) continue;
            long b = t.time / step * step;
            double pr = t.price.doubleValue();
            if (cur != null && (long) cur[0] * 1000 != b) {
                // empty periods between trades carry the last close
                for (long g = (long) cur[0] * 1000 + step; g < b; g += step) out.add(new double[]{g / 1000, 0, 0, cur[4], cur[4], cur[4], cur[4], 0});
                cur = null;
            }
            if (cur == null) { cur = new double[]{b / 1000, 0, 0, pr, pr, pr, pr, 0}; out.add(cur); }
            cur[4] = pr; cur[5] = Math.max(cur[5], pr); cur[6] = Math.min(cur[6], pr); cur[7] += t.amount.doubleValue();
        }
        if (cur != null) for (long g = (long) cur[0] * 1000 + step; g <= until; g += step) out.add(new double[]{g / 1000, 0, 0, cur[4], cur[4], cur[4], cur[4], 0});
        return out.size() > size ? new ArrayList<>(out.subList(out.size() - size, out.size())) : out;
    }
}
