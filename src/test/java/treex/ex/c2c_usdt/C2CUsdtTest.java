/*
 * Robolectric tests of the USDT tab against the BackendServer. The tab is a C2CUSDTFragment whose
 * ViewPager holds two child fragments, recharge at index 0 and withdraw at index 1. page() reaches
 * them through the child fragment manager. Each test submits an amount and waits for the toast
 * with submit(), then follows the started screens. Both next() and started() wait for a started
 * Intent and consume it. next() opens the screen, while started() only returns the Intent so its
 * extras can be read.
 */
package treex.ex.c2c_usdt;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import java.util.List;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.MainActivity;
import treex.ex.c2c_usdt.fragment.C2CUSDTFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.login.verification.VerificationActivity;

/** USDT tab: recharge and withdraw at the desk price, records, payout accounts. */
@RunWith(RobolectricTestRunner.class)
public class C2CUsdtTest extends AppTestBase {
    /** Prices with their time, tab switch clears the amount, also once the screen is recreated, login gates. */
    @Test
    public void tabShowsDeskPricesAndGatesOnLogin() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        Fragment tab = usdtTab(main.get());
        View recharge = page(tab, 0);
        View withdraw = page(tab, 1);
        // The price is followed by a line "Updated: yyyy-MM-dd HH:mm" with a year of 20xx.
        String time = "\nUpdated: 20\\d\\d-\\d\\d-\\d\\d \\d\\d:\\d\\d";
        assertTrue(texts(recharge), texts(recharge).matches("(?s).*7.04CNY" + time + ".*"));
        assertTrue(texts(withdraw), texts(withdraw).matches("(?s).*6.97CNY" + time + ".*"));
        ((TextView)withdraw.findViewById(R.id.et_withdraw_amount)).setText("5");
        ViewPager pager = (ViewPager)tab.getView().findViewById(R.id.vp_c2c_function);
        // Moving the pager from recharge to withdraw clears the withdraw amount.
        pager.setCurrentItem(1);
        assertEquals("", text(withdraw, R.id.et_withdraw_amount));
        main.recreate();
        tab = usdtTab(main.get());
        withdraw = page(tab, 1);
        ((TextView)withdraw.findViewById(R.id.et_withdraw_amount)).setText("5");
        pager = (ViewPager)tab.getView().findViewById(R.id.vp_c2c_function);
        pager.setCurrentItem(0);
        // After recreate the test pages away and back, checking that the clearing also works on
        // the new activity's fragments.
        pager.setCurrentItem(1);
        assertEquals("", text(withdraw, R.id.et_withdraw_amount));
        // All three entry points are expected to open the login screen while logged out. started()
        // consumes each Intent so the next click is checked on its own.
        for (View v : new View[]{tab.getView().findViewById(R.id.tv_menu), withdraw.findViewById(R.id.c2c_btn_withdraw), withdraw.findViewById(R.id.tv_manage_card)}) {
            v.performClick();
            assertEquals(VerificationActivity.class.getName(), started().getComponent().getClassName());
        }
    }

    /** A recharge order, its transfer details and copy, the records. */
    @Test
    public void rechargeOrderTransferAndRecord() throws Exception {
        server.certify(signIn(), "Li Lei", "123456");
        Fragment tab = usdtTab(startMain());
        View recharge = page(tab, 0);
        assertEquals("Amount must be greater than 0", submit(recharge, R.id.et_recharge_amount, R.id.c2c_btn_recharge, ""));
        assertEquals("Order placed", submit(recharge, R.id.et_recharge_amount, R.id.c2c_btn_recharge, "200"));
        Activity order = next();
        String shown = screenTexts(order);
        // 1408 is 200 × 7.04 CNY to transfer. The time left must read 10:00 down to 09:50, which
        // allows up to ten seconds for the order to load.
        assertTrue(shown, shown.matches("(?s).*剩余时间：(10:00|09:5\\d)\n.*House Desk\n.*Bank of Example\n.*Main Branch\n.*6222020200112233445\n.*1408\n.*\\d+\n.*Waiting for your transfer\n.*"));
        click(order, R.id.tv_account);
        assertEquals("Copied", lastToast());
        ClipboardManager clip = (ClipboardManager)(order).getSystemService("clipboard");
        // The account is copied without the grouping spaces.
        assertEquals("6222020200112233445", clip.getText().toString());
        click(order, R.id.c2c_btn_confirm);
        // The confirm click opens a dialog; the test presses btn_left, after which the order
        // screen finishes and the "Payment noted" toast appears.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idleUntil(() -> order.isFinishing());
        assertTrue(lastToast(), lastToast().startsWith("Payment noted"));
        // Confirming the payment also starts the records screen.
        Activity records = next();
        RecyclerView list = (RecyclerView)(records).findViewById(R.id.recycler_record);
        idleUntil(() -> list.getChildCount() > 0);
        String row = texts(list.getChildAt(0));
        assertTrue(screenTexts(records).contains("Buy\nSell\n"));
        // A record row is the order number ("C2C" and digits), its state, the 200 amount and its
        // 1408 CNY.
        assertTrue(row, row.matches("(?s)C2C\\d+\nProcessing\n.*200\n.*1408\n"));
        list.getChildAt(0).performClick();
        Activity again = next();
        assertTrue(screenTexts(again).contains("Processing"));
        // The operator controls stay hidden on a processing order opened again from the records.
        assertEquals(View.GONE, again.findViewById(R.id.ll_operator_view).getVisibility());
    }

    /** A withdrawal needs a card; cards added and changed; the order shows. */
    @Test
    public void withdrawNeedsCardThenShowsOrder() throws Exception {
        String account = signIn();
        server.certify(account, "Li Lei", "123456");
        boolean[] saved = new boolean[]{false};
        // An Alipay account is saved through the API rather than the screens, so the card screen
        // has an existing entry to show. The flag is set in the subscriber and waited on.
        RequestUtils.post().url("/api/v2/account/saveOtcInfo").addParams("safeWord", "123456").addParams("aliAccount", "li@example.com").addParams("aliUrl", "img/ali.png").build().subscribe(o -> {
            saved[0] = true;
        });
        idleUntil(() -> saved[0]);
        Fragment tab = usdtTab(startMain());
        View withdraw = page(tab, 1);
        // With only the Alipay account saved and no bank card, the withdrawal fails.
        assertEquals("Operation failed", submit(withdraw, R.id.et_withdraw_amount, R.id.c2c_btn_withdraw, "100"));
        withdraw.findViewById(R.id.tv_manage_card).performClick();
        Activity cards = next();
        // The add view appears once the account list has loaded.
        idleUntil(() -> cards.findViewById(R.id.ll_layout_add).getVisibility() == View.VISIBLE);
        assertEquals("li@example.com", text(cards, R.id.tv_bank_id_ali));
        // Each string is the expected extras of the started Intent, joined by spaces in the order
        // which, title, account, accountUrl and type_b. Modifying Alipay carries the saved
        // account, while adding WeChat carries nulls and false. The Intent is consumed without
        // opening a screen.
        for (String which : new String[]{"1 Modify the Alipay account li@example.com img/ali.png true", "2 Add a WeChat account null null false"}) {
            click(cards, which.startsWith("1") ? R.id.tv_bank_modify_ali : R.id.ll_layout_add_wx);
            Intent i = started();
            assertEquals(which, i.getStringExtra("which") + " " + i.getStringExtra("title") + " " + i.getStringExtra("account") + " " + i.getStringExtra("accountUrl") + " " + i.getBooleanExtra("type_b", false));
        }
        click(cards, R.id.ll_layout_add);
        Activity add = next();
        type(add, R.id.et_bank_name, "Bank of Li");
        type(add, R.id.et_bank_branch, "East");
        type(add, R.id.et_bank_account, "6222000011112222");
        type(add, R.id.et_code, "123456");
        click(add, R.id.btn_add);
        idleUntil(() -> add.isFinishing());
        idleUntil(() -> cards.findViewById(R.id.ll_layout_card).getVisibility() == View.VISIBLE);
        // On the card list the number is shown in groups of four.
        assertEquals("Bank of Li\n6222 0000 1111 2222", text(cards, R.id.tv_bank_name) + "\n" + text(cards, R.id.tv_bank_id));
        click(cards, R.id.tv_bank_modify);
        Activity modify = next();
        // The change screen opens filled with the saved card's name, branch and number.
        assertTrue(screenTexts(modify).matches("(?s)Change bank card\n.*Bank of Li\n.*East\n.*6222000011112222\n.*"));
        assertEquals("Sell order placed", submit(withdraw, R.id.et_withdraw_amount, R.id.c2c_btn_withdraw, "100"));
        // No loading dialog may stay open after the order is placed.
        assertFalse(DialogUtils.isShowing());
        String detail = screenTexts(next());
        // 697 is 100 × 6.97. The detail also shows the card number ungrouped and a 0.2 USDT
        // figure.
        assertTrue(detail, detail.matches("(?s).*6222000011112222\n.*0.2\\(USDT\\)\n.*697\n.*Processing\n.*"));
        tab.getView().findViewById(R.id.tv_menu).performClick();
        List pages = ((FragmentActivity)next()).getSupportFragmentManager().getFragments();
        // The second fragment of the records screen is the one that lists this withdrawal.
        RecyclerView list = (RecyclerView)((Fragment)pages.get(1)).getView().findViewById(R.id.recycler_record);
        idleUntil(() -> list.getChildCount() > 0);
        assertTrue(texts(list.getChildAt(0)).matches("(?s)C2C\\d+\nProcessing\n.*100\n.*0.2\n.*697\n"));
        list.getChildAt(0).performClick();
        // The detail opened from the record must match the one shown right after the order.
        assertEquals(detail, screenTexts(next()));
    }

    /**
     * Unlike C2CTest's trade, only a toast ends the wait, so a step that shows no toast makes
     * idleUntil fail after its 10 s limit.
     */
    private static String submit(View page, int field, int button, String amount) throws Exception {
        ShadowToast.reset();
        ((TextView)page.findViewById(field)).setText(amount);
        page.findViewById(button).performClick();
        idleUntil(() -> lastToast() != null);
        return lastToast();
    }

    private static <T extends Activity> T next() throws Exception {
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext();
    }

    private static Intent started() throws Exception {
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The fragment itself is returned, not its view, because page() needs its child fragment
     * manager.
     */
    private static Fragment usdtTab(MainActivity main) throws Exception {
        ((RadioGroup)main.findViewById(R.id.rg_main_tab)).check(R.id.rb_main_c2c_usdt);
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof C2CUSDTFragment)) continue;
            return f;
        }
        throw new AssertionError("no USDT tab");
    }

    private static View page(Fragment tab, int index) {
        // The index follows the order of the child fragment manager's list: 0 recharge, 1
        // withdraw.
        return tab.getChildFragmentManager().getFragments().get(index).getView();
    }

    private static String text(View root, int id2) {
        return ((TextView)root.findViewById(id2)).getText().toString();
    }

    private static String text(Activity a, int id2) {
        return text(a.getWindow().getDecorView(), id2);
    }
}
