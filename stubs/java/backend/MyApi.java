// Stand-in for the app's backend, which can't be had: the account area: assets, interest
// account, addresses, deposits and withdrawals, cards, orders, finance, IEO, messages,
// certification, uploads, contact and password changes, invites, votes.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static backend.BackendServer.NEED_LOGIN;
import static backend.BackendServer.err;
import static backend.BackendServer.map;
import static backend.BackendServer.n;
import static backend.BackendServer.ok;
import static backend.BackendServer.page;
import static backend.BackendServer.s;

class MyApi {
    static final double INTEREST_DAY_RATE = 0.0002;
    private final BackendServer server;
    private final State st;

    MyApi(BackendServer server) {
        this.server = server;
        this.st = server.state;
    }

    String handle(BackendServer.Req r) {
        switch (r.path) {
            case "/api/v1/coins": {   // pairs, for the order filter
                List<Object> l = new ArrayList<>();
                for (State.Pair p : st.pairs.values()) l.add(map("id", String.valueOf(p.id), "name", p.base.name, "key", p.quote.name));
                return ok(l);
            }
            case "/api/v2/vote/latest": {
                long now = System.currentTimeMillis();
                return ok(map("time", Math.max(0, st.voteEnd - now), "endTime", st.voteEnd));
            }
            case "/api/v2/vote/rules":
                return ok("Each vote costs the listed amount of the coin you vote with. The project with the most votes when the round ends is listed. Votes can't be taken back.");
            default:
                break;
        }
        if (!r.path.startsWith("/api/v1/account/") && !r.path.startsWith("/api/v2/account/") && !r.path.startsWith("/api/account/")
                && !r.path.equals("/api/v1/frontSession")) return null;
        State.Account a = r.user();
        if (a == null) return NEED_LOGIN;
        accrue(a);
        switch (r.path) {
            // ---- assets ----
            case "/api/v2/account/values": return values(a);
            case "/api/v2/account/assets": return assets(a);
            case "/api/account/v1/soundaccount/balances": {
                List<Object> l = new ArrayList<>();
                for (State.Coin c : st.coins.values()) l.add(map("id", c.id, "name", c.name, "url", c.url, "total", s(State.get(a.interest, c.id)), "frozen", "0"));
                return ok(l);
            }
            case "/api/account/v1/transfer": return transfer(r, a);
            case "/api/account/v1/interesttransfer/history": {
                long from = date(r.p("beginDate"), 0), to = date(r.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
                List<Object> l = new ArrayList<>();
                for (int i = st.transfers.size() - 1; i >= 0; i--) {
                    State.Transfer t = st.transfers.get(i);
                    if (t.user != a || t.time < from || t.time >= to || (r.has("type") && !r.p("type").equals(String.valueOf(t.type)))) continue;
                    l.add(map("fshortName", st.coins.get(t.coin).name, "transfermount", s(t.amount), "tLastUpdateTime", t.time, "type", t.type));
                }
                return page(l, r, 10);
            }
            case "/api/account/v2/bear/findRecord": {
                long from = date(r.p("startDate"), 0), to = date(r.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
                List<Object> l = new ArrayList<>();
                for (int i = st.interestRecords.size() - 1; i >= 0; i--) {
                    State.InterestRecord t = st.interestRecords.get(i);
                    if (t.user == a && t.time >= from && t.time < to) l.add(map("createTime", t.time, "bearSource", t.source, "bearCount", s(t.count)));
                }
                return page(l, r, 10);
            }
            // ---- addresses, deposits, withdrawals ----
            case "/api/v1/account/balances": {
                List<Object> l = new ArrayList<>();
                for (State.Coin c : st.coins.values()) l.add(map("id", c.id, "name", c.name, "url", c.url, "isRecharge", c.recharge, "isWithDraw", c.withdraw, "hasTag", c.tag));
                return ok(l);
            }
            case "/api/v1/account/getAddressByCoin": {
                List<Object> l = new ArrayList<>();
                for (State.Address x : st.addresses) if (x.user == a && String.valueOf(x.coin).equals(r.p("id"))) l.add(map("id", x.id, "flag", x.flag, "address", x.address, "tag", x.tag));
                return ok(l);
            }
            case "/api/v1/account/addAddress": {
                State.Coin c = st.coin(r.p("id"));
                if (c == null || !r.has("address")) return err("1");
                String e = st.checkCode(a.name, "account", r.p("code"));
                if (e != null) return err(e, st.codeTriesLeft(a.name));
                State.Address x = new State.Address();
                x.id = st.id(); x.user = a; x.coin = c.id; x.address = r.p("address"); x.flag = r.p("flag"); x.tag = r.p("tag");
                st.addresses.add(x);
                return ok(x.id);
            }
            case "/api/v1/account/deleteAddress":
            case "/api/v1/account/updateFlag": {
                for (State.Address x : st.addresses) {
                    if (x.user == a && String.valueOf(x.id).equals(r.p("id"))) {
                        if (r.path.endsWith("deleteAddress")) st.addresses.remove(x);
                        else x.flag = r.p("flag");
                        return ok("");
                    }
                }
                return err("1");
            }
            case "/api/v1/account/sendCode": {
                if (a.frozen) return err("6");
                st.sendCode(a.name, "account");
                return ok("");
            }
            case "/api/v1/account/getCoinAddress": {
                State.Coin c = st.coin(r.p("symbol"));
                if (c == null) return err("1");
                if (!a.coinAddress.containsKey(c.id) && r.p("create").equals("1")) a.coinAddress.put(c.id, newAddress(c, a));
                String addr = a.coinAddress.get(c.id);
                return ok(addr == null ? null : map("address", addr, "tag", c.tag ? String.valueOf(a.id) : ""));
            }
            case "/api/v1/account/coinIn": {
                List<Object> l = new ArrayList<>();
                for (int i = st.deposits.size() - 1; i >= 0; i--) {
                    State.Deposit d = st.deposits.get(i);
                    if (d.user == a && String.valueOf(d.coin).equals(r.p("symbol"))) l.add(map("id", d.id, "time", d.time, "amount", s(d.amount), "status", d.status, "address", d.address));
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/getParamsByCoin": {
                State.Coin c = st.coin(r.p("id"));
                if (c == null) return err("1");
                List<Object> addrs = new ArrayList<>();
                for (State.Address x : st.addresses) if (x.user == a && x.coin == c.id) addrs.add(map("address", x.address, "flag", x.flag, "tag", x.tag));
                return ok(map("addresses", addrs, "min", n(c.wdMin), "max", n(c.wdMax), "total", n(State.get(a.avail, c.id)),
                        "frozen", n(State.get(a.frozenBal, c.id)), "rechargeFrozen", 0, "feeAmount", n(c.feeAmount),
                        "feeRatio", c.feeRatio.doubleValue(), "feeName", c.name));
            }
            case "/api/v1/account/withdrawCoin": return withdraw(r, a);
            case "/api/v1/account/coinOut": {
                List<Object> l = new ArrayList<>();
                for (int i = st.withdrawals.size() - 1; i >= 0; i--) {
                    State.Withdrawal w = st.withdrawals.get(i);
                    if (w.user != a || !String.valueOf(w.coin).equals(r.p("symbol"))) continue;
                    progress(w);
                    l.add(map("id", w.id, "address", w.address, "time", w.time, "amount", s(w.amount), "feeTypeName", st.coins.get(w.coin).name, "ffees", s(w.fee), "status", w.status));
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/cancelWithdraw": {
                for (State.Withdrawal w : st.withdrawals) {
                    if (w.user == a && String.valueOf(w.id).equals(r.p("id"))) {
                        progress(w);
                        if (w.status != 1) return err("2");
                        w.status = 4;
                        State.add(a.frozenBal, w.coin, w.amount.negate());
                        State.add(a.avail, w.coin, w.amount);
                        return ok("");
                    }
                }
                return err("1");
            }
            case "/api/v1/account/saveBank": {
                if (!a.auth) return err("-2");
                if (!r.has("account") || !r.has("bankName")) return err("1");
                String e = st.checkCode(a.name, "account", r.p("code"));
                if (e != null) return err(e, st.codeTriesLeft(a.name));
                a.bankAccount = r.p("account"); a.bankName = r.p("bankName"); a.bankBranch = r.p("bankBranch");
                return ok("");
            }
            // ---- IEO ----
            case "/api/v2/account/ieo/projects": {
                List<Object> l = new ArrayList<>();
                for (State.Ieo i : st.ieos.values()) {
                    // status: 0 this account has not subscribed, 1 it has (the list's labels); unit: the smallest amount
                    l.add(map("id", i.id, "url", i.url, "coinStr", st.coins.get(i.coin).name, "status", State.get(i.bought, a.id).signum() > 0 ? 1 : 0,
                            "state", ieoStatus(i), "brief", i.brief, "startTime", i.start, "endTime", i.end, "totalAmount", s(i.total), "unit", "1",
                            "price", s(i.price), "payCoinStr", st.coins.get(i.payCoin).name, "soldAmount", s(i.sold)));
                }
                return page(l, r, 10);
            }
            case "/api/v2/account/ieo/detail": {
                State.Ieo i = st.ieos.get(r.i("id", -1));
                if (i == null) return err("1");
                List<Object> labels = new ArrayList<>();
                for (String lb : i.labels) labels.add(map("label", lb));
                BigDecimal mine = State.get(i.bought, a.id);
                // personalTotalAmount: the most one account may take; quota: what this account took
                return ok(map("isApply", mine.signum() > 0, "personalTotalAmount", s(i.quota), "quota", s(mine),
                        "project", map("coinStr", st.coins.get(i.coin).name, "introduction", i.intro, "startTime", i.start, "endTime", i.end,
                                "openPrice", s(i.openPrice), "price", s(i.price), "payCoinStr", st.coins.get(i.payCoin).name,
                                "unit", "1", "conditionCoinStr", st.coins.get(i.conditionCoin).name,
                                "conditionCoinNum", s(i.conditionNum), "totalAmount", s(i.total), "soldAmount", s(i.sold)),
                        "label", labels));
            }
            case "/api/v2/account/ieo/buy": {
                State.Ieo i = st.ieos.get(r.i("id", -1));
                BigDecimal amt = State.num(r.p("amount"));
                if (i == null || amt == null || amt.signum() <= 0) return err("1");
                if (ieoStatus(i) != 1) return err("2");
                BigDecimal mine = State.get(i.bought, a.id);
                if (mine.add(amt).compareTo(i.quota) > 0 || i.sold.add(amt).compareTo(i.total) > 0) return err("3", s(i.quota.subtract(mine)));
                BigDecimal cost = amt.multiply(i.price);
                if (State.get(a.avail, i.payCoin).compareTo(cost) < 0) return err("4");
                State.add(a.avail, i.payCoin, cost.negate());
                State.add(a.avail, i.coin, amt);
                State.add(i.bought, a.id, amt);
                i.sold = i.sold.add(amt);
                return ok(map("amount", s(amt), "cost", s(cost)));
            }
            // ---- spot orders ----
            case "/api/v1/account/history": {
                List<Object> l = new ArrayList<>();
                for (int k = st.orders.size() - 1; k >= 0; k--) {
                    State.Order o = st.orders.get(k);
                    if (o.user != a || (r.has("id") && !r.p("id").equals(String.valueOf(o.pair.id)))) continue;
                    if (r.has("type") && !r.p("type").equals(String.valueOf(o.side))) continue;
                    if (r.has("status") && !r.p("status").equals(String.valueOf(o.state))) continue;
                    String avg = o.filled.signum() == 0 ? "0" : s(o.value.divide(o.filled, o.pair.pricePrec, RoundingMode.HALF_UP));
                    l.add(map("id", String.valueOf(o.id), "time", String.valueOf(o.time), "status", String.valueOf(o.state), "type", String.valueOf(o.side),
                            "price", s(o.price), "avgPrice", avg, "count", s(o.amount), "rightCount", s(o.filled), "successAmount", s(o.value),
                            "symbol", o.pair.base.name + "/" + o.pair.quote.name));
                }
                return page(l, r, 10);
            }
            // ---- finance ----
            case "/api/v2/account/finance/projects": {
                List<Object> l = new ArrayList<>();
                for (State.Finance f : st.finances.values()) {
                    BigDecimal yesterday = BigDecimal.ZERO, total = BigDecimal.ZERO;
                    long y0 = dayStart(System.currentTimeMillis()) - 86400000L;
                    for (Object[] aw : f.awards.getOrDefault(a.id, Collections.emptyList())) {
                        total = total.add((BigDecimal) aw[2]);
                        if ((long) aw[0] >= y0 && (long) aw[0] < y0 + 86400000L) yesterday = yesterday.add((BigDecimal) aw[2]);
                    }
                    l.add(map("id", String.valueOf(f.id), "amount", s(State.get(a.finance, f.id)), "coinStr", st.coins.get(f.coin).name,
                            "yesterdayAward", s(yesterday), "totalAward", s(total),
                            "gainCoinStr", st.coins.get(f.gainCoin).name, "dayRate", f.dayRate));
                }
                return page(l, r, 10);
            }
            case "/api/v2/account/finance/balance": {
                State.Finance f = st.finances.get(r.i("id", -1));
                if (f == null) return err("1");
                return ok(n("0".equals(r.p("type")) ? State.get(a.avail, f.coin) : State.get(a.finance, f.id)));
            }
            case "/api/v2/account/finance/transfer": {
                State.Finance f = st.finances.get(r.i("id", -1));
                BigDecimal amt = State.num(r.p("amount"));
                if (f == null || amt == null || amt.signum() <= 0) return err("1");
                boolean in = "0".equals(r.p("type"));
                BigDecimal have = in ? State.get(a.avail, f.coin) : State.get(a.finance, f.id);
                if (have.compareTo(amt) < 0) return err("2", s(have));
                State.add(a.avail, f.coin, in ? amt.negate() : amt);
                State.add(a.finance, f.id, in ? amt : amt.negate());
                return ok("");
            }
            case "/api/v2/account/finance/detail": {
                State.Finance f = st.finances.get(r.i("id", -1));
                if (f == null) return err("1");
                long from = date(r.p("startDate"), 0), to = date(r.p("endDate"), Long.MAX_VALUE - 86400000L) + 86400000L;
                List<Object> l = new ArrayList<>();
                List<Object[]> aw = f.awards.getOrDefault(a.id, Collections.emptyList());
                for (int i = aw.size() - 1; i >= 0; i--) {
                    long t = (long) aw.get(i)[0];
                    if (t >= from && t < to) l.add(map("coinAmount", s((BigDecimal) aw.get(i)[1]), "dayRate", f.dayRate, "gainCoinAmount", s((BigDecimal) aw.get(i)[2]), "createTime", t));
                }
                return page(l, r, 20);
            }
            // ---- messages ----
            case "/api/v1/account/messages": {
                List<Object> l = new ArrayList<>();
                for (int i = st.messages.size() - 1; i >= 0; i--) {
                    State.Message m = st.messages.get(i);
                    if (m.user == a && !m.deleted) l.add(map("id", String.valueOf(m.id), "title", m.title, "time", m.time));
                }
                return page(l, r, 10);
            }
            case "/api/v1/account/delMessage": {
                List<String> ids = Arrays.asList(r.p("ids").split("[,;\\s]+"));
                int k = 0;
                for (State.Message m : st.messages) if (m.user == a && ids.contains(String.valueOf(m.id)) && !m.deleted) { m.deleted = true; k++; }
                return k == 0 ? err("1") : ok(k);
            }
            case "/api/v1/account/messageDetail":
                for (State.Message m : st.messages) if (m.user == a && String.valueOf(m.id).equals(r.p("id")) && !m.deleted) return ok(map("title", m.title, "content", m.content, "time", m.time));
                return err("1");
            // ---- invites ----
            case "/api/account/v2/global/getCount": {
                int count = 0;
                for (State.Account x : st.accounts) if (a.name.equals(x.invitedBy)) count++;
                List<Object> l = new ArrayList<>();
                for (State.Coin c : st.coins.values()) {
                    BigDecimal sum = BigDecimal.ZERO;
                    for (State.InterestRecord ir : st.interestRecords) if (ir.user == a && ir.source == 2 && ir.coin == c.id) sum = sum.add(ir.count);
                    if (sum.signum() > 0) l.add(map("fShortName", c.name, "ftotal", s(sum)));
                }
                return ok(map("count", count, "list", l));
            }
            case "/api/v1/account/invite": {
                int count = 0;
                for (State.Account x : st.accounts) if (a.name.equals(x.invitedBy)) count++;
                return ok(map("inviteUrl", server.url() + "/register?inviteCode=" + a.inviteCode, "inviteCode", a.inviteCode, "inviteNum", String.valueOf(count)));
            }
            // ---- certification ----
            case "/api/v1/account/auth": {
                String name = r.p("name"), no = r.p("no").toUpperCase();
                if (a.auth) return err("2");
                if (name.isEmpty() || !no.matches("\\d{15}|\\d{17}[\\dX]")) return err("4");
                for (State.Account x : st.accounts) if (x != a && no.equals(x.idNo)) return err("4");
                a.auth = true; a.realName = name; a.idNo = no;
                return ok("");
            }
            case "/api/v1/frontSession":
                return ok(a.auth ? map("name", a.realName, "no", a.idNo.replaceAll("^(.{4}).*(.{4})$", "$1**********$2")) : null);
            case "/api/v1/account/upload": {
                if (r.file == null || r.file.length == 0) return err("1");
                if (r.file.length > 3 * 1024 * 1024) return err("2");
                String ext = ext(r.file);
                if (ext == null) return err("3");
                String path = "image/upload/" + a.id + "-" + st.id() + "." + ext;
                server.uploads.put("/" + path, r.file);
                return ok(path);
            }
            case "/api/v1/account/uploadAuth": {
                if (!r.has("fIdentityPath1") || !r.has("fIdentityPath2") || !r.has("fIdentityPath3")) return err("1");
                if (a.authDeepPost || CoreApi.authDeep(a)) return err("2");
                a.idPaths = new String[]{r.p("fIdentityPath1"), r.p("fIdentityPath2"), r.p("fIdentityPath3")};
                a.authDeepPost = true;
                a.authDeepPostTime = System.currentTimeMillis();
                return ok("");
            }
            // ---- contacts and passwords ----
            case "/api/v1/account/sendBindCode": return sendBindCode(r, a);
            case "/api/v1/account/addEmail":
            case "/api/v1/account/modEmail2": return bind(r, a, r.p("email"), true);
            case "/api/v1/account/addMobile":
            case "/api/v1/account/modMobile2": return bind(r, a, r.p("mobile"), false);
            case "/api/v1/account/modEmail":
            case "/api/v1/account/modMobile": {
                boolean email = r.path.endsWith("Email");
                String target = email ? a.email : a.mobile;
                if (target.isEmpty()) return err("1");
                String e = st.checkCode(target, "bind", r.p("code"));
                if (e != null) return err(e, st.codeTriesLeft(target));
                if (email) a.email = ""; else a.mobile = "";
                return ok("");
            }
            case "/api/v1/account/modPassWord":
            case "/api/v1/account/modSafeWord": {
                boolean safe = r.path.endsWith("SafeWord");
                if (!r.has("pwd")) return err("1");
                String e = st.checkCode(a.name, "account", r.p("code"));
                if (e != null) return err(e, st.codeTriesLeft(a.name));
                if (safe) {
                    if (r.p("pwd").equals(a.safe)) return err("1");
                    a.safe = r.p("pwd");
                    a.safeTries = 0;
                    a.safeLockUntil = 0;
                } else {
                    a.pwd = r.p("pwd");
                }
                return ok("");
            }
            // ---- votes ----
            case "/api/v2/account/vote/projects": {
                List<Object> l = new ArrayList<>();
                for (State.Vote v : st.votes.values()) {
                    // the screen reads 0 not started, 1 over, 2 open, anything else voted (by this account)
                    int status = System.currentTimeMillis() > st.voteEnd ? 1 : v.status != 1 ? 0 : v.votes.containsKey(a.id) ? 3 : 2;
                    l.add(map("id", v.id, "name", v.name, "brief", v.brief, "voteNum", v.voteNum, "status", status,
                            "voteCoins", v.coins, "articleId", v.articleId));
                }
                return page(l, r, 10);
            }
            case "/api/v2/account/vote/apply": {
                State.Vote v = st.votes.get(r.i("id", -1));
                if (v == null || !v.coins.containsKey(r.p("coinStr"))) return err("1");
                if (v.status != 1 || System.currentTimeMillis() > st.voteEnd || v.votes.containsKey(a.id)) return err("2");
                State.Coin c = st.coin(r.p("coinStr"));
                BigDecimal cost = BigDecimal.valueOf(v.coins.get(r.p("coinStr")));
                if (c == null || State.get(a.avail, c.id).compareTo(cost) < 0) return err("3");
                State.add(a.avail, c.id, cost.negate());
                v.votes.computeIfAbsent(a.id, k -> new ArrayList<>()).add(new Object[]{c.name, cost});
                v.voteNum++;
                return ok(v.voteNum);
            }
            case "/api/v2/account/vote/detail": {
                List<Object> l = new ArrayList<>();
                for (State.Vote v : st.votes.values())
                    for (Object[] x : v.votes.getOrDefault(a.id, Collections.emptyList())) l.add(map("name", v.name, "coinStr", x[0], "coinAmount", ((BigDecimal) x[1]).doubleValue()));
                return page(l, r, 10);
            }
            default:
                return null;
        }
    }

    // ---- pieces ----
    private String values(State.Account a) {
        BigDecimal cny = BigDecimal.ZERO;
        for (State.Coin c : st.coins.values()) {
            BigDecimal amt = State.get(a.avail, c.id).add(State.get(a.frozenBal, c.id)).add(State.get(a.interest, c.id));
            cny = cny.add(amt.multiply(st.cny(c)));
        }
        for (State.Finance f : st.finances.values()) cny = cny.add(State.get(a.finance, f.id).multiply(st.cny(st.coins.get(f.coin))));
        return ok(map("BTC", in(cny, 2, 8), "TFM", in(cny, 4, 4), "USDT", in(cny, 1, 4), "CNY", cny.setScale(2, RoundingMode.HALF_UP).toPlainString()));
    }

    private String in(BigDecimal cny, int coin, int scale) {
        BigDecimal p = st.cny(st.coins.get(coin));
        return p.signum() == 0 ? "0" : cny.divide(p, scale, RoundingMode.HALF_UP).toPlainString();
    }

    private String assets(State.Account a) {
        List<Object> l = new ArrayList<>();
        for (State.Coin c : st.coins.values()) {
            BigDecimal amt = State.get(a.avail, c.id).add(State.get(a.frozenBal, c.id));
            BigDecimal cny = amt.multiply(st.cny(c));
            l.add(map("coinId", c.id, "name", c.name, "fullName", c.fullName, "isWithdraw", c.withdraw, "isRecharge", c.recharge,
                    "hasTag", c.tag, "frozen", s(State.get(a.frozenBal, c.id)), "total", s(State.get(a.avail, c.id)),
                    "totalOrder", String.format("%03d", c.order), "url", c.url,
                    "BTCmoney", in(cny, 2, 8), "TFMmoney", in(cny, 4, 4), "USDTmoney", in(cny, 1, 4)));
        }
        return BackendServer.GSON.toJson(map("code", 200, "msg", "", "data", l));
    }

    private String transfer(BackendServer.Req r, State.Account a) {
        State.Coin c = st.coin(r.p("fvirtualcointype"));
        BigDecimal amt = State.num(r.p("amount"));
        if (c == null || amt == null || amt.signum() <= 0) return err("-7");
        if (!r.has("password")) return err("-5");
        int[] tries = {0};
        String e = st.checkSafe(a, r.p("password"), tries);
        if (e != null) return err("-6", e.equals("wrong") ? String.valueOf(tries[0]) : e);
        boolean toTrade = "1".equals(r.p("type"));
        java.util.Map<Integer, BigDecimal> from = toTrade ? a.interest : a.avail, to = toTrade ? a.avail : a.interest;
        if (State.get(from, c.id).compareTo(amt) < 0) return err("-8", s(State.get(from, c.id)));
        State.add(from, c.id, amt.negate());
        State.add(to, c.id, amt);
        State.Transfer t = new State.Transfer();
        t.user = a; t.coin = c.id; t.amount = amt; t.type = toTrade ? 1 : 0; t.time = System.currentTimeMillis();
        st.transfers.add(t);
        st.changed();
        return ok("");
    }

    /** Codes: 1 advanced certification first, 2 below min, 3 above max, 4 coin closed, 5 balance,
     * 7 daily limit, 8 safety password not set, 9 safety password wrong, 100-102 the code. */
    private String withdraw(BackendServer.Req r, State.Account a) {
        State.Coin c = st.coin(r.p("id"));
        BigDecimal amt = State.num(r.p("amount"));
        if (c == null || amt == null || amt.signum() <= 0 || !r.has("address")) return err("2", c == null ? "" : s(c.wdMin));
        if (!CoreApi.authDeep(a)) return err("1");
        if (!c.withdraw) return err("4");
        if (amt.compareTo(c.wdMin) < 0) return err("2", s(c.wdMin));
        if (amt.compareTo(c.wdMax) > 0) return err("3", s(c.wdMax));
        if (State.get(a.avail, c.id).compareTo(amt) < 0) return err("5", s(State.get(a.avail, c.id)));
        BigDecimal today = BigDecimal.ZERO;
        long d0 = dayStart(System.currentTimeMillis());
        for (State.Withdrawal w : st.withdrawals) if (w.user == a && w.coin == c.id && w.time >= d0 && w.status != 4) today = today.add(w.amount);
        if (today.add(amt).compareTo(c.wdMax) > 0) return err("7", s(c.wdMax.subtract(today)));
        if (a.safe == null) return err("8");
        int[] tries = {0};
        String e = st.checkSafe(a, r.p("safeWord"), tries);
        if (e != null) return err("9", e.equals("wrong") ? String.valueOf(tries[0]) : e);
        e = st.checkCode(a.name, "account", r.p("code"));
        if (e != null) return err(e, st.codeTriesLeft(a.name));
        State.Withdrawal w = new State.Withdrawal();
        w.id = st.id(); w.user = a; w.coin = c.id; w.address = r.p("address"); w.tag = r.p("tag"); w.amount = amt;
        w.fee = c.feeAmount.add(amt.multiply(c.feeRatio)).setScale(8, RoundingMode.HALF_UP).min(amt);
        w.time = System.currentTimeMillis(); w.status = 1;
        State.add(a.avail, c.id, amt.negate());
        State.add(a.frozenBal, c.id, amt);
        st.withdrawals.add(w);
        return ok(map("id", w.id));
    }

    /** A withdrawal is taken up 60 s after it was asked for and sent 60 s later. */
    private void progress(State.Withdrawal w) {
        long age = System.currentTimeMillis() - w.time;
        if (w.status == 1 && age > 60000) w.status = 2;
        if (w.status == 2 && age > 120000) {
            w.status = 3;
            State.add(w.user.frozenBal, w.coin, w.amount.negate());
            st.message(w.user, "提现成功 Withdrawal sent", s(w.amount.subtract(w.fee)) + " " + st.coins.get(w.coin).name + " were sent to " + w.address + ".");
        }
    }

    void deposit(State.Account a, State.Coin c, BigDecimal amount) {
        if (a == null || c == null) throw new IllegalArgumentException("no such account or coin");
        if (!a.coinAddress.containsKey(c.id)) a.coinAddress.put(c.id, newAddress(c, a));
        State.Deposit d = new State.Deposit();
        d.id = st.id(); d.user = a; d.coin = c.id; d.amount = amount; d.time = System.currentTimeMillis(); d.status = 3; d.address = a.coinAddress.get(c.id);
        st.deposits.add(d);
        State.add(a.avail, c.id, amount);
        st.message(a, "充值到账 Deposit", s(amount) + " " + c.name + " arrived on your trade account.");
    }

    private String newAddress(State.Coin c, State.Account a) {
        StringBuilder sb = new StringBuilder(c.id == 3 || c.id == 1 ? "0x" : c.id == 2 ? "1" : "L");
        String hex = "0123456789abcdef";
        int len = sb.charAt(0) == '0' ? 42 : 34;
        while (sb.length() < len) sb.append(hex.charAt(st.random.nextInt(16)));
        return sb.toString();
    }

    private String sendBindCode(BackendServer.Req r, State.Account a) {
        String name = r.p("name");
        boolean email = State.isEmail(name);
        if (!email && !State.isPhone(name)) return err("2");
        if (a.frozen) return err("6");
        if (r.p("check").equals("1")) {
            State.Account other = st.account(name);
            if (other != null && other != a) return err("4");
            if (name.equalsIgnoreCase(email ? a.email : a.mobile)) return err("4");
        } else if (!name.equalsIgnoreCase(a.email) && !name.equals(a.mobile)) {
            return err("5");
        }
        st.sendCode(name, "bind");
        return ok("");
    }

    private String bind(BackendServer.Req r, State.Account a, String target, boolean email) {
        if (email ? !State.isEmail(target) : !State.isPhone(target)) return err("1");
        State.Account other = st.account(target);
        if (other != null && other != a) return err("2");
        String e = st.checkCode(target, "bind", r.p("code"));
        if (e != null) return err(e, st.codeTriesLeft(target));
        if (email) a.email = target;
        else {
            a.mobile = target;
            if (r.has("areaCode")) a.areaCode = r.p("areaCode").replace("+", "");
        }
        return ok("");
    }

    private int ieoStatus(State.Ieo i) {
        long now = System.currentTimeMillis();
        if (now < i.start) return 0;
        if (now > i.end || i.sold.compareTo(i.total) >= 0) return 2;
        return 1;
    }

    /** Pays the interest account and the finance projects for each whole day since they were last paid. */
    private void accrue(State.Account a) {
        long today = dayStart(System.currentTimeMillis());
        for (long d = dayStart(a.created) + 86400000L; d <= today; d += 86400000L) {
            if (d <= a.lastAccrual) continue;
            for (State.Coin c : st.coins.values()) {
                BigDecimal bal = State.get(a.interest, c.id);
                if (bal.signum() <= 0) continue;
                BigDecimal pay = bal.multiply(BigDecimal.valueOf(INTEREST_DAY_RATE)).setScale(8, RoundingMode.DOWN);
                State.add(a.interest, c.id, pay);
                State.InterestRecord ir = new State.InterestRecord();
                ir.user = a; ir.source = 1; ir.count = pay; ir.time = d; ir.coin = c.id;
                st.interestRecords.add(ir);
            }
            for (State.Finance f : st.finances.values()) {
                BigDecimal held = State.get(a.finance, f.id);
                if (held.signum() <= 0) continue;
                BigDecimal gainCny = st.cny(st.coins.get(f.gainCoin));
                BigDecimal gain = gainCny.signum() <= 0 ? BigDecimal.ZERO : held.multiply(BigDecimal.valueOf(f.dayRate))
                        .multiply(st.cny(st.coins.get(f.coin))).divide(gainCny, 8, RoundingMode.DOWN);
                State.add(a.avail, f.gainCoin, gain);
                f.awards.computeIfAbsent(a.id, k -> new ArrayList<>()).add(new Object[]{d, held, gain});
            }
            a.lastAccrual = d;
        }
    }

    static long dayStart(long t) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static long date(String s, long def) {
        if (s == null || s.isEmpty()) return def;
        try { return new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime(); } catch (ParseException e) { return def; }
    }

    private static String ext(byte[] b) {
        if (b.length > 8 && (b[0] & 0xFF) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return "png";
        if (b.length > 3 && (b[0] & 0xFF) == 0xFF && (b[1] & 0xFF) == 0xD8) return "jpg";
        if (b.length > 6 && b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return "gif";
        if (b.length > 12 && b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W') return "webp";
        return null;
    }
}
