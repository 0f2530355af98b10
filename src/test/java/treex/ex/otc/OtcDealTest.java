/*
 * Runs over-the-counter deals end to end against the test server, switching between traders made
 * with trader and login. A deal starts from a row on the OTC tab's sell or buy ad lists, or from a
 * router path. It goes through deal, which submits the amount with the safety password and returns
 * the detail screen opened once the form closes. From there pay, release, cancel and appeal
 * screens are reached with openNext, and openRecords reaches the per-coin record lists. Amounts
 * are checked as shown CNY totals, and balances through server.balance.
 */
package treex.ex.otc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.otc.activity.AccountDetailActivity;
import treex.ex.otc.activity.AdOrderDetailActivity;
import treex.ex.otc.activity.AdOrderRecordActivity;
import treex.ex.otc.activity.BuyCoinActivity;
import treex.ex.otc.activity.CreateOrderActivity;
import treex.ex.otc.activity.QuickOrderBuyDetailActivity;
import treex.ex.otc.activity.QuickOrderRecordActivity;
import treex.ex.otc.activity.QuickOrderSellDetailActivity;
import treex.ex.otc.activity.SelectCoinActivity;
import treex.ex.otc.activity.SellCoinActivity;
import treex.ex.otc.activity.SellUsdtActivity;
import treex.ex.otc.activity.SellerAccountDetailActivity;

/** Deals from an ad: buy, sell, pay, release, cancel, appeal, and the records. */
@RunWith(RobolectricTestRunner.class)
public class OtcDealTest extends OtcSteps {

    /**
     * Switches the OTC tab to its sell-ad list, taps the house seller's row on the first coin page
     * and returns the buy screen that opens.
     */
    private static BuyCoinActivity buyUsdt(MainActivity main) throws Exception {
        click(main, R.id.rb_otc_sell);
        settle();
        tapRow(main, page(fragment(main, OtcMarketSellFragment.class).getView(), 0), "House Desk");
        return openNext();
    }

    /**
     * Submits the amount with SAFE, waits for the form to finish, then waits for the next screen
     * to show CNY or a 待 status before settling, so callers read a loaded detail. T is whatever
     * detail type the form opens; a mismatch fails at the caller's assignment.
     */
    private static <T extends android.app.Activity> T deal(android.app.Activity form, String amount) throws Exception {
        type(form, R.id.et_account_number, amount);
        type(form, R.id.et_account_pass, SAFE);
        click(form, R.id.btn_submit);
        idleUntil(form::isFinishing);
        T detail = openNext();
        idleUntil(() -> screenTexts(detail).contains("CNY") || screenTexts(detail).contains("待"));
        settle();
        return detail;
    }

    @Test
    public void buyingFromASellAdAndPayingGetsTheCoinsReleased() throws Exception {
        trader("Bob Ray");
        BuyCoinActivity buy = buyUsdt(otcTab());
        assertEquals(str(R.string.otc_buy_) + "USDT", title(buy));
        click(buy, R.id.btn_submit);
        assertEquals(str(R.string.p_i_count), lastToast());
        type(buy, R.id.et_account_number, "100");
        // The ad prices USDT at 7.05 CNY, so 100 gives a 705.0 total.
        assertTrue(screenTexts(buy).contains(str(R.string.total_otc_value) + "705.0"));
        click(buy, R.id.btn_submit);
        // Submit checks the amount, then that a password is typed, then the password against the
        // server.
        assertEquals(str(R.string.p_i_pass), lastToast());
        type(buy, R.id.et_account_pass, "wrong1");
        click(buy, R.id.btn_submit);
        awaitToast(str(R.string.mine_security_password_error));
        type(buy, R.id.et_account_number, "1");   // under the ad's 10 USDT
        type(buy, R.id.et_account_pass, SAFE);
        click(buy, R.id.btn_submit);
        awaitToast(str(R.string.out_l_num));

        QuickOrderBuyDetailActivity detail = deal(buy, "100");
        String shown = screenTexts(detail);
        // The new deal shows 待付款, the 705.0 total and go_pay on btn_2.
        assertTrue(shown, shown.contains("待付款") && shown.contains("705.0") && shown.contains(str(R.string.go_pay)));
        click(detail, R.id.btn_2);
        SellerAccountDetailActivity payee = openNext();
        shown = screenTexts(payee);
        assertTrue(shown, shown.contains("House Desk") && shown.contains("6222020200112233445") && shown.contains("705.0 CNY"));
        // Tapping the bank account toasts mine_copy_success and puts the number on the clipboard.
        click(payee, R.id.tv_account_bank);
        assertEquals(str(R.string.mine_copy_success), lastToast());
        ClipboardManager clip = (ClipboardManager) payee.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("6222020200112233445", clip.getText().toString());
        click(payee, R.id.btn_2);   // I have paid: the house releases at once
        idleUntil(payee::isFinishing);
        idleUntil(() -> screenTexts(detail).contains("已完成"));
        // Once complete, btn_2 reads back_order and closes the detail.
        assertEquals(str(R.string.back_order), ((android.widget.Button) detail.findViewById(R.id.btn_2)).getText().toString());
        click(detail, R.id.btn_2);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anUnpaidDealIsCancelledFromItsDetailOrFromThePayeeScreen() throws Exception {
        trader("Cal Dee");
        BuyCoinActivity buy = buyUsdt(otcTab());
        // SellUsdtActivity, which nothing opens, takes the same extras
        ARouter.getInstance().build("/otc/SellUsdtActivity").with(buy.getIntent().getExtras()).navigation();
        SellUsdtActivity usdt = openNext();
        QuickOrderBuyDetailActivity detail = deal(usdt, "200");
        // 200 USDT at 7.05 gives 1410.0.
        assertTrue(screenTexts(detail).contains("1410.0"));
        // Cancel is confirmed, after which the cancel button is gone.
        click(detail, R.id.btn_1);
        confirm();
        idleUntil(() -> screenTexts(detail).contains("已撤销"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_1).getVisibility());

        QuickOrderBuyDetailActivity second = deal(buy, "13");
        // 13 × 7.05 = 91.65.
        assertEquals("91.65", ((TextView) second.findViewById(R.id.tv_otc_deal_amount)).getText().toString());
        click(second, R.id.btn_2);
        SellerAccountDetailActivity payee = openNext();
        // Cancelling from the payee screen closes it and opens a buy detail that shows the
        // cancelled status.
        click(payee, R.id.btn_1);
        confirm();
        idleUntil(payee::isFinishing);
        QuickOrderBuyDetailActivity back = openNext();
        idleUntil(() -> screenTexts(back).contains("已撤销"));
    }

    private static BigDecimal available(String account, String coin) {
        // Balance strings hold two figures split by a slash, as in 9960/0; this parses the first.
        return new BigDecimal(server.balance(account, coin).split("/")[0]);
    }

    @Test
    public void sellingToHouseBuyAdsIsReleasedFromTheDetailThenAppealedAndReleasedFromMyDeals() throws Exception {
        String dan = trader("Dan Fox");
        MainActivity main = otcTab();
        View buyAds = fragment(main, OtcMarketBuyFragment.class).getView();
        View ads = page(buyAds, 0);
        tapRow(main, ads, "House Desk");
        SellCoinActivity sell = openNext();
        // The house buy ad accepts 10.0 to 3000.0 USDT.
        assertTrue(screenTexts(sell).contains(str(R.string.limit_otc_count) + "10.0~3000.0 USDT"));
        click(sell, R.id.btn_submit);
        // Submit checks the amount, then a payment method, then that the chosen method is bound;
        // bank is refused because none was added.
        assertEquals("请输入数量", lastToast());
        type(sell, R.id.et_account_number, "100");
        type(sell, R.id.et_account_pass, SAFE);
        click(sell, R.id.btn_submit);
        assertEquals("请至少选择一种支付方式", lastToast());
        click(sell, R.id.rb_bank);
        click(sell, R.id.btn_submit);
        awaitToast(str(R.string.no_bank_bind));

        addAlipay("dan@example.com");
        click(sell, R.id.rb_bank);
        click(sell, R.id.rb_zhifubao);
        type(sell, R.id.et_account_number, "5000");   // over the ad's 3000 USDT
        click(sell, R.id.btn_submit);
        awaitToast(str(R.string.out_l_num));
        // the desk pays later; the seller releases from the screen the app opens
        BigDecimal desk = available("market-maker", "USDT");
        QuickOrderSellDetailActivity detail = deal(sell, "40");
        String shown = screenTexts(detail);
        // 40 USDT at the buy ad's 6.95 gives 278.0.
        assertTrue(shown, shown.contains("待付款") && shown.contains("House Desk") && shown.contains("278.0"));
        click(detail, R.id.tv_zhifubao);
        AccountDetailActivity payee = openNext();
        shown = screenTexts(payee);
        assertTrue(shown, shown.contains("House Desk") && shown.contains("house@example.com"));
        click(payee, R.id.iv_account_code);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(payee, R.id.btn_2);   // the seller has nothing to pay
        awaitToast("单子状态已改变");
        click(detail, R.id.btn_2);
        confirm();
        awaitToast(str(R.string.release_coin_success));
        assertTrue(detail.isFinishing());
        // Releasing 40 leaves the seller 9960 and adds 40 to the desk.
        assertEquals("9960/0", server.balance(dan, "USDT"));
        assertEquals(desk.add(new BigDecimal("40")), available("market-maker", "USDT"));
        // and 0.01 BTC into the desk's BTC buy ad
        ((ViewPager) buyAds.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        tapRow(main, page(buyAds, 1), "House Desk");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        QuickOrderSellDetailActivity btc = deal(sell, "0.01");
        click(btc, R.id.btn_2);
        confirm();
        idleUntil(btc::isFinishing);
        assertEquals("0.49/0", server.balance(dan, "BTC"));
        ((ViewPager) buyAds.findViewById(R.id.viewPager)).setCurrentItem(0);

        // The pager was set back to its first page, so ads, the USDT page view, is current again
        // for these taps.
        tapRow(main, ads, "House Desk");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        // The detail is closed at once while the 100 USDT deal stays open on the server.
        deal(sell, "100").finish();
        server.passDealMinutes(dan, 32);   // paid by the desk after a minute, not released in 30: frozen
        tapRow(main, ads, "House Desk");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        deal(sell, "50");
        server.passDealMinutes(dan, 2);   // the desk has paid this one
        // my deals: record type, coin, then the tabs
        QuickOrderRecordActivity records = openRecords(R.id.btn_quick_order);
        ViewPager tabs = records.findViewById(R.id.viewPager);
        tabs.setCurrentItem(2);
        // row only has to find the completed 40.0 deal.
        row(records, page(records.getWindow().getDecorView(), 2), "40.0");   // completed
        tabs.setCurrentItem(4);
        tapRow(records, page(records.getWindow().getDecorView(), 4), "100.0");
        QuickOrderBuyDetailActivity frozen = openNext();
        idleUntil(() -> screenTexts(frozen).contains("已冻结"));
        click(frozen, R.id.btn_1);   // appeal
        FeedBackActivity appeal = openNext();
        click(appeal, R.id.btn_2);
        // An empty appeal is refused; a filled one closes and moves the deal to the appeal status.
        assertEquals(str(R.string.content_is_null), lastToast());
        type(appeal, R.id.et_content, "Paid twice");
        click(appeal, R.id.btn_2);
        idleUntil(appeal::isFinishing);
        idleUntil(() -> screenTexts(frozen).contains("申诉中"));
        // the paid one is released from its detail
        tabs.setCurrentItem(1);
        tapRow(records, page(records.getWindow().getDecorView(), 1), "50.0");
        QuickOrderBuyDetailActivity paid = openNext();
        idleUntil(() -> screenTexts(paid).contains("待放币"));
        click(paid, R.id.btn_2);
        confirm();
        awaitToast(str(R.string.release_coin_success));
    }

    @SuppressWarnings("unchecked")
    private static <T extends android.app.Activity> T openRecords(int button) throws Exception {
        android.app.Activity kind = openRoute("/otc/SelectCoinOrderActivity");
        click(kind, button);
        SelectCoinActivity coin = openNext();
        settle();
        tapRow(coin, coin.getWindow().getDecorView(), "USDT");
        T records = openNext();
        settle();
        return records;
    }

    @Test
    public void twoTradersDealOnAnAdAndItsOwnerSeesTheDeals() throws Exception {
        String amy = trader("Amy Wu");
        addAlipay("amy@example.com");
        // which=0 leads from the coin choice to creating an ad.
        ARouter.getInstance().build("/otc/SelectCoinActivity").withString("which", "0").navigation();
        SelectCoinActivity coin = openNext();
        settle();
        tapRow(coin, coin.getWindow().getDecorView(), "USDT");
        CreateOrderActivity create = openNext();
        // The ad is for 100 USDT at 7.2 CNY, 10 to 50 per deal, paid to the account added above.
        type(create, R.id.et_cny, "7.2");
        type(create, R.id.et_usdt, "100");
        type(create, R.id.et_min, "10");
        type(create, R.id.et_max, "50");
        type(create, R.id.et_pass, SAFE);
        click(create, R.id.rb_zhifubao);
        click(create, R.id.btn_submit);
        idleUntil(create::isFinishing);
        // Takes the screen started after the ad is created.
        openNext();

        // A second trader now sells into that ad.
        trader("Ben Ko");
        addAlipay("ben@example.com");
        MainActivity main = otcTab();
        View ads = page(fragment(main, OtcMarketBuyFragment.class).getView(), 0);
        tapRow(main, ads, "Amy Wu");
        SellCoinActivity sell = openNext();
        click(sell, R.id.rb_zhifubao);
        QuickOrderSellDetailActivity first = deal(sell, "13");
        // 13 × 7.2 = 93.6, and an unpaid deal shows its tv_time countdown.
        assertEquals("93.6", ((TextView) first.findViewById(R.id.tv_otc_deal_amount)).getText().toString());
        assertTrue(screenTexts(first).contains("待付款"));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_time).getVisibility());
        click(first, R.id.btn_1);   // cancel
        idleUntil(() -> screenTexts(first).contains("已撤销"));

        tapRow(main, ads, "Amy Wu");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        QuickOrderSellDetailActivity second = deal(sell, "10");
        click(second, R.id.btn_2);   // release at once
        confirm();
        awaitToast(str(R.string.release_coin_success));
        assertTrue(second.isFinishing());

        tapRow(main, ads, "Amy Wu");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        QuickOrderSellDetailActivity third = deal(sell, "10");
        click(third, R.id.tv_zhifubao);
        AccountDetailActivity payee = openNext();
        assertTrue(screenTexts(payee).contains("amy@example.com"));
        click(payee, R.id.btn_1);   // cancel from the payee screen
        confirm();
        idleUntil(payee::isFinishing);
        QuickOrderBuyDetailActivity back = openNext();
        idleUntil(() -> screenTexts(back).contains("已撤销"));

        tapRow(main, ads, "Amy Wu");
        sell = openNext();
        click(sell, R.id.rb_zhifubao);
        // The fourth deal, 20 USDT, is left open and its logId kept for the owner's detail.
        String open = deal(sell, "20").getIntent().getStringExtra("logId");

        // Signs back in as the ad's owner.
        login(amy);
        AdOrderRecordActivity mine = openRecords(R.id.btn_ad_order);
        String shown = screenTexts(mine);
        // The ad's row reads 100.0/10.0/20.0 with one 10 released and the 20 still open.
        assertTrue(shown, shown.contains("100.0/10.0/20.0"));
        // Taking the ad down is refused with has_dealing_order while the 20 USDT deal is open.
        row(mine, mine.getWindow().getDecorView(), "7.2").findViewById(R.id.btn_ad_order).performClick();
        confirm();
        awaitToast(str(R.string.has_dealing_order));

        // The owner's detail of the open deal, reached by its logId, shows 待付款 and 20 × 7.2 =
        // 144.0.
        ARouter.getInstance().build("/otc/AdOrderDetailActivity").withString("logId", open)
                .withString("cid", "1").withString("status", "0").withString("coinName", "USDT").navigation();
        AdOrderDetailActivity detail = openNext();
        idleUntil(() -> screenTexts(detail).contains("待付款"));
        assertTrue(screenTexts(detail).contains("144.0"));
    }

    @Test
    public void aWeChatAccountTakesItsQrCodeFromTheCamera() throws Exception {
        trader("Eve Moss");
        // which=2 opens AddAccountActivity for the wx account type.
        ARouter.getInstance().build("/otc/AddAccountActivity").withString("which", "2").navigation();
        AddAccountActivity add = openNext();
        assertTrue(screenTexts(add).contains(str(R.string.wx_account)));
        // The button checks the password, account and QR image in turn, then the password on the
        // server.
        click(add, R.id.btn);
        assertEquals(str(R.string.pass_empty), lastToast());
        type(add, R.id.et_pass, SAFE);
        click(add, R.id.btn);
        assertEquals(str(R.string.wx_account_is_null), lastToast());
        type(add, R.id.et_account, "eve_moss");
        click(add, R.id.btn);
        assertEquals(str(R.string.wx_img_code_is_null), lastToast());
        pickImage(add, true);
        type(add, R.id.et_pass, "wrong1");
        click(add, R.id.btn);
        awaitToast(str(R.string.mine_security_password_error));
        type(add, R.id.et_pass, SAFE);
        click(add, R.id.btn);
        idleUntil(add::isFinishing);
        // the payout list opens it again to modify: the shown QR code is kept
        android.app.Activity list = openRoute("/c2c/bank_card_list");
        idleUntil(() -> screenTexts(list).contains("eve_moss"));
        click(list, R.id.tv_bank_modify_wx);
        AddAccountActivity modify = openNext();
        // Only the account and password are typed again; the QR code already shown passes the
        // image check.
        type(modify, R.id.et_account, "eve_m2");
        type(modify, R.id.et_pass, SAFE);
        click(modify, R.id.btn);
        idleUntil(modify::isFinishing);
        idleUntil(() -> screenTexts(list).contains("eve_m2"));
    }
}
