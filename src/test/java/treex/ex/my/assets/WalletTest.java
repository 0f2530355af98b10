/*
 * Robolectric tests of deposits, withdrawals and the address book, reached through the coin list
 * route with flag 1, 2 or 3. coin opens that list, checks its title and taps a row's
 * rl_layout_property to reach the next screen. footer opens the add-address screen, and confirm
 * presses the latest alert's positive button. A child screen that finishes with a result must be
 * passed back through returnTo before the parent's content is checked. Row 0 is USDT and row 3 is
 * TFM.
 */
package treex.ex.my.assets;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import treex.ex.R;

/** Deposits, withdrawals and the address book, from the coin list the Me tab opens. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest extends Steps {

    /**
     * The withdrawal target is in the same 0x-plus-40-hex form that the USDT deposit address is
     * checked against.
     */
    private static final String ADDRESS = "0x52908400098527886e0f7030069857d2e4169ee7";

    /** The coin list in a mode (1 deposit, 2 withdraw, 3 addresses) and the screen its row opens. */
    private static Activity coin(int flag, int row, String title) throws Exception {
        // The flag is passed as an Integer, so open adds it with withInt.
        Activity list = open("/my/activity/property", "flag", flag);
        assertEquals(str(title), texts(list.findViewById(R.id.tv_title)).trim());
        row(list.getWindow().getDecorView(), R.id.rv_property_list, row, R.id.rl_layout_property);
        Activity next = openNext();
        settle();
        return next;
    }

    /** Opens the add screen from the address book's footer. */
    private static Activity footer(Activity book) throws Exception {
        RecyclerView rv = book.findViewById(R.id.address_rv);
        // The footer is the adapter's last item, and the clickable view is its first child.
        View item = rv.findViewHolderForAdapterPosition(rv.getAdapter().getItemCount() - 1).itemView;
        ((ViewGroup) item).getChildAt(0).performClick();
        return openNext();
    }

    private static void confirm() throws Exception {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void depositShowsOrCreatesTheAddressAndListsDeposits() throws Exception {
        String account = signIn();
        // Depositing before the list opens means the TFM screen loads with an address and tag, so
        // the get-address button stays hidden.
        server.deposit(account, "TFM", "5");   // TFM has an address (and a tag) from then on
        Activity tfm = coin(1, 3, "mine_coin_recharge_list_title");
        assertEquals(View.GONE, tfm.findViewById(R.id.bt_get_address).getVisibility());
        assertTrue(texts(tfm.findViewById(R.id.tv_recharge_address)).startsWith("L"));
        String tag = texts(tfm.findViewById(R.id.tv_recharge_tag)).trim();
        assertTrue(tag, tag.matches("\\d+"));
        click(tfm, R.id.tv_copy_tag);
        // Tapping copy puts the tag, not the address, on the clipboard and shows a toast.
        assertEquals(tag, ((ClipboardManager) tfm.getSystemService("clipboard")).getText().toString());
        assertEquals(str("mine_copy_success"), lastToast());

        Activity usdt = coin(1, 0, "mine_coin_recharge_list_title");
        assertTrue(screenTexts(usdt).contains("USDT"));
        // USDT has no address yet, so the address block stays hidden until bt_get_address asks the
        // server to create one.
        assertEquals(View.GONE, usdt.findViewById(R.id.rl_address).getVisibility());
        click(usdt, R.id.bt_get_address);
        settle();
        String address = texts(usdt.findViewById(R.id.tv_recharge_address)).trim();
        assertTrue(address, address.matches("0x[0-9a-f]{40}"));
        assertEquals(View.GONE, usdt.findViewById(R.id.bt_get_address).getVisibility());
        // The deposit comes after the address exists. The records screen then shows the amount 250
        // on the line before the success status.
        server.deposit(account, "USDT", "250");
        click(usdt, R.id.tv_menu);
        Activity records = openNext();
        settle();
        assertTrue(screenTexts(records), screenTexts(records).contains("250\n" + str("mine_recharge_success")));
    }

    @Test
    public void withdrawToAPickedAddressThenCancelIt() throws Exception {
        String account = signIn();
        server.certify(account, "Li Lei", "safe1234");
        Activity take = coin(2, 0, "mine_coin_Cash_list_title");
        String t = screenTexts(take);
        assertTrue(t, t.contains(str("mine_available_balance") + "10000.0000"));
        // The fee text is checked as a literal rate plus a fixed USDT amount.
        assertTrue(t, t.contains(str("mine_take_service_charge") + "0.1% + 1USDT)"));
        click(take, R.id.rl_take_address);   // the address book in picking mode
        Activity book = openNext();
        settle();
        Activity add = footer(book);
        type(add, R.id.et_take_addressName, "cold wallet");
        type(add, R.id.et_take_address, ADDRESS);
        // code taps send, waits until the server holds a new code for the account, and returns it
        // for typing.
        type(add, R.id.et_address_code, code(add, R.id.tv_address_send_code, account));
        click(add, R.id.bt_address_submit);
        idleUntil(add::isFinishing);
        // The add screen's result is passed to the book so it reloads and the new address sits at
        // position 0.
        returnTo(book, add);
        row(book.getWindow().getDecorView(), R.id.address_rv, 0, R.id.rl_item_address);
        // In picking mode, tapping an address finishes the book with that choice as its result.
        assertTrue(book.isFinishing());
        returnTo(take, book);
        assertEquals(ADDRESS, texts(take.findViewById(R.id.tv_take_address)).trim());
        type(take, R.id.et_take_number, "20");
        type(take, R.id.et_take_safePassword, "safe1234");
        type(take, R.id.et_take_code, code(take, R.id.tv_take_send_code, account));
        click(take, R.id.btn_take_submit);
        // Submission is asynchronous, so the test idles until the success toast appears.
        idleUntil(() -> str("mine_submit_successfully").equals(lastToast()));
        assertEquals("", texts(take.findViewById(R.id.et_take_number)));
        Activity records = openNext();
        settle();
        t = screenTexts(records);
        // The fee is 20 × 0.1% + 1 = 1.02. The new record shows the address, the amount, that fee
        // and the waiting status.
        assertTrue(t, t.contains(ADDRESS) && t.contains("20\n") && t.contains("1.02") && t.contains(str("mine_take_wait")));
        row(records.getWindow().getDecorView(), R.id.rv_take_record_list, 0, R.id.tv_item_take_cancel);
        // Cancelling asks for confirmation in an alert. The revoke toast and the revoked status
        // only appear after the positive button.
        confirm();
        assertEquals(str("mine_revocation_succeed"), lastToast());
        assertTrue(screenTexts(records).contains(str("mine_take_revocation")));
    }

    @Test
    public void withdrawChecksInputsAndMapsErrorCodes() throws Exception {
        String account = signIn();
        Activity take = open("/my/activity/TakeActivity", "id", 1, "name", "USDT");
        // Each step fills one more field and submits, so the toast names the next missing input.
        // Validation runs in the order amount, address, safety password, code, then advanced
        // certification. Fields stay filled for the later loops.
        String[][] steps = {   // field, text, then the toast that submitting gives
                {"", "", "mine_take_number"}, {"et_take_number", "5", "mine_select_take_address"},
                {"tv_take_address", ADDRESS, "mine_import_security_password"}, {"et_take_safePassword", "safe1234", "login_code_hint"},
                {"et_take_code", "123456", "mine_advanced_authentication_first"}};
        for (String[] s : steps) {
            // Field ids are looked up by resource name at run time. The first step types nothing
            // and submits the empty form.
            if (!s[0].isEmpty()) type(take, take.getResources().getIdentifier(s[0], "id", take.getPackageName()), s[1]);
            click(take, R.id.btn_take_submit);
            settle();
            assertEquals(s[2], str(s[2]), lastToast());
        }
        // Certifying with a null password gives advanced certification but no safety password.
        server.certify(account, "Li Lei", null);
        // Each case is an amount, the toast key and any suffix. 5 is under the minimum and 200000
        // over the maximum, with the limit added; 20000 exceeds the 10000 balance; 20 passes every
        // amount check and stops at the missing safety password.
        String[][] amounts = {{"5", "mine_min_money", "10.0"}, {"200000", "mine_max_money", "100000.0"},
                {"20000", "mine_not_sufficient_funds", ""}, {"20", "mine_security_password_not_set_up", ""}};
        for (String[] s : amounts) {
            type(take, R.id.et_take_number, s[0]);
            click(take, R.id.btn_take_submit);
            settle();
            assertEquals(str(s[1]) + s[2], lastToast());
        }
        server.certify(account, "Li Lei", "safe1234");
        type(take, R.id.et_take_safePassword, "wrong123");
        click(take, R.id.btn_take_submit);
        settle();
        assertEquals(str("mine_security_password_error"), lastToast());
        type(take, R.id.et_take_safePassword, "safe1234");
        click(take, R.id.btn_take_submit);   // no code was sent
        settle();
        // The code field still holds 123456 from the first loop, but none was requested, so the
        // code must be sent first.
        assertEquals(str("login_please_send_code"), lastToast());
        code(take, R.id.tv_take_send_code, account);
        click(take, R.id.btn_take_submit);
        settle();
        // A code has now been sent, but the field still holds 123456, so the submit is rejected as
        // a wrong code.
        assertEquals(str("login_code_error"), lastToast());
    }

    @Test
    public void addressBookAddsRenamesAndDeletes() throws Exception {
        String account = signIn();
        // TFM addresses carry tags, so the add screen shows the tag field.
        Activity book = coin(3, 3, "mine_address_administration");   // TFM: addresses have tags
        Activity add = footer(book);
        assertEquals(View.VISIBLE, add.findViewById(R.id.et_take_tag).getVisibility());
        String[][] steps = {{"", "", "mine_input_address_name"}, {"et_take_addressName", "exchange", "mine_import_address"},
                {"et_take_address", "L1111", "login_code_hint"}, {"et_address_code", "123456", "mine_send_code"}};
        for (String[] s : steps) {
            if (!s[0].isEmpty()) type(add, add.getResources().getIdentifier(s[0], "id", add.getPackageName()), s[1]);
            click(add, R.id.bt_address_submit);
            settle();
            assertEquals(s[2], str(s[2]), lastToast());
        }
        String code = code(add, R.id.tv_address_send_code, account);
        click(add, R.id.bt_address_submit);
        settle();
        // The typed 123456 does not match the code just sent. The toast adds a suffix with the
        // remaining attempts to the code error.
        assertEquals(str("login_code_error") + ",剩余4次", lastToast());
        type(add, R.id.et_take_tag, "memo7");
        type(add, R.id.et_address_code, code);
        click(add, R.id.bt_address_submit);
        idleUntil(add::isFinishing);
        assertEquals(str("mine_add_succeed"), lastToast());
        returnTo(book, add);
        // The list entry shows the name, address and tag on separate lines, each with its label.
        assertTrue(screenTexts(book), screenTexts(book).contains("备注：exchange\n地址：L1111\n标签：memo7\n"));

        // The edit icon on the first row opens the edit screen with the address filled in.
        row(book.getWindow().getDecorView(), R.id.address_rv, 0, R.id.item_img_edit);
        Activity alter = openNext();
        assertEquals("L1111", texts(alter.findViewById(R.id.et_alter_address)).trim());
        // Clearing the name is rejected with the same toast as the add screen.
        type(alter, R.id.et_alter_addressName, "");
        click(alter, R.id.bt_alter_address);
        assertEquals(str("mine_input_address_name"), lastToast());
        type(alter, R.id.et_alter_addressName, "hot wallet");
        click(alter, R.id.bt_alter_address);
        idleUntil(alter::isFinishing);
        assertEquals(str("mine_mine_modify_sucesessed"), lastToast());
        returnTo(book, alter);
        assertTrue(screenTexts(book).contains("备注：hot wallet\n"));

        RecyclerView rv = book.findViewById(R.id.address_rv);
        // A long press on the row asks to delete. After confirming, the entry is gone from the
        // list.
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl_item_address).performLongClick();
        confirm();
        assertEquals(str("mine_delete_success"), lastToast());
        assertFalse(screenTexts(book).contains("L1111"));
    }
}
