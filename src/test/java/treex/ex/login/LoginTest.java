/*
 * Robolectric tests drive the sign-in, registration and password-retrieval screens end to end,
 * checking each rule by the toast it raises. Most steps go through clickToToast, which clears the
 * recorded toasts before clicking, so an equal toast left by an earlier step cannot end the wait.
 * Steps share state through the server field: signIn leaves a logged-in account, and later steps
 * read that account's sent codes and the last captcha back from server to type right or
 * deliberately wrong values. Blanking the saved Cookie preference makes the next login get the
 * new-device answer.
 */
package treex.ex.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import treex.ex.AppTestBase;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.login.register.AreaCodeActivity;
import treex.ex.login.register.RegisterActivity;
import treex.ex.login.retrieve.RetrieveActivity;
import treex.ex.login.verification.VerificationActivity;

/** Sign-in screens against the stand-in, and the expired session. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestBase {

    /**
     * Resolves a string resource through the application, so assertions compare against the text
     * of the current locale rather than fixed wording.
     */
    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Clicks id and waits until the toast of string toastId shows. */
    private static void clickToToast(Activity a, int id, int toastId) throws Exception {
        // Clearing first means lastToast can only match a toast shown after this click, so a
        // message repeated on purpose, as in the four wrong-code clicks, is not matched by the one
        // before it.
        ShadowToast.reset();
        click(a, id);
        idleUntil(() -> str(toastId).equals(lastToast()));
    }

    private static RegisterActivity register(String type) throws Exception {
        // registerType selects the form: the email form hides the area code and changes the
        // account hint, as a test below checks.
        ARouter.getInstance().build("/login/register/RegisterActivity").withString("registerType", type).navigation();
        RegisterActivity reg = openNext();
        // The wait covers both the captcha reaching the server and its image landing in iv_code,
        // so callers that read server.lastCaptcha or submit afterwards see a loaded captcha.
        idleUntil(() -> server.lastCaptcha() != null && ((ImageView) reg.findViewById(R.id.iv_code)).getDrawable() != null);
        return reg;
    }

    @Test
    public void registeredAccountLogsInAndOpensAScreenThatNeedsTheSession() throws Exception {
        // signIn returns the account it logged in with, and its success toast is still the last
        // one.
        String account = signIn();
        assertEquals(str(R.string.login_success), lastToast());
        // /my/assets needs the session, and 10000 among its texts shows its request was answered
        // for the signed-in account.
        Activity assets = openRoute("/my/assets");
        idleUntil(() -> screenTexts(assets).contains("10000"));
        // A reopened login screen comes prefilled with the account that last signed in.
        VerificationActivity again = openRoute("/login/verification");
        assertEquals(account, ((EditText) again.findViewById(R.id.et_account_number)).getText().toString());
    }

    @Test
    public void loginChecksItsInputAndMapsWrongPasswordAndExpiredSession() throws Exception {
        // With no session, opening assets starts the login screen instead; the started intent is
        // polled for before openNext takes it.
        openRoute("/my/assets");
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        VerificationActivity login = openNext();
        assertEquals(str(R.string.login_exceed), lastToast());
        // The checks come in order, empty account, then empty password, then the server's
        // wrong-password answer, so each toast is reached only after the earlier field is filled.
        clickToToast(login, R.id.btn_login, R.string.login_input_phone_email);
        type(login, R.id.et_account_number, "13900009999");
        clickToToast(login, R.id.btn_login, R.string.login_input_pwd);
        type(login, R.id.et_password, "wrong-password");
        clickToToast(login, R.id.btn_login, R.string.login_account_pwd_error);
        // A plain wrong password leaves the device-code row hidden; only the new-device answer in
        // the next test shows it.
        assertEquals(View.GONE, login.findViewById(R.id.rl_layout_code).getVisibility());
    }

    @Test
    public void newDeviceLogsInWithTheSentCode() throws Exception {
        String account = signIn();
        // With the Cookie preference blank, the next login gets login_no_equipment and the screen
        // reveals the code row.
        SharedPreferencesUtils.getInstance().saveData("Cookie", "");
        VerificationActivity login = openRoute("/login/verification");
        type(login, R.id.et_password, "password1");
        clickToToast(login, R.id.btn_login, R.string.login_no_equipment);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_layout_code).getVisibility());
        // With the row shown, a second click and an empty code field gives login_code_hint.
        clickToToast(login, R.id.btn_login, R.string.login_code_hint);
        // Remembers the code already issued, so the wait below only ends once tv_send_code has
        // made the server issue a new one.
        String old = server.lastCode(account);
        click(login, R.id.tv_send_code);
        idleUntil(() -> !old.equals(server.lastCode(account)));
        // Once a code has been sent, a login without one on another screen gets
        // login_no_equipment_code.
        VerificationActivity second = openRoute("/login/verification");
        type(second, R.id.et_password, "password1");
        clickToToast(second, R.id.btn_login, R.string.login_no_equipment_code);
        // Types into the first screen a code sure to differ from the real one: if the sent code is
        // 000000, 111111 is used, otherwise 000000.
        type(login, R.id.et_code, "000000".equals(server.lastCode(account)) ? "111111" : "000000");
        // Four wrong tries each give login_code_error; the fifth gives login_send_frequently_code,
        // after which a new code must be sent.
        for (int i = 0; i < 4; i++) {
            clickToToast(login, R.id.btn_login, R.string.login_code_error);
        }
        clickToToast(login, R.id.btn_login, R.string.login_send_frequently_code);
        String spent = server.lastCode(account);
        click(login, R.id.tv_send_code);
        idleUntil(() -> !spent.equals(server.lastCode(account)));
        // Only the newly sent code logs in, and the login screen then finishes.
        type(login, R.id.et_code, server.lastCode(account));
        clickToToast(login, R.id.btn_login, R.string.login_success);
        assertTrue(login.isFinishing());
    }

    @Test
    public void loginScreenOpensRegistrationRetrievalAndCloses() throws Exception {
        // tv_register opens a popup for choosing phone or email; tapping tv_email closes it and
        // starts the email form.
        VerificationActivity login = openRoute("/login/verification");
        click(login, R.id.tv_register);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_email).performClick();
        assertTrue(!popup.isShowing());
        RegisterActivity reg = openNext();
        assertEquals(str(R.string.login_email_address), ((EditText) reg.findViewById(R.id.et_account_number)).getHint().toString());
        assertEquals(View.GONE, reg.findViewById(R.id.tv_area_code).getVisibility());
        // The login screen stays open underneath, so it can still start retrieval and then close
        // through iv_clear.
        click(login, R.id.tv_retrieve);
        assertTrue(openNext() instanceof RetrieveActivity);
        click(login, R.id.iv_clear);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registrationChecksItsInputInOrder() throws Exception {
        // Each click below reports the first rule that fails, so the fields are filled one at a
        // time in the order the screen checks them.
        RegisterActivity reg = register("email");
        // Sending a code and submitting share the account checks: empty first, then a malformed
        // email.
        clickToToast(reg, R.id.tv_send_code, R.string.login_email_address);
        clickToToast(reg, R.id.btn_submit, R.string.login_email_address);
        type(reg, R.id.et_account_number, "not-an-address");
        clickToToast(reg, R.id.tv_send_code, R.string.login_correct_email_address);
        clickToToast(reg, R.id.btn_submit, R.string.login_correct_email_address);
        type(reg, R.id.et_account_number, "new@example.com");
        // With a valid email, sending a code wants the image code first, while submit checks the
        // password before it.
        clickToToast(reg, R.id.tv_send_code, R.string.login_image_code);
        clickToToast(reg, R.id.btn_submit, R.string.login_seting_pwd);
        type(reg, R.id.et_password, "1234567");
        clickToToast(reg, R.id.btn_submit, R.string.login_repeat_pwd);
        type(reg, R.id.et_repeat_password, "7654321");
        clickToToast(reg, R.id.btn_submit, R.string.login_two_pwd_no);
        type(reg, R.id.et_repeat_password, "1234567");
        // Matching 7-character passwords fail the length check; 8 characters, such as 12345678,
        // pass.
        clickToToast(reg, R.id.btn_submit, R.string.login_length_check);
        type(reg, R.id.et_password, "12345678");
        type(reg, R.id.et_repeat_password, "12345678");
        clickToToast(reg, R.id.btn_submit, R.string.login_image_code);
        // After the image code, submit asks for the SMS code, and with that typed it stops only at
        // the unchecked agreement box.
        type(reg, R.id.et_img_code, "0000");
        clickToToast(reg, R.id.btn_submit, R.string.login_sms_code);
        type(reg, R.id.et_code, "123456");
        ((CheckBox) reg.findViewById(R.id.cb_select)).setChecked(false);
        clickToToast(reg, R.id.btn_submit, R.string.login_check_user_info);

        // The agreement page loads the news-detail URL; the pattern accepts any positive id and
        // requires lang=cn, and the quoted base makes its dots and colon match literally.
        click(reg, R.id.tv_agreement);
        Activity terms = openNext();
        String url = shadowOf((WebView) terms.findViewById(R.id.wv_web_page)).getLastLoadedUrl();
        assertTrue(url, url.matches(java.util.regex.Pattern.quote(server.url() + "/news/mobile-detail?id=") + "[1-9]\\d*&lang=cn"));
        assertTrue(screenTexts(terms).contains(str(R.string.login_user_protocol)));
    }

    @Test
    public void registrationAnswersAnEarlyAgreementTapAndAnUnlistedServerCode() throws Exception {
        // Only create runs here, so the agreement is tapped before the activity is resumed; the
        // remaining lifecycle runs after the toast is checked.
        ActivityController<RegisterActivity> open = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("registerType", "phone")).create();
        RegisterActivity reg = open.get();
        reg.findViewById(R.id.tv_agreement).performClick();   // the looper has not run: no web-info answer yet
        assertEquals(str(R.string.net_error), lastToast());
        open.start().resume().visible();
        type(reg, R.id.et_account_number, "12");   // a malformed name: the server answers code "1"
        type(reg, R.id.et_img_code, "0000");
        type(reg, R.id.et_password, "password1");
        type(reg, R.id.et_repeat_password, "password1");
        type(reg, R.id.et_code, "123456");
        // With every field filled but a malformed account, the server's code has no message of its
        // own and shows net_error.
        clickToToast(reg, R.id.btn_submit, R.string.net_error);
    }

    @Test
    public void registrationMapsTheServersCodesAndTakesAnAreaCode() throws Exception {
        // The signed-in account serves as an already registered one for the last check.
        String taken = signIn();
        RegisterActivity reg = register("phone");
        click(reg, R.id.tv_area_code);
        // Peeking keeps the request code of the area-code request, needed to pass the result back.
        ShadowActivity.IntentForResult asked = shadowOf(reg).peekNextStartedActivityForResult();
        AreaCodeActivity areas = openNext();
        RecyclerView list = areas.findViewById(R.id.rv_public_recyclerview);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        row.performClick();
        assertTrue(areas.isFinishing());
        Intent picked = shadowOf(areas).getResultIntent();
        assertEquals(4944, shadowOf(areas).getResultCode());
        // Robolectric does not carry a result between activities it built separately, so the
        // picker's result code and intent are handed back by hand with the captured request code.
        shadowOf(reg).callOnActivityResult(asked.requestCode, 4944, picked);
        // The area code shown on the register screen must equal the tv_number of the picked row.
        assertEquals(((TextView) row.findViewById(R.id.tv_number)).getText(), ((TextView) reg.findViewById(R.id.tv_area_code)).getText());

        // A malformed phone with the right captcha gets a server code that the screen shows as
        // net_error.
        type(reg, R.id.et_account_number, "12");
        type(reg, R.id.et_img_code, server.lastCaptcha());
        clickToToast(reg, R.id.tv_send_code, R.string.net_error);
        String phone = "13911112222";
        type(reg, R.id.et_account_number, phone);
        String captcha = server.lastCaptcha();
        // A captcha chosen to differ from the real one gives login_code_error; the real one is
        // typed back next.
        type(reg, R.id.et_img_code, "0000".equals(captcha) ? "1111" : "0000");
        clickToToast(reg, R.id.tv_send_code, R.string.login_code_error);
        type(reg, R.id.et_img_code, captcha);
        type(reg, R.id.et_password, "password1");
        type(reg, R.id.et_repeat_password, "password1");
        type(reg, R.id.et_code, "123456");
        // Submitting before any code was sent to this number gives login_please_send_code.
        clickToToast(reg, R.id.btn_submit, R.string.login_please_send_code);
        click(reg, R.id.tv_send_code);
        idleUntil(() -> server.lastCode(phone) != null);
        type(reg, R.id.et_code, "000000".equals(server.lastCode(phone)) ? "111111" : "000000");
        clickToToast(reg, R.id.btn_submit, R.string.login_code_error);
        type(reg, R.id.et_code, server.lastCode(phone));
        // With the right code in place, an unknown invite code is the remaining error,
        // login_id_no_existent.
        type(reg, R.id.et_invite_code, "NOSUCH");
        clickToToast(reg, R.id.btn_submit, R.string.login_id_no_existent);

        // The signed-in account is already registered, and both sending and submitting report it.
        type(reg, R.id.et_account_number, taken);
        clickToToast(reg, R.id.tv_send_code, R.string.login_phone_or_email_register);
        clickToToast(reg, R.id.btn_submit, R.string.login_phone_or_email_register);
    }

    @Test
    public void retrievedPasswordLogsIn() throws Exception {
        String account = signIn();
        RetrieveActivity find = openRoute("/login/register/RetrieveActivity");
        // Sending a code checks the account only: empty, malformed, then unregistered.
        clickToToast(find, R.id.tv_send_code, R.string.login_email_and_phone);
        type(find, R.id.et_account_number, "no-address");
        clickToToast(find, R.id.tv_send_code, R.string.login_no_correct_phone_and_email);
        type(find, R.id.et_account_number, "13988887777");
        clickToToast(find, R.id.tv_send_code, R.string.login_unregistered);
        // Submit checks the passwords first, empty, repeat, mismatch, then length, where a
        // 5-letter one fails and newpass12 passes, and only then whether the account is
        // registered.
        clickToToast(find, R.id.btn_submit, R.string.login_seting_pwd);
        type(find, R.id.et_password, "newpass1");
        clickToToast(find, R.id.btn_submit, R.string.login_repeat_pwd);
        type(find, R.id.et_repeat_password, "newpass2");
        clickToToast(find, R.id.btn_submit, R.string.login_two_pwd_no);
        type(find, R.id.et_password, "short");
        type(find, R.id.et_repeat_password, "short");
        clickToToast(find, R.id.btn_submit, R.string.login_length_check);
        type(find, R.id.et_password, "newpass12");
        type(find, R.id.et_repeat_password, "newpass12");
        clickToToast(find, R.id.btn_submit, R.string.login_unregistered);
        type(find, R.id.et_account_number, account);
        // A registered account with no code sent yet gives login_before_send_code.
        clickToToast(find, R.id.btn_submit, R.string.login_before_send_code);
        String old = server.lastCode(account);
        click(find, R.id.tv_send_code);
        idleUntil(() -> !old.equals(server.lastCode(account)));
        // A code sure to differ from the sent one: 111111 when the real code is 000000, otherwise
        // 000000.
        type(find, R.id.et_code, "000000".equals(server.lastCode(account)) ? "111111" : "000000");
        clickToToast(find, R.id.btn_submit, R.string.login_code_error);
        type(find, R.id.et_code, server.lastCode(account));
        clickToToast(find, R.id.btn_submit, R.string.login_retrieve_success);
        assertTrue(find.isFinishing());

        VerificationActivity login = openRoute("/login/verification");
        type(login, R.id.et_password, "newpass12");
        // With language_state saved as true, a successful login then starts MainActivity, checked
        // by class name.
        SharedPreferencesUtils.getInstance().saveData("language_state", true);
        clickToToast(login, R.id.btn_login, R.string.login_success);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
