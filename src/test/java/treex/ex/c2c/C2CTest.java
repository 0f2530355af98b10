/*
 * Robolectric tests that drive the C2C tab of MainActivity against the BackendServer that
 * AppTestBase starts. Each test selects the tab with c2cTab, types an amount and clicks. It then
 * waits with idleUntil for a toast, an alert dialog or a started screen. started() only peeks at
 * the next started Intent, while next() waits for one and consumes it through openNext(). One
 * started screen can therefore be checked by name first and opened later.
 */
package treex.ex.c2c;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.MainActivity;
import treex.ex.c2c.fragment.C2CFragment;
import treex.ex.login.verification.VerificationActivity;

/** C2C tab: buy and sell at the site price, payee info, order records. */
@RunWith(RobolectricTestRunner.class)
public class C2CTest extends AppTestBase {
    /** The tab shows the site's prices, also once its screen is recreated; its records ask for a login first. */
    @Test
    public void tabShowsSitePricesAndRecordsNeedLogin() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        View tab = c2cTab(main.get());
        assertEquals("7.04", text(tab, R.id.c2c_et_buyPrice));
        assertEquals("6.97", text(tab, R.id.c2c_et_SellPrice));
        assertEquals("Buy amount(USDT)", text(tab, R.id.c2c_tv_buyStyle));
        // The tab's view belongs to the destroyed activity after recreate, so it is looked up
        // again to prove the labels are set on the new one.
        main.recreate();
        tab = c2cTab(main.get());
        assertEquals("Buy amount(USDT)", text(tab, R.id.c2c_tv_buyStyle));
        assertEquals("Sell amount(USDT)", text(tab, R.id.c2c_tv_SellStyle));
        // No account is signed in here, so the records link opens the login screen instead of the
        // records.
        tab.findViewById(R.id.tv_menu).performClick();
        idleUntil(() -> started() != null);
        assertEquals(VerificationActivity.class.getName(), started());
    }

    /** A buy shows the payee; the records list it and open the same detail. */
    @Test
    public void buyShowsPayeeAndRecordsListIt() throws Exception {
        String account = signIn();
        // Real-name data makes the buy pass; without it, tradeChecksAndErrorCodes shows the same
        // button answering "Please complete real-name verification first".
        server.certify(account, "Li Lei", "123456");
        View tab = c2cTab(startMain());
        TextView amount = (TextView)tab.findViewById(R.id.c2c_ed_buyStyle);
        amount.setText("123.45");
        tab.findViewById(R.id.c2c_btn_buy).performClick();
        idleUntil(() -> started() != null);
        // The amount field is cleared once the order is placed.
        assertEquals("", amount.getText().toString());
        String payee = screenTexts(next());
        // (?s) lets each .* run across lines, so the pattern only fixes the order of these lines
        // and allows any lines between them.
        assertTrue(payee, payee.matches("(?s).*House Desk\n.*Bank of Example Main Branch\n.*6222 0202 0011 2233 445\n.*123.45\n.*\\d+\\(put this in the transfer note\\)\n.*Waiting for your payment\n.*"));
        tab.findViewById(R.id.tv_menu).performClick();
        Activity records = next();
        RecyclerView list = (RecyclerView)(records).findViewById(R.id.exchange_rv);
        // The wait lasts until the first child is a bound row with its state view, not merely
        // until the list has a child.
        idleUntil(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.exchange_txt_state) != null);
        String row = texts(list.getChildAt(0));
        // The last number is the amount times the buy price: 123.45 × 7.04 = 869.088.
        assertTrue(row, row.matches("(?s)Buy\nUSDT/CNY\nPending\n.*123.45\n7.04\n869.088\n.*"));
        list.getChildAt(0).findViewById(R.id.exchange_btn_PaymentMsg).performClick();
        Activity detail = next();
        idleUntil(() -> screenTexts(detail).contains("House Desk"));
        // The detail opened from the record must show exactly what the payee screen showed after
        // the buy.
        assertEquals(payee, screenTexts(detail));
    }

    /** The amount checks and the error codes the tab maps, then a sale. */
    @Test
    public void tradeChecksAndErrorCodes() throws Exception {
        String[][] buys;
        String account = signIn();
        View tab = c2cTab(startMain());
        // The cases check, in order, an empty amount, 99.99 below the 100 floor and 1000000.1
        // above the 1000000 cap. Then a valid 100 is tried from an account not yet certified,
        // which shows the range check comes before the verification check.
        for (String[] c : buys = new String[][]{{"", "Please enter the amount"}, {"99.99", "The amount must be between 100 and 1000000"}, {"1000000.1", "The amount must be between 100 and 1000000"}, {"100", "Please complete real-name verification first"}}) {
            assertEquals(c[1], trade(tab, R.id.c2c_ed_buyStyle, R.id.c2c_btn_buy, c[0]));
        }
        server.certify(account, "Li Lei", "123456");
        // After certification the sale is stopped next by the missing bank card.
        assertEquals("Add a bank card to be paid to first", trade(tab, R.id.c2c_ed_SellStyle, R.id.c2c_btn_Sell, "100"));
        Activity card = openRoute("/c2c/bank_card_add");
        type(card, R.id.et_bank_name, "Bank of Li");
        type(card, R.id.et_bank_branch, "East");
        type(card, R.id.et_bank_account, "6222000011112222");
        type(card, R.id.et_code, "123456");
        click(card, R.id.btn_add);
        idleUntil(() -> card.isFinishing());
        assertEquals("Insufficient balance", trade(tab, R.id.c2c_ed_SellStyle, R.id.c2c_btn_Sell, "10000.1"));
        // Old dialogs are cleared so that trade's wait, which also ends on any alert dialog, stops
        // only for this sale's dialog.
        ShadowAlertDialog.reset();
        // The return value is ignored because a successful sale shows a dialog, not a toast.
        trade(tab, R.id.c2c_ed_SellStyle, R.id.c2c_btn_Sell, "100");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Your sell order was placed. The acceptor will pay to your bank card.", Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    private static String trade(View tab, int field, int button, String amount) throws Exception {
        // Old toasts are cleared so a toast from an earlier step cannot end the wait at once or be
        // returned as this step's answer.
        ShadowToast.reset();
        ((TextView)tab.findViewById(field)).setText(amount);
        tab.findViewById(button).performClick();
        idleUntil(() -> lastToast() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        return lastToast();
    }

    /**
     * Checking the radio button switches MainActivity's pager. The fragments are scanned for the
     * C2CFragment and its view is returned.
     */
    private static View c2cTab(MainActivity main) throws Exception {
        ((RadioGroup)main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_c2c);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof C2CFragment)) continue;
            return f.getView();
        }
        throw new AssertionError("no C2C tab");
    }

    private static String text(View root, int id2) {
        return ((TextView)root.findViewById(id2)).getText().toString();
    }

    private static <T extends Activity> T next() throws Exception {
        idleUntil(() -> started() != null);
        return openNext();
    }

    /**
     * peekNextStartedActivity leaves the Intent in place, so a later next() can still open it.
     */
    private static String started() {
        Intent i = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }
}
