/*
 * Robolectric tests of the assets screen and of transfers between the trade and interest accounts,
 * on an account the server seeds with 10000 USDT. page selects a pager index, settles and reads
 * that fragment's view. transfer opens a route with fid 1, coin USDT and remainAmount "10000",
 * fills the amount and password, and confirms. In the second test, state carries from step to
 * step: 100 moves to interest and 40 comes back, which leaves 60 and 9940.
 */
package treex.ex.my.assets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.my.activity.assets.AssetsActivity;
import treex.ex.my.activity.assets.trade.TurnTradeRecordActivity;

/** Assets (trade and interest accounts), transfers between them both ways, the transfer history. */
@RunWith(RobolectricTestRunner.class)
public class TransferTest extends Steps {

    /** A page of the assets screen (3 BTC, TFM, USDT trade-account pages, then the interest account). */
    private static View page(AssetsActivity assets, int index) throws Exception {
        ViewPager pager = assets.findViewById(R.id.vpager);
        pager.setCurrentItem(index);
        // The pager is settled before the fragment's view is read, so the page selected by
        // setCurrentItem has been laid out.
        settle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static Activity transfer(String path, String amount, String password) throws Exception {
        // These extras are fixed, so every call transfers USDT with 10000 given as the remaining
        // amount, whatever the account really holds.
        ARouter.getInstance().build(path).withString("fid", "1").withString("coin", "USDT")
                .withString("remainAmount", "10000").navigation();
        Activity a = openNext();
        type(a, R.id.et_account_number, amount);
        type(a, R.id.et_password, password);
        click(a, R.id.btn_confirm);
        // Settling after confirm lets the request finish, so the caller can read the toast or
        // check isFinishing right away.
        settle();
        return a;
    }

    @Test
    public void assetsShowTradeAccountInEachUnitAndTheInterestAccount() throws Exception {
        signIn();
        AssetsActivity assets = openRoute("/my/assets");
        String btc = texts(page(assets, 0));
        // (?s) lets the final .* run across the later coin entries. BTC's own value shows as
        // 0.50000000 because its unit is the page's unit, while USDT's BTC value only needs eight
        // decimals.
        assertTrue(btc, btc.matches("(?s)USDT\nAvailable\n10000.0000 USDT\nFrozen\n0.0000 USDT\nValue in BTC\n0\\.\\d{8}\n"
                + "BTC\nAvailable\n0.5000 BTC\nFrozen\n0.0000 BTC\nValue in BTC\n0.50000000\n.*"));
        String usdt = texts(page(assets, 2));
        assertTrue(usdt, usdt.contains("Value in USDT\n10000.0000\n"));
        // The interest account starts empty. The page is read twice because the first call's
        // result feeds the failure message.
        assertTrue(texts(page(assets, 3)), texts(page(assets, 3)).startsWith("USDT\nTransfer\nAvailable\n0.0000 USDT\n"));
    }

    @Test
    public void transfersMoveFundsBetweenTradeAndInterestAccounts() throws Exception {
        String account = signIn();
        server.certify(account, "Li Lei", "safe1234");
        AssetsActivity assets = openRoute("/my/assets");
        Activity toI = transfer("/my/assert/TradeToIActivity", "100", "safe1234");
        // A successful transfer finishes its screen and starts the transfer history, which
        // openNext picks up.
        assertTrue(toI.isFinishing());
        TurnTradeRecordActivity record = openNext();
        settle();
        assertTrue(screenTexts(record), screenTexts(record).contains("USDT\n100 KEO\n"));
        // the interest page lists it and its row leads to the transfer back
        View interest = page(assets, 3);
        assertTrue(texts(interest).startsWith("USDT\nTransfer\nAvailable\n100.0000 USDT\n"));
        RecyclerView rv = interest.findViewById(R.id.assets_rv);
        // tv_turn on an interest-account row starts the transfer from interest back to trade.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_turn).performClick();
        Activity toTrade = openNext();
        assertTrue(screenTexts(toTrade).contains("100"));
        type(toTrade, R.id.et_account_number, "40");
        type(toTrade, R.id.et_password, "safe1234");
        click(toTrade, R.id.btn_confirm);
        // The request completes asynchronously, so the test idles until the screen finishes
        // instead of settling once.
        idleUntil(toTrade::isFinishing);
        record = openNext();
        settle();
        assertTrue(screenTexts(record).contains("USDT\n40 KEO\n"));
        // The history opened after this direction lists only interest-to-trade transfers, so the
        // earlier 100 is absent.
        assertFalse(screenTexts(record).contains("100 KEO"));
        // the filters: the type picker's first choice (trade to interest), today as both dates
        click(record, R.id.ll_to_type);
        assertTrue(pick(record.getWindow().getDecorView()));
        for (int id : new int[]{R.id.ll_to_start_time, R.id.ll_to_end_time}) {
            click(record, id);
            // The date pickers open in dialogs, so the search for Confirm runs over the latest
            // dialog's window, not the activity.
            assertTrue(pick(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        }
        // The date pickers start on today, so confirming both gives today's yyyy-MM-dd as the
        // start and end dates.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals(today, texts(record.findViewById(R.id.tv_end_time)).trim());
        click(record, R.id.tv_search);
        settle();
        // With the trade-to-interest type chosen, the search shows the 100 transfer and hides the
        // 40 one.
        assertTrue(screenTexts(record).contains("USDT\n100 KEO\n"));
        assertFalse(screenTexts(record).contains("40 KEO"));
        settle();   // the open assets screen reloads on the transfer
        // The interest account holds 100 − 40 = 60.
        assertTrue(texts(page(assets, 3)).startsWith("USDT\nTransfer\nAvailable\n60.0000 USDT\n"));
        // The trade account holds 10000 − 100 + 40 = 9940.
        assertTrue(texts(page(assets, 0)).startsWith("USDT\nAvailable\n9940.0000 USDT\n"));
    }

    @Test
    public void transferChecksInputsAndMapsErrorCodes() throws Exception {
        String account = signIn();
        // Each case holds an amount, a password and the string resource name of the expected
        // toast. The name doubles as the assertion message, so a failure shows which case broke.
        // The order shows that an empty amount is reported before an empty password.
        String[][] cases = {
                {"", "x", "please_input_amout"}, {"5", "", "please_input_pass"},
                {"5", "safe1234", "pass_error"},   // no safety password set yet
                {"0", "safe1234", "count_illegal"}};
        for (String[] c : cases) {
            transfer("/my/assert/TradeToIActivity", c[0], c[1]);
            assertEquals(c[2], str(c[2]), lastToast());
        }
        // Once a safety password exists, a wrong one still maps to pass_error.
        server.certify(account, "Li Lei", "safe1234");
        transfer("/my/assert/TradeToIActivity", "5", "wrong123");
        assertEquals(str("pass_error"), lastToast());
        transfer("/my/assert/IToTradeActivity", "5", "safe1234");   // the interest account is empty
        assertEquals(str("balance_insufficient"), lastToast());
        // 10001 is one more than the 10000 USDT held, so the trade account cannot cover it.
        Activity a = transfer("/my/assert/TradeToIActivity", "10001", "safe1234");
        assertEquals(str("balance_insufficient"), lastToast());
        // After a rejected request, the confirm button works again and the password field is
        // cleared for the next attempt.
        assertTrue(a.findViewById(R.id.btn_confirm).isEnabled());
        assertEquals("", texts(a.findViewById(R.id.et_password)));
    }
}
