/*
 * Drives the Trade tab of MainActivity under Robolectric. openTrade moves the main ViewPager to
 * page 2 and waits until a pair title and a best bid are shown, and each test starts there.
 * TradingFragment holds a second ViewPager: tab() moves it to a page (0 buy, 1 sell, 2 open
 * orders, 3 history, as used here) and finds that page's fragment in TradingFragment's child
 * manager. Lists are read only after shown() measures and lays out the window. row() and
 * bestPrice() build on it to read depth levels, and main and trading, set by openTrade, feed every
 * helper.
 */
package treex.ex.trading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import treex.ex.AppTestBase;
import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.bean.HomeCurrencyMessge;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.db.CurrencyInfoDaoOpe;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpUtil;
import treex.ex.my.activity.enturst.EnturstManageActivity;
import treex.ex.trading.fragment.TradingCurrencyWindowFragment;
import treex.ex.trading.fragment.TradingFragment;
import treex.ex.trading.fragment.buy.TradingBuyEnterFragment;
import treex.ex.trading.fragment.enter.TradingEntrustFragment;
import treex.ex.trading.fragment.records.TradingRecirdsFragment;
import treex.ex.trading.fragment.sell.TradingSellOutFragment;

/** The Trade tab (MainActivity tab 2): pair, book, orders, open orders and history. */
@RunWith(RobolectricTestRunner.class)
public class TradingTest extends AppTestBase {
    /**
     * Null until openTrade runs, which every test calls first.
     */
    MainActivity main;
    TradingFragment trading;

    /** MainActivity on the Trade tab once the first pair and its book are shown. */
    void openTrade() throws Exception {
        main = startMain();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        // Takes the first fragment of that class added to the manager, visible or not.
        trading = find(main.getSupportFragmentManager(), TradingFragment.class);
        // The title holds "/" once a pair is loaded. bestPrice stays "" until bid row 0 is bound.
        idleUntil(() -> title().contains("/") && !bestPrice(R.id.rv_buy_enter, 0).isEmpty());
    }

    static <T extends Fragment> T find(FragmentManager fm, Class<T> c) {
        // Unlike the OTC search, this looks only at this manager, with no child managers and no
        // visibility check. It returns null if no such fragment is added.
        for (Fragment f : fm.getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    <T extends Fragment> T tab(Class<T> c, int page) {
        ((ViewPager) trading.getView().findViewById(R.id.vp_trading_function)).setCurrentItem(page);
        // The page is switched before the lookup, and the result is null if no fragment of that
        // class has been added under TradingFragment.
        return find(trading.getChildFragmentManager(), c);
    }

    String title() {
        return ((TextView) trading.getView().findViewById(R.id.trade_title)).getText().toString();
    }

    /** Lays the window out at its own size so that the lists show their rows. */
    String shown(Fragment f) {
        View d = main.getWindow().getDecorView();
        // EXACTLY specs at the decor's current size, followed by layout, make the RecyclerViews
        // bind their visible holders without waiting for a frame.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
        return texts(f.getView());
    }

    /** The row of a list in the buy tab (the depth lists) or another fragment, laid out. */
    View row(Fragment f, int list, int position) {
        shown(f);
        RecyclerView rv = f.getView().findViewById(list);
        // Ask levels count from the last adapter item: with 5 asks, level 0 is adapter position 4.
        if (list == R.id.rv_sell_out) position = rv.getAdapter().getItemCount() - 1 - position;
        // Null when that position has no laid-out holder.
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }

    /** Price of level n of the buy tab's depth list (rv_buy_enter: bids, rv_sell_out: asks). */
    String bestPrice(int list, int n) {
        // Always reads the buy page, so calling it moves the trading ViewPager to page 0.
        View r = row(tab(TradingBuyEnterFragment.class, 0), list, n);
        // An empty string for an unbound row is what openTrade's wait relies on.
        return r == null ? "" : ((TextView) r.findViewById(R.id.tv_price)).getText().toString();
    }

    static String nextScreen() {
        // getNextStartedActivity removes the intent from the queue, so each call returns the next
        // start, or null if none is left.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /**
     * Types the price, then the amount, then taps confirm. Empty strings exercise the empty-field
     * checks.
     */
    void order(Fragment f, int price, int amount, String p, String a) {
        type(f, price, p);
        type(f, amount, a);
        tap(f.getView().findViewById(R.id.btn_confirm));
    }

    static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** A click, then what it posts (ButterKnife's click guard is re-enabled on the looper). */
    static void tap(View v) {
        v.performClick();
        // Runs what the click posted to the main looper, including any toast or dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void confirmDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // The cast needs an androidx AlertDialog. A platform dialog here would throw
        // ClassCastException.
        tap(((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    // logged out
    @Test
    public void loggedOutShowsFirstPairBookAndLoginHints() throws Exception {
        openTrade();
        assertEquals("BTC/USDT", title());
        TradingBuyEnterFragment buy = tab(TradingBuyEnterFragment.class, 0);
        String s = shown(buy);
        // (?s) lets ".*" cross newlines, so the texts must hold a "Sell n" line before a "Buy 1"
        // line, plus the login hint.
        assertTrue(s, s.matches("(?s).*Sell \\d+\n.*Buy 1\n.*") && s.contains("Log in"));
        assertTrue(((TextView) buy.getView().findViewById(R.id.tv_cion_number)).getText().toString().endsWith(" USDT"));
        // a tap on an ask puts its price in the buy price field
        String ask = bestPrice(R.id.rv_sell_out, 0);
        // Tapping the ask row's rl_layout_buy copies its price into the buy price field.
        tap(row(buy, R.id.rv_sell_out, 0).findViewById(R.id.rl_layout_buy));
        assertEquals(ask, ((EditText) buy.getView().findViewById(R.id.et_buy_price)).getText().toString());
        tap(buy.getView().findViewById(R.id.rl_layout_login));
        assertEquals("treex.ex.login.verification.VerificationActivity", nextScreen());
        // Open orders and history both show the same hint and open the login screen when logged
        // out.
        for (Fragment f : new Fragment[]{tab(TradingEntrustFragment.class, 2), tab(TradingRecirdsFragment.class, 3)}) {
            assertEquals("Log in to see your orders\n", shown(f));
            tap(f.getView().findViewById(R.id.tv_hint_text));
            assertEquals("treex.ex.login.verification.VerificationActivity", nextScreen());
        }
        // order management without a session: the history's 401 opens the login page
        openRoute("/enturst/EnturstManageActivity");
        // The login start comes only after the history request returns 401. Each poll consumes a
        // queued intent, so the start of the management screen itself is skipped on the way.
        idleUntil(() -> "treex.ex.login.verification.VerificationActivity".equals(nextScreen()));
    }

    @Test
    public void pickerSwitchesPairAndStarSavesThePickedPair() throws Exception {
        openTrade();
        tap(trading.getView().findViewById(R.id.trade_title));
        // The pair picker is a fragment placed in fl_fragment_currency of MainActivity.
        TradingCurrencyWindowFragment window = (TradingCurrencyWindowFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_currency);
        String s = shown(window);
        assertTrue(s, s.contains("USDT交易区") && s.contains("BTC交易区") && s.contains("ETH/USDT"));
        // tap outside: closes, pair kept
        tap(window.getView().findViewById(R.id.ll_layout_currency));
        settle();
        assertEquals("BTC/USDT", title());
        // After closing, the picker is either removed or no longer added.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_currency) == null
                || !main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_currency).isAdded());
        View star = trading.getView().findViewById(R.id.trade_collection);
        tap(star);
        assertTrue(star.isSelected());
        // pick ETH/USDT (second of the first area)
        tap(trading.getView().findViewById(R.id.trade_title));
        window = (TradingCurrencyWindowFragment) main.getSupportFragmentManager().findFragmentById(R.id.fl_fragment_currency);
        shown(window);
        // The picker's first child fragment is the first trading area page.
        Fragment page = window.getChildFragmentManager().getFragments().get(0);
        tap(row(page, R.id.rv_public_recyclerview, 1).findViewById(R.id.rl_layout_currency_info));
        idleUntil(() -> title().equals("ETH/USDT"));
        // The star follows the shown pair, and ETH/USDT is not saved yet.
        assertFalse(star.isSelected());
        tap(star);
        java.util.Map<String, TradingCurrencyInfoBean> saved = SpUtil.getInstance().getHashMapData("searchCollection", TradingCurrencyInfoBean.class);
        // Sorting the keys with a TreeSet makes the check independent of map order. Both starred
        // pairs are saved, with ETH under "2".
        assertEquals("[1, 2]", new java.util.TreeSet<>(saved.keySet()).toString());
        assertEquals("ETH", saved.get("2").getFShortName());
        tap(trading.getView().findViewById(R.id.trade_kline));
        Intent k = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("treex.ex.kline.MainActivity", k.getComponent().getClassName());
        // The K-line screen receives the saved id "2" of the shown pair as its symbol.
        assertEquals("2", k.getStringExtra("symbol"));
        // a pair chosen elsewhere (home / market rows post HomeCurrencyMessge)
        List<TradingCurrencyInfoBean> btcArea = CurrencyInfoDaoOpe.queryCurrencyInfoAll(main, "BTC交易区");
        // Posts the first pair of that area from the local database on the default EventBus, as
        // the home and market rows do. The tab then shows ETH/BTC, which is not starred.
        EventBus.getDefault().post(new HomeCurrencyMessge(btcArea.get(0)));
        idleUntil(() -> title().equals("ETH/BTC"));
        assertFalse(star.isSelected());
    }

    // checks, codes and no network, the book over the websocket, the open orders and a cancel
    @Test
    public void buyOrderChecksThenRestsOnTheBookAndInOpenOrders() throws Exception {
        // Certifying with the trade password "safe1234" makes the password field appear on the buy
        // form.
        server.certify(signIn(), "Tester", "safe1234");
        openTrade();
        TradingBuyEnterFragment buy = tab(TradingBuyEnterFragment.class, 0);
        // The buy form shows the 10000 USDT balance.
        idleUntil(() -> shown(buy).contains("10000.0000 USDT"));
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, "", "");
        assertEquals("Please enter the buy price", lastToast());
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, "100", "");
        assertEquals("Please enter the buy amount", lastToast());
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, "100", "0");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trade_number_not_be_zero), lastToast());
        // the account has a trade password: the field shows and the order needs it
        assertEquals(View.VISIBLE, buy.getView().findViewById(R.id.et_password).getVisibility());
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, "100", "101");
        // The password field is still empty here, so the server rejects the order.
        idleUntil(() -> "Wrong trade password".equals(lastToast()));
        type(buy, R.id.et_password, "safe1234");
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, "100", "101");
        // 100 × 101 = 10100 USDT is more than the 10000 shown.
        idleUntil(() -> "Insufficient balance".equals(lastToast()));
        // below the best bid: the order rests; the book comes back over the websocket only
        double bid = Double.parseDouble(bestPrice(R.id.rv_buy_enter, 0));
        // For a best bid of 30000.00, the price is "29999", a new bid below the best that the book
        // shows as "29999.00" at level 1.
        String price = String.valueOf((long) bid - 1);
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, price, "0.01");
        idleUntil(() -> "Order placed".equals(lastToast()));
        // A placed order clears the price field.
        assertEquals("", ((EditText) buy.getView().findViewById(R.id.et_buy_price)).getText().toString());
        idleUntil(() -> bestPrice(R.id.rv_buy_enter, 1).equals(price + ".00"));
        TradingEntrustFragment open = tab(TradingEntrustFragment.class, 2);
        idleUntil(() -> shown(open).contains("BuyBTC/USDT"));
        assertTrue(shown(open).contains(price + ".0\n0.01\nOpen"));
        // a cancel with no answer from the network: the toast, and the loading dialog is gone
        String url = GdproApplication.strBaseUrl;
        // Requests to this address get no answer, so the cancel fails.
        GdproApplication.strBaseUrl = "http://127.0.0.1:9";
        tap(row(open, R.id.rv_entrust, 0).findViewById(R.id.tv_cancel));
        confirmDialog();
        idleUntil(() -> open.getString(R.string.net_error).equals(lastToast()));
        // The loading dialog was dismissed on the failure.
        assertFalse(DialogUtils.isShowing());
        GdproApplication.strBaseUrl = url;
        tap(row(open, R.id.rv_entrust, 0).findViewById(R.id.tv_cancel));
        confirmDialog();
        idleUntil(() -> shown(open).contains("No orders"));
        // no answer from the network: the fallback message with the cause
        GdproApplication.strBaseUrl = "http://127.0.0.1:1";
        order(buy, R.id.et_buy_price, R.id.et_buy_cion_number, price, "0.01");
        // Only the prefix of the fallback message is fixed, since the cause follows it.
        idleUntil(() -> lastToast().startsWith("\u7f51\u7edc\u5f02\u5e38"));
    }

    // order management from "more"; the open orders follow over the websocket
    @Test
    public void sellFillsThenOrderManagementFiltersAndCancels() throws Exception {
        signIn();
        openTrade();
        String bid = bestPrice(R.id.rv_buy_enter, 0);
        // A resting buy below the best bid, placed the same way as in the buy test, gives the open
        // orders and the management screen a row.
        order(tab(TradingBuyEnterFragment.class, 0), R.id.et_buy_price, R.id.et_buy_cion_number, String.valueOf((long) Double.parseDouble(bid) - 1), "0.01");
        idleUntil(() -> "Order placed".equals(lastToast()));
        TradingSellOutFragment sell = tab(TradingSellOutFragment.class, 1);
        order(sell, R.id.et_sell_price, R.id.et_cion_sell_number, "", "");
        assertEquals("Please enter the sell price", lastToast());
        // "5." typed, then the 5 deleted: "." is left as the price
        type(sell, R.id.et_sell_price, "5.");
        ((EditText) sell.getView().findViewById(R.id.et_sell_price)).getText().delete(0, 1);
        type(sell, R.id.et_cion_sell_number, "0.001");
        tap(sell.getView().findViewById(R.id.btn_confirm));
        // "." as the price is caught by the zero check.
        assertEquals(sell.getString(R.string.trade_number_not_be_zero), lastToast());
        // Selling at the best bid fills at once. The BTC line reads 0.4990 once the 0.001 has left
        // it.
        order(sell, R.id.et_sell_price, R.id.et_cion_sell_number, bid, "0.001");
        idleUntil(() -> shown(sell).contains("0.4990 BTC"));
        TradingRecirdsFragment history = tab(TradingRecirdsFragment.class, 3);
        idleUntil(() -> shown(history).contains("SellBTC/USDT"));
        assertTrue(shown(history).contains("Filled"));
        TradingEntrustFragment open = tab(TradingEntrustFragment.class, 2);
        idleUntil(() -> shown(open).contains("Open"));
        tap(open.getView().findViewById(R.id.tv_more));
        EnturstManageActivity manage = openNext();
        // Two rows: the resting buy and the filled sell.
        idleUntil(() -> rows(manage) == 2);
        String s = screenTexts(manage);
        assertTrue(s, s.contains("BTC/USDT") && s.contains("Open") && s.contains("Filled"));
        ((Spinner) manage.findViewById(R.id.sp_type)).setSelection(2);
        idleUntil(() -> rows(manage) == 1 && screenTexts(manage).contains("SellBTC/USDT"));
        ((Spinner) manage.findViewById(R.id.sp_type)).setSelection(0);
        idleUntil(() -> rows(manage) == 2);
        ((Spinner) manage.findViewById(R.id.sp_state)).setSelection(1);
        idleUntil(() -> rows(manage) == 1 && screenTexts(manage).contains("BuyBTC/USDT"));
        RecyclerView rv = manage.findViewById(R.id.rv_entrust_list);
        // Holder 0 exists because rows() laid the list out in the wait before.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_cancel));
        confirmDialog();
        idleUntil(() -> screenTexts(manage).contains("Cancelled"));
        // the trade tab was told over the websocket only
        idleUntil(() -> shown(open).contains("No orders"));
    }

    /** Rows of the order management list, laid out. */
    static int rows(EnturstManageActivity a) {
        View d = a.getWindow().getDecorView();
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(0, 0, d.getWidth(), d.getHeight());
        // getChildCount counts laid-out rows, not adapter items, so the window is laid out first
        // as in shown().
        return ((RecyclerView) a.findViewById(R.id.rv_entrust_list)).getChildCount();
    }
}
