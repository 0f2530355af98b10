/*
 * Covers the me tab's finance products, profit and interest records, votes, new-coin subscription
 * and partner totals against the test server. Screens are opened by router path or grid cell, and
 * RecyclerView rows are read through small helpers. row, rowText and rows reach into a list by
 * adapter position; loadMore calls the refresh layout's load-more listener directly; dialog
 * returns the latest dialog Robolectric recorded. Server helpers such as passDays advance an
 * account's time so profit and interest rows exist. Results from child screens are handed to the
 * list with receiveResult so it reloads.
 */
package treex.ex.my.wealth;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.login.register.RegisterActivity;
import treex.ex.my.MyScreens;
import treex.ex.my.activity.currency.SelectionCurrencyActivity;
import treex.ex.my.activity.finance.FinancialListActivity;
import treex.ex.my.activity.vote.VoteListActivity;

/** Finance products and profit, interest records, votes, new-coin subscription, partner totals. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest extends MyScreens {

    /**
     * Looks up the list by id and returns the view of the item at position through the inherited
     * item helper.
     */
    private static View row(Activity a, int list, int position) {
        return item(a.findViewById(list), position);
    }

    private static String rowText(Activity a, int list, int position, int id) {
        return ((TextView) row(a, list, position).findViewById(id)).getText().toString();
    }

    /**
     * Counts adapter items, not laid-out views, so rows off screen are included.
     */
    private static int rows(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** What a pull-up on the list does (the layout hands it to its load-more listener). */
    private static void loadMore(Activity a) throws Exception {
        // The listener sits in a private field of the refresh layout class and is read by
        // reflection. Calling it runs the same load-more code a pull-up would; settle then lets
        // the next page's request finish.
        Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        SmartRefreshLayout layout = a.findViewById(R.id.smartRefresh);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);
        settle();
    }

    private static Dialog dialog() {
        // The latest dialog created, whether or not it is still showing. Tests that need a
        // particular dialog wait until its views exist.
        return ShadowDialog.getLatestDialog();
    }

    private static String today() {
        // Today's date in the default time zone, in the yyyy-MM-dd form the date fields take.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    @Test
    public void meTabGridOpensNewCoinsVotesAndFinance() throws Exception {
        signIn();
        MainActivity main = meTab();
        // Grid cells 7, 8 and 9 of the me tab open subscription, votes and finance.
        assertTrue(cell(main, 7) instanceof SelectionCurrencyActivity);
        assertTrue(cell(main, 8) instanceof VoteListActivity);
        assertTrue(cell(main, 9) instanceof FinancialListActivity);
    }

    @Test
    public void financeProductsTransferInAndOutAndShowTheirRate() throws Exception {
        signIn();
        Activity list = route("/my/activity/FinancialListActivity");
        settle();
        // A fresh account holds nothing in the USDT product.
        assertEquals("USDT", rowText(list, R.id.recyclerView, 0, R.id.currency_name));
        assertEquals("0", rowText(list, R.id.recyclerView, 0, R.id.total_amt));
        row(list, R.id.recyclerView, 0).findViewById(R.id.currency_detail).performClick();
        Activity detail = opened();
        assertEquals("USDT", text(detail, R.id.currency_type01));
        assertEquals("TFM", text(detail, R.id.currency_type02));
        assertEquals("0.05%", text(detail, R.id.currency_rate));
        row(list, R.id.recyclerView, 0).findViewById(R.id.financial_in).performClick();
        Activity in = opened();
        settle();
        // Transfer in: the hint shows 10000.0 USDT available, and confirm stays disabled until an
        // amount is entered.
        assertEquals(String.format(str(R.string.edit_total_in), "10000.0", "USDT"), ((TextView) in.findViewById(R.id.edit_number)).getHint().toString());
        assertFalse(in.findViewById(R.id.btn_confirm).isEnabled());
        // number_all fills the field with the whole available balance.
        click(in, R.id.number_all);
        assertEquals("10000.0", text(in, R.id.edit_number));
        type(in, R.id.edit_number, "100");
        assertTrue(in.findViewById(R.id.btn_confirm).isEnabled());
        click(in, R.id.btn_confirm);
        toast(R.string.turn_to_success);
        // The screen closes two seconds after the success toast with result code 100. That result
        // is passed to the list, whose row total then becomes 100.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(in.isFinishing());
        assertEquals(100, shadowOf(in).getResultCode());
        shadowOf(list).receiveResult(in.getIntent(), 100, null);
        idleUntil(() -> rowText(list, R.id.recyclerView, 0, R.id.total_amt).equals("100"));
        row(list, R.id.recyclerView, 0).findViewById(R.id.financial_out).performClick();
        Activity out = opened();
        settle();
        // The transfer-out hint shows the 100.0 now held.
        assertEquals(String.format(str(R.string.edit_total_out), "100.0", "USDT"), ((TextView) out.findViewById(R.id.edit_number)).getHint().toString());
        type(out, R.id.edit_number, "40");
        click(out, R.id.btn_confirm);
        toast(R.string.turn_out_success);
    }

    @Test
    public void profitDetailPagesAndQueriesByDate() throws Exception {
        String account = signIn();
        Activity list = route("/my/activity/FinancialListActivity");
        settle();
        row(list, R.id.recyclerView, 0).findViewById(R.id.financial_in).performClick();
        Activity in = opened();
        type(in, R.id.edit_number, "100");
        click(in, R.id.btn_confirm);
        toast(R.string.turn_to_success);
        // Advances the account 25 days after the 100 USDT transfer, which yields 25 daily profit
        // rows.
        server.passDays(account, 25);
        Activity again = route("/my/activity/FinancialListActivity");
        settle();
        // Profit figures must be plain decimals with one to eight places, such as 0.12345678, so
        // an exponent form like 1.2E-4 fails.
        for (int figure : new int[]{R.id.yesterday_profit, R.id.total_profit}) {
            String shown = rowText(again, R.id.recyclerView, 0, figure);
            assertTrue(shown, shown.matches("\\d+\\.\\d{1,8}"));   // plain decimals, as the other amounts
        }
        row(list, R.id.recyclerView, 0).findViewById(R.id.profit_detail).performClick();
        Activity p = opened();
        settle();
        // The first page holds 20 rows; loading more adds the remaining 5, for 25.
        assertEquals(20, rows(p, R.id.recyclerView));
        assertEquals("100", rowText(p, R.id.recyclerView, 0, R.id.item_profit_balance));
        assertEquals("0.05%", rowText(p, R.id.recyclerView, 0, R.id.item_profit_rate));
        // Each day's profit is in TFM: 0.1 followed by seven more digits.
        assertTrue(rowText(p, R.id.recyclerView, 0, R.id.item_profit_currency_number).matches("0\\.1\\d{7}"));   // in TFM
        loadMore(p);
        assertEquals(25, rows(p, R.id.recyclerView));
        click(p, R.id.profit_query);   // a query starts again from the first page
        settle();
        assertEquals(20, rows(p, R.id.recyclerView));
        // An end date earlier than today's start is refused. The toast shows, the end field is
        // cleared, and the query left with the start date alone returns today's single row.
        type(p, R.id.start_date, today());
        type(p, R.id.end_date, "2020-01-01");
        assertEquals(str(R.string.profit_query_error), lastToast());
        assertEquals("", text(p, R.id.end_date));
        settle();
        assertEquals(1, rows(p, R.id.recyclerView));
    }

    @Test
    public void interestRecordsOfTheInterestAccountByDate() throws Exception {
        String account = signIn();
        // Server certification sets the safety password the transfer form asks for.
        server.certify(account, "Li Lei", "safe1234");
        // Opens the transfer into the interest account by router, with the fid, coin and
        // remainAmount extras it reads.
        ARouter.getInstance().build("/my/assert/TradeToIActivity").withString("fid", "1")
                .withString("coin", "USDT").withString("remainAmount", "10000").navigation();
        Activity t = opened();
        // On this form et_account_number takes the amount and et_password the safety password.
        type(t, R.id.et_account_number, "1000");
        type(t, R.id.et_password, "safe1234");
        click(t, R.id.btn_confirm);
        idleUntil(t::isFinishing);
        // Three days pass, so three interest rows are listed; limiting the start to today leaves
        // one.
        server.passDays(account, 3);
        Activity r = route("/interest/InterestRecordActivity");
        settle();
        assertEquals(3, rows(r, R.id.rv_list));
        assertEquals("本账户", rowText(r, R.id.rv_list, 0, R.id.item_tv_coin_num));
        assertEquals("0.2KEO", rowText(r, R.id.rv_list, 2, R.id.item_tv_coin_time));
        type(r, R.id.tv_start_time, today());
        click(r, R.id.tv_search);
        settle();
        assertEquals(1, rows(r, R.id.rv_list));
    }

    @Test
    public void votesWithACoinOfTheProjectAndShowsRulesAndResults() throws Exception {
        signIn();
        Activity v = route("/my/activity/VoteListActivity");
        settle();
        assertTrue(text(v, R.id.activity_closed_date).startsWith("Voting closes on"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After one second the countdown reads 06d 23h followed by more; only days and hours are
        // pinned.
        assertTrue(text(v, R.id.activity_end), text(v, R.id.activity_end).startsWith("Ends in 06d 23h "));
        click(v, R.id.vote_rule);
        settle();
        assertTrue(((TextView) dialog().findViewById(R.id.vote_rule_desc)).getText().toString().startsWith("Each vote costs"));
        assertEquals("DOGE", rowText(v, R.id.recyclerView, 0, R.id.vote_list_title));
        assertEquals(str(R.string.immediately_vote), rowText(v, R.id.recyclerView, 0, R.id.immediately_vote));
        loadMore(v);   // a second page: there is none
        assertEquals(str(R.string.no_more_data), lastToast());
        row(v, R.id.recyclerView, 0).findViewById(R.id.immediately_vote).performClick();
        Dialog d = dialog();
        // The cost line follows the coin chosen in the dialog's list: item 0 costs 1.0 TFM, item 1
        // costs 3.0 USDT.
        TextView cost = d.findViewById(R.id.consume_currency);
        assertEquals("One vote costs 1.0 TFM", cost.getText().toString());
        item(d.findViewById(R.id.recyclerView), 1).performClick();
        assertEquals("One vote costs 3.0 USDT", cost.getText().toString());
        d.findViewById(R.id.dialog_confirm).performClick();
        toast(R.string.voting_successful);
        // After the USDT vote the count reads 1 votes and the button reads have_voted. The list
        // has two rows, and the second opens the project's article through its url extra.
        idleUntil(() -> rowText(v, R.id.recyclerView, 0, R.id.ticket_amount).equals("1 votes"));
        assertEquals(str(R.string.have_voted), rowText(v, R.id.recyclerView, 0, R.id.immediately_vote));
        assertEquals(2, rows(v, R.id.recyclerView));
        row(v, R.id.recyclerView, 1).performClick();   // the project's article
        assertTrue(opened().getIntent().getStringExtra("url").endsWith("/news/mobile-detail?id=1&lang=cn"));
        // The result screen lists the project, the coin paid and the 3.0 spent.
        click(v, R.id.vote_result);
        Activity result = opened();
        settle();
        assertEquals("DOGE", rowText(result, R.id.recyclerView, 0, R.id.item_result_name));
        assertEquals("USDT", rowText(result, R.id.recyclerView, 0, R.id.item_currency_name));
        assertEquals("3.0", rowText(result, R.id.recyclerView, 0, R.id.item_consume_number));
        click(v, R.id.linear_back);
        assertTrue(v.isFinishing());
        // The detail screen shows whatever name and brief extras it is given.
        ARouter.getInstance().build("/my/activity/VoteListDetailActivity").withString("name", "DOGE")
                .withString("brief", "List DOGE/USDT").navigation();
        Activity d2 = opened();
        assertEquals("DOGE", text(d2, R.id.vote_detail_title));
        assertEquals("List DOGE/USDT", text(d2, R.id.vote_detail_desc));
    }

    @Test
    public void voteRulesServerErrorShowsAToast() throws Exception {
        Activity v = route("/my/activity/VoteListActivity");
        settle();
        // Every request now gets a 502 with a text body, and the screen toasts the resulting
        // IOException message.
        intercept(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(502).message("Bad Gateway")
                .body(ResponseBody.create(MediaType.get("text/plain"), "Bad Gateway")).build());
        // endIntercepting sits in finally, so a failed wait does not leave the 502 interceptor in
        // place.
        try {
            click(v, R.id.vote_rule);
            idleUntil(() -> "java.io.IOException: HTTP 502".equals(lastToast()));
        } finally {
            endIntercepting();
        }
    }

    @Test
    public void subscribesToANewCoin() throws Exception {
        signIn();
        Activity list = route("/my/activity/SelectionCurrencyActivity");
        settle();
        assertEquals("TFM", rowText(list, R.id.recycler, 0, R.id.item_selection_name));
        // Not yet subscribed: the row shows btn_no_confirm and a price of 0.3 USDT.
        assertEquals(str(R.string.btn_no_confirm), rowText(list, R.id.recycler, 0, R.id.item_selection_type));
        assertEquals(str(R.string.buy_price) + "0.3USDT", rowText(list, R.id.recycler, 0, R.id.item_selection_price));
        row(list, R.id.recycler, 0).performClick();
        Activity c = opened();
        settle();
        assertEquals("TFM", text(c, R.id.currency_name));
        assertEquals(str(R.string.currency_buy_quota) + "50000TFM", text(c, R.id.currency_buy_quota));
        assertEquals(str(R.string.small_buy_unit) + "1TFM", text(c, R.id.currency_buy_small));
        assertEquals(View.VISIBLE, c.findViewById(R.id.linear_no_apply).getVisibility());
        // An empty quota keeps confirm disabled.
        type(c, R.id.input_quota, "");
        assertFalse(c.findViewById(R.id.btn_confirm).isEnabled());
        type(c, R.id.input_quota, "1000");
        click(c, R.id.btn_confirm);
        // The wait checks both that a dialog exists and that it holds dialog_tip, so an earlier
        // dialog cannot satisfy it.
        idleUntil(() -> dialog() != null && dialog().findViewById(R.id.dialog_tip) != null);
        assertEquals(String.format(str(R.string.dialog_tip), "USDT"), ((TextView) dialog().findViewById(R.id.dialog_tip)).getText().toString());
        dialog().findViewById(R.id.dialog_confirm).performClick();
        assertTrue(c.isFinishing());
        // Confirming finishes with result code 101. Passing it to the list turns the row to
        // btn_already_confirm, and reopening shows the applied 1000.
        assertEquals(101, shadowOf(c).getResultCode());
        shadowOf(list).receiveResult(c.getIntent(), 101, null);
        idleUntil(() -> rowText(list, R.id.recycler, 0, R.id.item_selection_type).equals(str(R.string.btn_already_confirm)));
        row(list, R.id.recycler, 0).performClick();
        c = opened();
        settle();
        assertEquals(str(R.string.your_apply_quota) + "1000", text(c, R.id.your_apply_quota));
    }

    @Test
    public void partnerTotalsCountTheInvitedAccounts() throws Exception {
        signIn();
        Activity share = route("/my/activity/share");
        settle();
        // The signed-in account's invite code is read from the share screen for the friend's
        // registration.
        String invite = text(share, R.id.tv_invite), friend = "13800009999";
        // Built directly with Robolectric, with registerType phone, instead of by router.
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, new Intent().putExtra("registerType", "phone")).setup().get();
        settle();
        // The first captcha is kept so the wait can prove that tapping iv_code fetched a new one,
        // which is then typed.
        String first = server.lastCaptcha();
        click(reg, R.id.iv_code);
        idleUntil(() -> !first.equals(server.lastCaptcha()));
        settle();
        type(reg, R.id.et_account_number, friend);
        type(reg, R.id.et_img_code, server.lastCaptcha());
        click(reg, R.id.tv_send_code);
        idleUntil(() -> server.lastCode(friend) != null);
        type(reg, R.id.et_password, "password1");
        type(reg, R.id.et_repeat_password, "password1");
        type(reg, R.id.et_code, server.lastCode(friend));
        // The invite code links the new account to the signed-in one.
        type(reg, R.id.et_invite_code, invite);
        ((CheckBox) reg.findViewById(R.id.cb_select)).setChecked(true);
        click(reg, R.id.btn_submit);
        idleUntil(reg::isFinishing);
        Activity p = route("/partner/PartnerTotalActivity");
        settle();
        // The partner screen counts one invited account and a TFM total of 10.
        assertEquals("1人", text(p, R.id.tv_total_person));
        assertEquals("TFM", rowText(p, R.id.rv_list, 0, R.id.tv_coin_type));
        assertEquals("10", rowText(p, R.id.rv_list, 0, R.id.tv_coin_num));
    }
}
