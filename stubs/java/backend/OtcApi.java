// Stand-in for the app's backend, which can't be had: C2C with the house desk (ccTrade, ccDetail,
// myCcLog, usdtPrice, payoff), payment accounts and the OTC market between users (ads, deals,
// pay, release, cancel, appeal), computed from the State.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NEED_LOGIN;
import static backend.BackendServer.err;
import static backend.BackendServer.map;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.s;

/**
 * Answers API paths from the shared State: the price, coin-list and ad-list paths need no login,
 * and every other path it serves needs an account, while unknown paths give null. Time moves on
 * only when a request calls tick(), which runs ccTick() first, before any logged-in path is
 * handled. tick() settles house-desk orders after 10 s, expires unpaid ones after 10 minutes, lets
 * the house buyer pay after a minute, cancels unpaid deals after 30 minutes and freezes paid ones.
 * Coins move between avail and frozenBal: a sell ad, a desk sale or a taker selling into a buy ad
 * freezes them. release() then credits the buyer, and cancellation hands them back. A deal's
 * status indexes DEAL_STATUS.
 */
class OtcApi {
    static final long DEAL_TIMEOUT = 30 * 60 * 1000L, HOUSE_PAYS = 60 * 1000L;
    static final long CC_PAY_SECONDS = 600;
    static final long CC_CHECK_MS = 10000;
    static final String[] DEAL_STATUS = {"待付款", "待放币", "已完成", "已撤销", "已冻结", "申诉中"};
    static final String[] PAY_NAMES = {"银行卡", "支付宝", "微信"};
    private final State st;

    OtcApi(BackendServer server) { this.st = server.state; }

    String handle(BackendServer.Req r) {
        switch (r.path) {
            case "/api/v1/usdtPrice": {
                BigDecimal p = ccPrice("1".equals(r.p("type")) ? 1 : 0);
                return ok(map("price", p.toPlainString(), "time", String.valueOf(System.currentTimeMillis())));
            }
            case "/api/v1/getOtcList": {
                List<Object> l = new ArrayList<>();
                for (State.Coin c : st.coins.values()) if (c.otc) l.add(map("fid", c.id, "fShortName", c.name, "furl", c.url, "otcRate", c.otcRate, "fstatus_s", "open"));
                return ok(l);
            }
            case "/api/v1/listOtcOrders": {
                tick();
                int type = "1".equals(r.p("type")) ? 1 : 0;
                List<State.OtcAd> l = new ArrayList<>();
                for (State.OtcAd a : st.ads) if (a.status == 0 && a.type == type && String.valueOf(a.coin.id).equals(r.p("cid")) && a.remain().signum() > 0) l.add(a);
                l.sort((x, y) -> type == 1 ? x.price.compareTo(y.price) : y.price.compareTo(x.price));
                List<Object> out = new ArrayList<>();
                for (State.OtcAd a : l) out.add(ad(a));
                return ok(out);
            }
            default:
                break;
        }
        State.Account a = r.user();
        switch (r.path) {
            case "/api/v1/account/ccTrade":
            case "/api/v1/account/ccDetail":
            case "/api/v1/account/myCcLog":
            case "/api/v1/account/payoff":
            case "/api/v1/account/getOtcInfo":
            case "/api/v2/account/saveOtcInfo":
            case "/api/v1/account/appSaveOtcOrder":
            case "/api/v1/listMyOtcOrders":
            case "/api/v1/account/cancelMyOtcOrder":
            case "/api/v1/account/findMyDealOtcList":
            case "/api/v1/account/appDealOtc":
            case "/api/v1/account/otcSend":
            case "/api/v1/account/cancelOtcPay":
            case "/api/v1/account/otcPay":
            case "/api/v1/account/otcApply":
                if (a == null) return NEED_LOGIN;
                tick();
                break;
            default:
                return null;
        }
        switch (r.path) {
            // ---- C2C with the house desk ----
            case "/api/v1/account/ccTrade": return ccTrade(r, a);
            case "/api/v1/account/ccDetail":
                for (State.CcOrder o : st.ccOrders) if (o.user == a && String.valueOf(o.id).equals(r.p("id"))) return ok(cc(o));
                return fail("1");
            case "/api/v1/account/myCcLog": {
                List<Object> l = new ArrayList<>();
                for (int i = st.ccOrders.size() - 1; i >= 0; i--) {
                    State.CcOrder o = st.ccOrders.get(i);
                    if (o.user != a || (r.has("type") && !r.p("type").equals(String.valueOf(o.type)))) continue;
                    Map<String, Object> m = cc(o);
                    if (r.method.equals("POST")) {   // ExchangeActivity reads the older shape
                        m.put("type", o.type == 0 ? "BUY" : "SELL");
                        m.put("status", o.status == 2 ? "PASSED" : o.status >= 3 ? "NO_PASSED" : "UN_CHECK");
                        m.put("amount", o.amount.doubleValue());
                        m.put("createTime", String.valueOf(o.time));
                    }
                    l.add(m);
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/payoff":
                for (State.CcOrder o : st.ccOrders) {
                    if (o.user == a && String.valueOf(o.id).equals(r.p("id"))) {
                        if (o.status != 1) return err("2");
                        o.status = 0;
                        o.paid = System.currentTimeMillis();
                        return BackendServer.GSON.toJson(map("code", "200", "msg", "Payment noted: the desk checks it and credits " + s(o.amount) + " " + o.coin.name + ".", "data", cc(o)));
                    }
                }
                return err("1");
            // ---- payment accounts ----
            case "/api/v1/account/getOtcInfo":
                if (a.otcBank.isEmpty() && a.aliAccount.isEmpty() && a.wechatAccount.isEmpty()) return ok(null);
                return ok(account(a));
            case "/api/v2/account/saveOtcInfo": {
                if (a.safe == null) return err("2");
                int[] tries = {0};
                String e = st.checkSafe(a, r.p("safeWord"), tries);
                if (e != null) return err(e.equals("locked") ? "9" : "3", String.valueOf(tries[0]));
                if (r.has("bankAccount")) { a.otcBank = r.p("bankAccount"); a.otcBankName = r.p("bankName"); a.otcBankBranch = r.p("bankBranch"); }
                else if (r.has("aliAccount")) { a.aliAccount = r.p("aliAccount"); a.aliUrl = r.p("aliUrl"); }
                else if (r.has("wechatAccount")) { a.wechatAccount = r.p("wechatAccount"); a.wechatUrl = r.p("wechatUrl"); }
                else return err("1");
                return ok("");
            }
            // ---- OTC ads ----
            case "/api/v1/account/appSaveOtcOrder": return saveAd(r, a);
            case "/api/v1/listMyOtcOrders": {
                if (r.has("id")) return dealsOfAd(r, a);
                List<Object> l = new ArrayList<>();
                for (int i = st.ads.size() - 1; i >= 0; i--) {
                    State.OtcAd ad = st.ads.get(i);
                    if (ad.user != a || (r.has("cid") && !r.p("cid").equals(String.valueOf(ad.coin.id)))) continue;
                    if (r.has("status") && !r.p("status").equals(String.valueOf(ad.status))) continue;
                    Map<String, Object> m = ad(ad);
                    m.put("pay_s", payNames(ad.payWay));
                    m.put("updateTime", ad.time);
                    m.put("type", ad.type);
                    m.put("status", ad.status);
                    l.add(m);
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/cancelMyOtcOrder":
                for (State.OtcAd ad : st.ads) {
                    if (ad.user == a && String.valueOf(ad.id).equals(r.p("id"))) {
                        if (ad.status != 0) return bare(err("2"));
                        if (ad.frozen.signum() > 0) return bare(err("3"));
                        if (ad.type == 1) {
                            BigDecimal back = ad.remain();
                            if (State.get(a.frozenBal, ad.coin.id).compareTo(back) < 0) return bare(err("5"));
                            State.add(a.frozenBal, ad.coin.id, back.negate());
                            State.add(a.avail, ad.coin.id, back);
                        }
                        ad.status = 2;
                        return ok(new ArrayList<>());   // the app reads an AdRecordeBean: data is a list
                    }
                }
                return bare(err("2"));
            // ---- OTC deals ----
            case "/api/v1/account/appDealOtc": return bare(deal(r, a));
            case "/api/v1/account/findMyDealOtcList": {
                List<Object> l = new ArrayList<>();
                for (int i = st.deals.size() - 1; i >= 0; i--) {
                    State.OtcDeal d = st.deals.get(i);
                    if (d.user != a && d.ad.user != a) continue;
                    if (r.has("id")) { if (String.valueOf(d.id).equals(r.p("id"))) l.add(deal(d)); continue; }
                    if (r.has("cid") && !r.p("cid").equals(String.valueOf(d.ad.coin.id))) continue;
                    if (r.has("status") && !r.p("status").equals("-1") && !r.p("status").equals(String.valueOf(d.status))) continue;
                    l.add(deal(d));
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/otcPay":
            case "/api/v1/account/cancelOtcPay":
            case "/api/v1/account/otcSend":
            case "/api/v1/account/otcApply": {
                State.OtcDeal d = null;
                for (State.OtcDeal x : st.deals) if (String.valueOf(x.id).equals(r.p("id")) && (x.user == a || x.ad.user == a)) d = x;
                if (d == null) return err("2");
                return act(r, a, d);
            }
            default:
                return null;
        }
    }

    /** The app reads these answers into beans whose data is an object or a list (QuickBuyReturnBean,
     * AdRecordeBean): an error keeps its code and sends no data, which those beans can't take. */
    private static String bare(String json) {
        Map<?, ?> m = BackendServer.GSON.fromJson(json, Map.class);
        return "200".equals(m.get("code")) ? json : BackendServer.GSON.toJson(map("code", m.get("code"), "msg", ""));
    }

    // ---- C2C ----
    /** The house desk's price in CNY: it sells (the user buys, type 0) a little above and buys below. */
    private BigDecimal ccPrice(int type) {
        return State.USDT_CNY.multiply(new BigDecimal(type == 0 ? "1.005" : "0.995")).setScale(2, RoundingMode.HALF_UP);
    }

    /** A ccTrade error with data null: the screens parse data as their order bean. */
    private static String fail(String code) {
        return BackendServer.GSON.toJson(map("code", code, "msg", "", "data", null));
    }

    /** Codes: -2 no bank card to be paid to, -3 not certified, -4 no such coin, -5 amount out of range, -6 balance. */

    private String ccTrade(BackendServer.Req r, State.Account a) {
        int type = "1".equals(r.p("type")) ? 1 : 0;
        State.Coin c = r.has("cid") ? st.coin(r.p("cid")) : st.coins.get(1);
        if (c == null) return fail("-4");
        BigDecimal amt = State.num(r.p("amount"));
        if (amt == null || amt.signum() <= 0 || amt.compareTo(new BigDecimal("1000000")) > 0) return fail("-5");
        if (!a.auth) return fail("-3");
        if (type == 1 && a.otcBank.isEmpty() && a.bankAccount.isEmpty()) return fail("-2");
        if (type == 1 && State.get(a.avail, c.id).compareTo(amt) < 0) return fail("-6");
        State.CcOrder o = new State.CcOrder();
        o.id = st.id(); o.user = a; o.coin = c; o.type = type; o.amount = amt;
        o.price = ccPrice(type).multiply(st.cny(c)).divide(State.USDT_CNY, 2, RoundingMode.HALF_UP);
        o.fees = type == 1 ? amt.multiply(new BigDecimal("0.002")).setScale(4, RoundingMode.HALF_UP) : BigDecimal.ZERO;
        o.time = System.currentTimeMillis();
        o.note = String.valueOf(o.id % 1000000);
        if (type == 1) {
            State.add(a.avail, c.id, amt.negate());
            State.add(a.frozenBal, c.id, amt);
            o.status = 0;
        } else {
            o.status = 1;
        }
        st.ccOrders.add(o);
        return ok(cc(o));
    }

    /** Statuses as the screens name them (trade_status_0..4): 0 processing, 1 waiting for the transfer,
     * 2 completed, 3 expired, 4 closed. Recharge orders: 1 for 10 min (else 3), paid → 0, credited
     * 10 s later → 2. Sale orders: 0, paid out 10 s later → 2. */
    private void ccTick() {
        long now = System.currentTimeMillis();
        for (State.CcOrder o : st.ccOrders) {
            if (o.status == 1 && now - o.time > CC_PAY_SECONDS * 1000) o.status = 3;
            if (o.type == 0 && o.status == 0 && now - o.paid > CC_CHECK_MS) {
                o.status = 2;
                State.add(o.user.avail, o.coin.id, o.amount);
                st.message(o.user, "C2C 充值到账 C2C purchase credited", s(o.amount) + " " + o.coin.name + " arrived on your trade account.");
            }
            if (o.type == 1 && o.status == 0 && now - o.time > CC_CHECK_MS) {
                o.status = 2;
                State.add(o.user.frozenBal, o.coin.id, o.amount.negate());
                st.message(o.user, "C2C 提现完成 C2C sale paid", o.amount.subtract(o.fees).multiply(o.price).setScale(2, RoundingMode.HALF_UP) + " CNY were paid to your bank card.");
            }
        }
    }

    private Map<String, Object> cc(State.CcOrder o) {
        State.Account seller = o.type == 0 ? st.maker : o.user;
        String acct = o.type == 0 ? st.maker.otcBank : (o.user.otcBank.isEmpty() ? o.user.bankAccount : o.user.otcBank);
        String bank = o.type == 0 ? st.maker.otcBankName : (o.user.otcBank.isEmpty() ? o.user.bankName : o.user.otcBankName);
        String branch = o.type == 0 ? st.maker.otcBankBranch : (o.user.otcBank.isEmpty() ? o.user.bankBranch : o.user.otcBankBranch);
        long left = Math.max(0, CC_PAY_SECONDS - (System.currentTimeMillis() - o.time) / 1000);
        return map("id", String.valueOf(o.id), "orderId", "C2C" + o.id, "type", o.type, "status", o.status,
                "amount", s(o.amount), "price", o.price.doubleValue(), "total", s(o.amount.multiply(o.price).setScale(2, RoundingMode.HALF_UP)),
                "fees", s(o.fees), "createTime", o.time, "seconds", o.status == 1 ? left : 0, "note", o.note,
                "coin", map("fShortName", o.coin.name, "fid", o.coin.id),
                "seller", map("name", seller.realName, "branch", bank + " " + branch, "account", acct),
                "sellerName", seller.realName, "sellerBankName", bank, "sellerBankBranch", branch, "sellerBankAccount", acct);
    }

    // ---- OTC ----
    private static Map<String, Object> account(State.Account a) {
        return map("bankAccount", a.otcBank, "bankName", a.otcBankName, "bankBranch", a.otcBankBranch,
                "aliAccount", a.aliAccount, "aliUrl", a.aliUrl, "wechatAccount", a.wechatAccount, "wechatUrl", a.wechatUrl);
    }

    private static Map<String, Object> user(State.Account a, boolean withAccount) {
        Map<String, Object> m = map("fid", a.id, "frealName", a.realName.isEmpty() ? a.nick : a.realName, "otcTimes", a.otcTimes,
                "ftelephone", a.mobile, "femail", a.email, "fnickName", a.nick);
        if (withAccount) m.put("account", account(a));
        return m;
    }

    private Map<String, Object> ad(State.OtcAd a) {
        return map("id", a.id, "price", a.price.doubleValue(), "minAmount", a.min.doubleValue(), "maxAmount", a.max.doubleValue(),
                "amount", a.amount.doubleValue(), "successAmount", a.success.doubleValue(), "frozenAmount", a.frozen.doubleValue(),
                "payWay", a.payWay, "type", a.type, "cid", a.coin.id, "coinName", a.coin.name, "fuser", user(a.user, false));
    }

    private Map<String, Object> deal(State.OtcDeal d) {
        Map<String, Object> ad = ad(d.ad);
        ad.put("fuser", user(d.ad.user, true));
        ad.put("updateTime", d.ad.time);
        ad.put("status", d.ad.status);
        return map("id", d.id, "amount", d.amount.doubleValue(), "status", d.status, "status_s", DEAL_STATUS[d.status],
                "payWay", d.payWay, "pay_s", payNames(d.payWay), "createTime", d.time, "updateTime", d.time,
                "coinName", d.ad.coin.name, "coinUrl", d.ad.coin.url, "buyerNote", "", "sllerNote", d.note == null ? "" : d.note,
                "cancelNote", "", "fuser", user(d.user, true), "otcOrder", ad);
    }

    private static String payNames(String payWay) {
        StringBuilder sb = new StringBuilder();
        for (String p : payWay.split(",")) {
            try {
                if (sb.length() > 0) sb.append(",");
                sb.append(PAY_NAMES[Integer.parseInt(p.trim())]);
            } catch (RuntimeException ignored) { }
        }
        return sb.toString();
    }

    /** Pay ways the account can be paid through are missing: 12 bank, 13 Alipay, 14 WeChat. */
    private static String missingPay(State.Account a, String payWay) {
        for (String p : payWay.split(",")) {
            if (p.trim().equals("0") && a.otcBank.isEmpty()) return "12";
            if (p.trim().equals("1") && a.aliAccount.isEmpty()) return "13";
            if (p.trim().equals("2") && a.wechatAccount.isEmpty()) return "14";
        }
        return null;
    }

    private static String cleanPay(String payWay) {
        StringBuilder sb = new StringBuilder();
        for (String p : new String[]{"0", "1", "2"}) if (("," + payWay.replace(" ", "") + ",").contains("," + p + ",")) sb.append(sb.length() > 0 ? "," : "").append(p);
        return sb.toString();
    }

    private String safe(State.Account a, String pwd) {
        if (a.safe == null) return err("2");
        int[] tries = {0};
        String e = st.checkSafe(a, pwd, tries);
        if ("locked".equals(e)) return err("9");
        return e == null ? null : err("3", String.valueOf(tries[0]));
    }

    /** Publishing an ad; a sell ad (type 1) freezes its coins. */
    private String saveAd(BackendServer.Req r, State.Account a) {
        State.Coin c = st.coin(r.p("cid"));
        BigDecimal price = State.num(r.p("price")), amount = State.num(r.p("amount")), min = State.num(r.p("minAmount")), max = State.num(r.p("maxAmount"));
        String type = r.p("type"), pay = cleanPay(r.p("payWay"));
        if (c == null || !c.otc || price == null || amount == null || min == null || max == null || price.signum() <= 0 || amount.signum() <= 0
                || !(type.equals("0") || type.equals("1"))) return err("-1");
        if (a.frozen) return err("-26");
        if (!a.auth) return err("-2");
        if (!CoreApi.authDeep(a)) return err("-100");
        if (pay.isEmpty()) return err("-1");
        String e = safe(a, r.p("safeWord"));
        if (e != null) return e;
        if (min.signum() <= 0 || min.compareTo(max) > 0) return err("5");
        if (max.compareTo(amount) > 0) return err("6", s(amount));   // limits are in the coin, as the app shows them
        if (type.equals("1")) {
            String m = missingPay(a, pay);
            if (m != null) return err(m);
            if (State.get(a.avail, c.id).compareTo(amount) < 0) return err("4", s(State.get(a.avail, c.id)));
            State.add(a.avail, c.id, amount.negate());
            State.add(a.frozenBal, c.id, amount);
        } else if (State.get(a.avail, 1).signum() < 0) {
            return err("4");
        }
        State.OtcAd ad = st.ad(a, c, Integer.parseInt(type), price.toPlainString(), amount.toPlainString(), min.toPlainString(), max.toPlainString(), pay);
        return ok(map("id", ad.id));
    }

    /** Taking an ad: the taker buys from a sell ad or sells into a buy ad. */
    private String deal(BackendServer.Req r, State.Account a) {
        State.OtcAd ad = null;
        for (State.OtcAd x : st.ads) if (String.valueOf(x.id).equals(r.p("id"))) ad = x;
        BigDecimal amt = State.num(r.p("amount"));
        if (ad == null || amt == null || amt.signum() <= 0) return err("-1");
        if (ad.status != 0) return err("4");
        if (ad.user == a) return err("8");
        if (a.frozen) return err("-26");
        if (!CoreApi.authDeep(a)) return err("-100");
        String pay = cleanPay(r.p("payWay"));
        if (pay.isEmpty() || !cleanPay(ad.payWay + "," + pay).equals(cleanPay(ad.payWay))) return err("10");
        String e = safe(a, r.p("safeWord"));
        if (e != null) return e;
        if (amt.compareTo(ad.remain()) > 0) return err("5", s(ad.remain()));
        if (amt.compareTo(ad.min) < 0) return err("6", s(ad.min));   // the ad's limits, in the coin
        if (amt.compareTo(ad.max) > 0) return err("6", s(ad.max));   // 20 is the daily count of deals
        if (ad.type == 0) {   // the taker sells: he is paid through his own accounts, his coins wait frozen
            String m = missingPay(a, pay);
            if (m != null) return err(m);
            if (State.get(a.avail, ad.coin.id).compareTo(amt) < 0) return err("7", s(State.get(a.avail, ad.coin.id)));
            State.add(a.avail, ad.coin.id, amt.negate());
            State.add(a.frozenBal, ad.coin.id, amt);
        }
        State.OtcDeal d = new State.OtcDeal();
        d.id = st.id(); d.ad = ad; d.user = a; d.amount = amt; d.payWay = pay; d.time = System.currentTimeMillis();
        ad.frozen = ad.frozen.add(amt);
        st.deals.add(d);
        houseActs(d);
        st.message(ad.user, "新 OTC 订单 New OTC deal", "Deal " + d.id + ": " + s(amt) + " " + ad.coin.name + " at " + s(ad.price) + " CNY.");
        return ok(map("id", d.id, "status", d.status));
    }

    /** Pay (buyer), cancel (while unpaid), release (seller) and appeal (either side). */
    private String act(BackendServer.Req r, State.Account a, State.OtcDeal d) {
        switch (r.path) {
            case "/api/v1/account/otcPay":
                if (d.buyer() != a || d.status != 0) return err("2");
                d.status = 1;
                d.time = System.currentTimeMillis();
                houseActs(d);
                return ok("");
            case "/api/v1/account/cancelOtcPay":   // either side, while unpaid
                if (d.status != 0) return err("2");
                if (!cancelDeal(d)) return err("3");
                return ok("");
            case "/api/v1/account/otcSend":
                if (d.seller() != a || (d.status != 0 && d.status != 1 && d.status != 4)) return err("2");
                if (!release(d)) return err("3");
                return ok("");
            default: // otcApply
                if (r.p("note").isEmpty()) return err("102");
                if (d.status != 1 && d.status != 4) return err("2");
                d.status = 5;
                d.note = r.p("note");
                return ok("");
        }
    }

    private boolean release(State.OtcDeal d) {
        State.Account seller = d.seller(), buyer = d.buyer();
        int coin = d.ad.coin.id;
        if (State.get(seller.frozenBal, coin).compareTo(d.amount) < 0) return false;
        State.add(seller.frozenBal, coin, d.amount.negate());
        State.add(buyer.avail, coin, d.amount);
        d.ad.frozen = d.ad.frozen.subtract(d.amount);
        d.ad.success = d.ad.success.add(d.amount);
        if (d.ad.remain().signum() <= 0 && d.ad.frozen.signum() <= 0) d.ad.status = 1;
        d.status = 2;
        seller.otcTimes++;
        buyer.otcTimes++;
        st.message(buyer, "OTC 已放币 Coins released", "Deal " + d.id + ": " + s(d.amount) + " " + d.ad.coin.name + " arrived on your trade account.");
        return true;
    }

    private boolean cancelDeal(State.OtcDeal d) {
        if (d.ad.type == 0) {  // the taker's coins come back
            if (State.get(d.user.frozenBal, d.ad.coin.id).compareTo(d.amount) < 0) return false;
            State.add(d.user.frozenBal, d.ad.coin.id, d.amount.negate());
            State.add(d.user.avail, d.ad.coin.id, d.amount);
        }
        d.ad.frozen = d.ad.frozen.subtract(d.amount);
        d.status = 3;
        return true;
    }

    /** The house desk releases at once when it was paid. */
    private void houseActs(State.OtcDeal d) {
        if (d.status == 1 && d.seller() == st.maker) release(d);
    }

    /** The house desk pays a minute after it bought; unpaid deals are cancelled after 30 minutes;
     * paid ones not released in 30 minutes are frozen. */
    private void tick() {
        ccTick();
        long now = System.currentTimeMillis();
        for (State.OtcDeal d : st.deals) {
            if (d.status == 0 && d.buyer() == st.maker && now - d.time > HOUSE_PAYS) { d.status = 1; d.time += HOUSE_PAYS; }
            if (d.status == 0 && now - d.time > DEAL_TIMEOUT) cancelDeal(d);
            else if (d.status == 1 && now - d.time > DEAL_TIMEOUT) d.status = 4;
        }
    }

    private String dealsOfAd(BackendServer.Req r, State.Account a) {
        List<Object> l = new ArrayList<>();
        for (int i = st.deals.size() - 1; i >= 0; i--) {
            State.OtcDeal d = st.deals.get(i);
            // id: the ad, or one deal of it (AdOrderDetailActivity sends the deal's logId)
            if (d.ad.user == a && (String.valueOf(d.ad.id).equals(r.p("id")) || String.valueOf(d.id).equals(r.p("id")))) l.add(deal(d));
        }
        return page(l, r, 10);
    }
}
