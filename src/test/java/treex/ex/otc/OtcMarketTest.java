/*
 * Drives the OTC tab of MainActivity under Robolectric and checks what the screens show, using the
 * steps in OtcSteps to find visible fragments, tap list rows, press dialogs and read toasts. Each
 * test acts through views, then waits for the texts or the next started activity. The tests cover
 * the buy and sell ad lists per coin, refreshing both sides after their coin lists failed to load,
 * publishing and then cancelling an ad, and the checks a sell ad form makes before it is sent.
 */
package treex.ex.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.otc.activity.AdOrderRecordActivity;
import treex.ex.otc.activity.BuyCoinActivity;
import treex.ex.otc.activity.CreateOrderActivity;
import treex.ex.otc.activity.SelectCoinActivity;
import treex.ex.otc.activity.SellCoinActivity;

/** The OTC tab: ads by coin, publishing an ad and my ads. */
@RunWith(RobolectricTestRunner.class)
public class OtcMarketTest extends OtcSteps {

    /**
     * A row on the buy side opens SellCoinActivity, and a row on the sell side opens
     * BuyCoinActivity.
     */
    @Test
    public void otcTabListsBuyAndSellAdsByCoinAndOpensTheirScreens() throws Exception {
        // otcTab clicks the fourth button of rg_main_tab and settles.
        MainActivity main = otcTab();
        // The search is depth-first through child fragment managers and skips fragments that are
        // not visible, so it returns null until this side is shown.
        OtcMarketBuyFragment buy = fragment(main, OtcMarketBuyFragment.class);
        TabLayout coins = buy.getView().findViewById(R.id.tl_tab);
        assertEquals("USDT", coins.getTabAt(0).getText());
        assertEquals(3, coins.getTabCount());
        String rows = texts(buy.getView());
        // The limit text is the limit_otc_count prefix followed by "min~max coin". Passing rows as
        // the message prints every text if the check fails.
        assertTrue(rows, rows.contains("House Desk") && rows.contains("6.95 CNY")
                && rows.contains(str(R.string.limit_otc_count) + "10.0~3000.0 USDT"));
        // Page 0 of the ViewPager is the first coin tab, USDT. tapRow repeats the click until an
        // activity start is recorded.
        tapRow(main, page(buy.getView(), 0), "House Desk");
        SellCoinActivity sell = openNext();
        assertEquals(str(R.string.otc_sell_) + "USDT", title(sell));

        // The sell button hides the buy fragment, so the lookup below finds only the visible sell
        // fragment.
        click(main, R.id.rb_otc_sell);
        settle();
        OtcMarketSellFragment sellAds = fragment(main, OtcMarketSellFragment.class);
        assertFalse(buy.isVisible());
        rows = texts(sellAds.getView());
        assertTrue(rows, rows.contains("7.05 CNY") && rows.contains(str(R.string.otc_vol) + "50000.0 USDT"));
        ((ViewPager) sellAds.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        tapRow(main, page(sellAds.getView(), 1), "296000.0 CNY");
        BuyCoinActivity buyBtc = openNext();
        assertTrue(screenTexts(buyBtc).contains("296000.0 CNY"));
    }

    /**
     * Both sides are opened while their requests fail, so neither gets coin tabs. The URL is then
     * restored and both lists are pulled to refresh.
     */
    @Test
    public void pullingTheMarketBeforeItsCoinsCameKeepsTheScreen() throws Exception {
        GdproApplication.strBaseUrl = "http://127.0.0.1:9";   // the coin lists do not come
        MainActivity main = otcTab();
        OtcMarketBuyFragment buy = fragment(main, OtcMarketBuyFragment.class);
        click(main, R.id.rb_otc_sell);
        settle();
        OtcMarketSellFragment sell = fragment(main, OtcMarketSellFragment.class);
        GdproApplication.strBaseUrl = server.url();
        ((SmartRefreshLayout) buy.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        ((SmartRefreshLayout) sell.getView().findViewById(R.id.smartRefresh)).autoRefresh();
        // Advances the paused main looper three seconds so the refresh and any delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TabLayout coins = sell.getView().findViewById(R.id.tl_tab);
        idleUntil(() -> coins.getTabCount() == 3);   // the sell side loads its coins instead
    }

    @Test
    public void publishingAnAdFromTheTabShowsItInTheMarketAndInMyAds() throws Exception {
        // The account is signed in and certified with its name and SAFE, so the ad rows show this
        // name.
        trader("Ann Lee");
        MainActivity main = otcTab();
        // The plus icon starts the coin picker.
        click(main, R.id.iv_plus);
        SelectCoinActivity select = openNext();
        settle();
        assertEquals(str(R.string.select_otc_coin), title(select));
        tapRow(select, select.getWindow().getDecorView(), "USDT");
        // Picking a coin finishes the picker and starts the order form.
        assertTrue(select.isFinishing());
        CreateOrderActivity create = openNext();
        // With every field empty, the price message comes first.
        click(create, R.id.btn_submit);
        assertEquals(str(R.string.otc_price_input), lastToast());
        type(create, R.id.et_cny, "7.1");
        type(create, R.id.et_usdt, "1000");
        type(create, R.id.et_min, "10");
        type(create, R.id.et_max, "500");
        type(create, R.id.et_pass, SAFE);
        click(create, R.id.btn_submit);
        // With all fields filled but no pay method chosen, the pay method message follows. Price
        // is therefore checked before pay method.
        assertEquals(str(R.string.p_s_o_payway), lastToast());
        click(create, R.id.rb_zhifubao);
        click(create, R.id.btn_submit);
        idleUntil(create::isFinishing);
        // the tab reloads the shown coin: the best buy price comes first
        OtcMarketBuyFragment buy = fragment(main, OtcMarketBuyFragment.class);
        settle();
        String rows = texts(buy.getView());
        // This also needs the 6.95 row: if it is missing, its indexOf is -1 and no index is below
        // it.
        assertTrue(rows, rows.indexOf("Ann Lee") >= 0 && rows.indexOf("7.1 CNY") < rows.indexOf("6.95 CNY"));
        // Publishing also started AdOrderRecordActivity. openNext takes it from the queue of
        // started activities.
        AdOrderRecordActivity ads = openNext();
        idleUntil(() -> screenTexts(ads).contains(str(R.string.price_otc) + "7.1"));
        RecyclerView rv = ads.findViewById(R.id.rv_public_recyclerview);
        // Splitting on the order_id label gives one more piece than there are labels, so 2 pieces
        // means exactly one row.
        assertEquals(texts(rv), 2, texts(rv).split(str(R.string.order_id)).length);   // one row, not two
        // cancelling the open ad takes its row away
        row(ads, rv, "7.1").findViewById(R.id.btn_ad_order).performClick();
        // confirm presses the positive button of the latest dialog and idles the looper.
        confirm();
        awaitToast(str(R.string.cancel_succ));
        settle();
        // No order_id label left means the list shows no rows.
        assertFalse(texts(rv).contains(str(R.string.order_id)));
    }

    @Test
    public void aSellAdIsCheckedAgainstItsLimitsAndPayoutAccounts() throws Exception {
        trader("Fay Lin");
        // Opens the coin picker through its ARouter route, with "which" set to "0", instead of
        // through the tab.
        ARouter.getInstance().build("/otc/SelectCoinActivity").withString("which", "0").navigation();
        SelectCoinActivity select = openNext();
        tapRow(select, select.getWindow().getDecorView(), "USDT");
        CreateOrderActivity create = openNext();
        click(create, R.id.rb_otc_sell);
        // After switching to sell, the sell form is the second fragment in the activity's manager.
        // The index depends on the order in which the fragments were added.
        View form = create.getSupportFragmentManager().getFragments().get(1).getView();
        // values match fields by index: price 7, amount 10, min 100, max 50, then the safe word.
        String[] values = {"7", "10", "100", "50", SAFE};
        int[] fields = {R.id.et_cny, R.id.et_usdt, R.id.et_min, R.id.et_max, R.id.et_pass};
        for (int i = 0; i < fields.length; i++) ((TextView) form.findViewById(fields[i])).setText(values[i]);
        form.findViewById(R.id.rb_zhifubao).performClick();
        form.findViewById(R.id.btn_submit).performClick();
        awaitToast(str(R.string.error_in_num));   // min above max
        ((TextView) form.findViewById(R.id.et_min)).setText("10");
        ((TextView) form.findViewById(R.id.et_max)).setText("80");
        form.findViewById(R.id.btn_submit).performClick();
        // 80 is above the amount of 10.
        awaitToast(str(R.string.out_limit_num_limit));   // max above the 10 USDT offered
        ((TextView) form.findViewById(R.id.et_max)).setText("10");
        form.findViewById(R.id.btn_submit).performClick();
        // With min and max both 10, the limits pass and the next check is the Alipay account,
        // which this trader never added.
        awaitToast(str(R.string.no_ali_pay));
    }
}
