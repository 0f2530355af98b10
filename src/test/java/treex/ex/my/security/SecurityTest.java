/*
 * Drives a signed-in account through the security centre with Robolectric and checks screen texts
 * and toasts against a test server. The server hands out verification codes and can certify an
 * account directly. Every step uses the helpers inherited from MyScreens (signIn, route, click,
 * type, opened, settle, idleUntil). The private helpers here fill the primary-certification form,
 * request and type a fresh code, and pick photos for advanced certification. After each change a
 * test opens SafetyActivity again, so the rows show the updated account state.
 */
package treex.ex.my.security;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import treex.ex.R;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.login.verification.VerificationActivity;
import treex.ex.my.MyScreens;
import treex.ex.my.activity.card.ActivityAddBankCard;
import treex.ex.my.activity.card.ActivityBankCard;
import treex.ex.my.activity.highcertified.HighCertifiedActivity;
import treex.ex.my.activity.primarycertified.PrimaryCertificationActivity;
import treex.ex.my.activity.safety.SafetyActivity;
import treex.ex.my.activity.udmailbox.UdMailboxActivity;
import treex.ex.my.activity.udphone.UdPhoneActivity;

/** The security centre and the screens it opens: contacts, passwords, certification; bank cards. */
@RunWith(RobolectricTestRunner.class)
public class SecurityTest extends MyScreens {

    /**
     * Opens the security centre by its router path and lets queued work run, so the status rows
     * are filled before a test reads them.
     */
    private static SafetyActivity safety() throws Exception {
        SafetyActivity s = route("/my/activity/safety");
        settle();
        return s;
    }

    /**
     * Fills the primary-certification form twice. The five-digit ID number must be refused with
     * the safety_idcard_boundok toast. The 12 fixed digits plus account.substring(5) must then be
     * accepted and close the screen; for an 11-character account that appends the last six
     * characters, giving 18. The caller must be signed in as account and already on
     * PrimaryCertificationActivity.
     */
    private static void certify(String account, PrimaryCertificationActivity p) throws Exception {
        type(p, R.id.PrimaryCertification_et_neme, "Li Lei");
        type(p, R.id.PrimaryCertification_et_idnumber, "12345");
        click(p, R.id.PrimaryCertification_btn_submit);
        toast(R.string.safety_idcard_boundok);
        type(p, R.id.PrimaryCertification_et_idnumber, "110101199003" + account.substring(5));
        click(p, R.id.PrimaryCertification_btn_submit);
        // The success toast is read only after the screen finishes, because it follows the
        // server's answer to the submit.
        idleUntil(p::isFinishing);
        assertEquals(str(R.string.safety_Submission_success), lastToast());
    }

    /** Sends a code with the screen's button and types it in. */
    private static void code(Activity a, int send, int field, String to) throws Exception {
        // Keeping the previous code lets the wait tell a newly sent code from one left over from
        // an earlier send to the same address. When nothing was sent before, old is null and any
        // code ends the wait.
        String old = server.lastCode(to);
        click(a, send);
        idleUntil(() -> server.lastCode(to) != null && !server.lastCode(to).equals(old));
        // Types the code the server recorded, so the field holds exactly what was sent.
        type(a, field, server.lastCode(to));
    }

    @Test
    public void safetyCentreShowsTheAccountsStateFromTheMeTab() throws Exception {
        String account = signIn();
        // Reaches the centre through the me tab's grid cell at index 2 instead of by route.
        SafetyActivity s = cell(meTab(), 2);
        settle();
        // Before any certification, the phone row offers edit, the Youxiang, Chuji and Gaoji rows
        // offer identification, and the safety-password row offers setting.
        assertEquals(str(R.string.mine_quick_edit), text(s, R.id.Safety_PhoneStatus));
        assertEquals(str(R.string.mine_quick_identification), text(s, R.id.Safety_YouxiangStatus));
        assertEquals(str(R.string.mine_quick_identification), text(s, R.id.Safety_ChujiStatus));
        assertEquals(str(R.string.mine_quick_identification), text(s, R.id.Safety_GaojiStatus));
        assertEquals(str(R.string.mine_quick_setting), text(s, R.id.Safety_AnQuanPwd));
        // The toast must come before the form check: need_name_auth is shown, then the primary
        // form opens.
        click(s, R.id.Safety_rl_Gaoji);   // advanced needs the primary certification first
        assertEquals(str(R.string.need_name_auth), lastToast());
        assertTrue(opened() instanceof PrimaryCertificationActivity);
        // Server-side certification, with a safety password, moves the state on without the form.
        // The new screen shows Chuji as check, Gaoji as certified and the safety-password row as
        // edit.
        server.certify(account, "Li Lei", "safe1234");
        s = safety();
        assertEquals(str(R.string.mine_quick_check), text(s, R.id.Safety_ChujiStatus));
        assertEquals(str(R.string.safety_certified_ok), text(s, R.id.Safety_GaojiStatus));
        assertEquals(str(R.string.mine_quick_edit), text(s, R.id.Safety_AnQuanPwd));
        click(s, R.id.Safety_rl_Gaoji);
        // Once certified, the Gaoji row answers with certification_success.
        assertEquals(str(R.string.certification_success), lastToast());
    }

    @Test
    public void primaryCertificationThenShowsTheIdentity() throws Exception {
        String account = signIn();
        // Safety_rl_chuji opens PrimaryCertificationActivity, which certify fills.
        click(safety(), R.id.Safety_rl_chuji);
        certify(account, opened());
        SafetyActivity s = safety();
        assertEquals(str(R.string.mine_quick_check), text(s, R.id.Safety_ChujiStatus));
        // With primary certification done, the same row opens a screen that shows the stored
        // identity.
        click(s, R.id.Safety_rl_chuji);
        Activity ok = opened();
        settle();
        assertEquals(str(R.string.prove_name) + "Li Lei", text(ok, R.id.tv_name));
        // The ID number comes back masked: its first four digits, ten stars, then
        // account.substring(7). For an 11-character account that is 4 + 10 + 4 = 18 characters,
        // the length typed in certify.
        assertEquals(str(R.string.prove_id) + "1101**********" + account.substring(7), text(ok, R.id.tv_id_card));
    }

    /** Taps a photo slot and a popup choice; returns the intent started for the picture. */
    private static Intent pick(HighCertifiedActivity h, int slot, int choice) {
        // The popup is looked up as the application's latest popup window, so each call must come
        // right after its own slot tap. The intent returned is the next one started for result,
        // which the test then answers with receiveResult.
        click(h, slot);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(choice).performClick();
        return shadowOf(h).getNextStartedActivityForResult().intent;
    }

    private static void shown(HighCertifiedActivity h, int img) throws Exception {
        // A visible image view is taken as the slot holding its photo.
        idleUntil(() -> h.findViewById(img).getVisibility() == View.VISIBLE);
    }

    @Test
    public void advancedCertificationUploadsThreePhotos() throws Exception {
        String account = signIn();
        // Primary certification is done through the form first, because without it Gaoji sends the
        // user to that form (see the first test).
        certify(account, route("/my/primarycertified"));
        // Camera and storage permissions are granted to the application before any photo slot is
        // tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(safety(), R.id.Safety_rl_Gaoji);
        HighCertifiedActivity h = opened();
        // With no photos, submit names the front one. Once the front is set it names the back one,
        // so the slots are checked in order.
        click(h, R.id.highcertification_btn_submit);
        assertEquals(str(R.string.safety_no_front), lastToast());
        // Picked files live under the activity's cache directory.
        String dir = h.getCacheDir().getPath();
        Intent gallery = pick(h, R.id.highcertification_ll_front, R.id.tv_Album);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The Uri that jpeg returns for the file becomes the data of a RESULT_OK reply to the
        // ACTION_PICK request.
        shadowOf(h).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(jpeg(Uri.fromFile(new File(dir, "front.jpg")))));
        shown(h, R.id.highcertification_img_front);
        click(h, R.id.highcertification_btn_submit);
        assertEquals(str(R.string.safety_no_negative), lastToast());
        gallery = pick(h, R.id.highcertification_ll_negative, R.id.tv_Album);
        shadowOf(h).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(jpeg(Uri.fromFile(new File(dir, "back.jpg")))));
        shown(h, R.id.highcertification_img_negative);
        // the camera writes to the Uri it is handed
        Intent camera = pick(h, R.id.highcertification_ll_hand, R.id.tv_Photograph);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The picture is written at the EXTRA_OUTPUT Uri of the capture intent. The reply then
        // carries no data, because the image is at that Uri and not in the returned intent.
        jpeg(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(h).receiveResult(camera, Activity.RESULT_OK, null);
        shown(h, R.id.highcertification_img_hand);
        click(h, R.id.highcertification_btn_submit);
        idleUntil(h::isFinishing);
        assertEquals(str(R.string.safety_Submission_success), lastToast());
        // After submission Gaoji shows safety_auditing, and tapping it toasts my_auditing_ing.
        SafetyActivity s = safety();
        assertEquals(str(R.string.safety_auditing), text(s, R.id.Safety_GaojiStatus));
        click(s, R.id.Safety_rl_Gaoji);
        assertEquals(str(R.string.my_auditing_ing), lastToast());
    }

    @Test
    public void emailIsBoundUnboundAndReplaced() throws Exception {
        String account = signIn();
        // mail2 puts a b before the first address, so both addresses come from the account yet
        // differ.
        String mail = account + "@example.com", mail2 = "b" + mail;
        click(safety(), R.id.Safety_rl_Youxiang);
        Activity m = opened();
        assertEquals(str(R.string.mine_email_authorize), text(m, R.id.tv_title));
        // A malformed address is refused on the send tap with login_correct_email_address.
        type(m, R.id.udmailbox_et_email, "no-mail");
        click(m, R.id.udmailbox_tv_send_code);
        assertEquals(str(R.string.login_correct_email_address), lastToast());
        type(m, R.id.udmailbox_et_email, mail);
        code(m, R.id.udmailbox_tv_send_code, R.id.udmailbox_et_code, mail);
        // The right code is kept so the field can hold a wrong one first and be restored after the
        // login_code_error toast.
        String right = text(m, R.id.udmailbox_et_code);
        type(m, R.id.udmailbox_et_code, "x");
        click(m, R.id.udmailbox_btn_submit);
        toast(R.string.login_code_error);
        type(m, R.id.udmailbox_et_code, right);
        click(m, R.id.udmailbox_btn_submit);
        idleUntil(m::isFinishing);
        assertEquals(str(R.string.my_binding_success), lastToast());
        SafetyActivity s = safety();
        assertEquals(str(R.string.mine_quick_edit), text(s, R.id.Safety_YouxiangStatus));
        click(s, R.id.Safety_rl_Youxiang);   // now it unbinds the shown address
        m = opened();
        // The unbind screen is prefilled with the bound address and needs a fresh code sent to it.
        assertEquals(mail, text(m, R.id.udmailbox_et_email));
        code(m, R.id.udmailbox_tv_send_code, R.id.udmailbox_et_code, mail);
        click(m, R.id.udmailbox_btn_submit);
        idleUntil(m::isFinishing);
        // Finishing the unbind opens a new UdMailboxActivity for the replacement address. Its
        // success toast is mine_mine_modify_sucesessed, not the binding one.
        UdMailboxActivity n = opened();
        type(n, R.id.udmailbox_et_email, mail2);
        code(n, R.id.udmailbox_tv_send_code, R.id.udmailbox_et_code, mail2);
        click(n, R.id.udmailbox_btn_submit);
        idleUntil(n::isFinishing);
        assertEquals(str(R.string.mine_mine_modify_sucesessed), lastToast());
        click(safety(), R.id.Safety_rl_Youxiang);
        // The row's screen now opens prefilled with mail2, so the replacement was stored.
        assertEquals(mail2, text(opened(), R.id.udmailbox_et_email));
    }

    @Test
    public void phoneIsUnboundBoundAndReplaced() throws Exception {
        // Two sign-ins: other is an existing account whose number is later refused with
        // login_bindings. The test then acts as the second account.
        String other = signIn(), account = signIn();
        // phone2 and phone3 keep the account from its fourth character on and swap the first three
        // for 138 and 137.
        String phone2 = "138" + account.substring(3), phone3 = "137" + account.substring(3);
        click(safety(), R.id.Safety_rl_Phone);
        Activity v = opened();
        // With a phone bound, the row opens the unbind screen prefilled with the account itself,
        // which is the phone number here.
        assertEquals(str(R.string.safety_untie_phone), text(v, R.id.tv_title));
        assertEquals(account, text(v, R.id.Udphone_et_phone));
        code(v, R.id.Udphone_tv_send_code, R.id.Udphone_et_code, account);
        click(v, R.id.Udphone_btn_submit);
        idleUntil(v::isFinishing);
        // Finishing the unbind opens UdPhoneActivity for a new phone. The test keeps it as u and
        // comes back to it after binding from the centre.
        UdPhoneActivity u = opened();
        SafetyActivity s = safety();   // no phone now: the row binds one
        assertEquals(str(R.string.mine_quick_identification), text(s, R.id.Safety_PhoneStatus));
        click(s, R.id.Safety_rl_Phone);
        v = opened();
        // A two-digit number fails the format check on the send tap.
        type(v, R.id.Udphone_et_phone, "12");
        click(v, R.id.Udphone_tv_send_code);
        assertEquals(str(R.string.login_correct_phone), lastToast());
        type(v, R.id.Udphone_et_phone, other);
        click(v, R.id.Udphone_tv_send_code);
        toast(R.string.login_bindings);
        type(v, R.id.Udphone_et_phone, phone2);
        code(v, R.id.Udphone_tv_send_code, R.id.Udphone_et_code, phone2);
        click(v, R.id.Udphone_btn_submit);
        idleUntil(v::isFinishing);
        assertEquals(str(R.string.my_binding_success), lastToast());
        type(u, R.id.Udphone_et_phone, phone3);   // the new-phone screen the unbind opened
        code(u, R.id.Udphone_tv_send_code, R.id.Udphone_et_code, phone3);
        click(u, R.id.Udphone_btn_submit);
        idleUntil(u::isFinishing);
        // The phone row finally opens with phone3, so binding from u replaced phone2.
        click(safety(), R.id.Safety_rl_Phone);
        assertEquals(phone3, text(opened(), R.id.Udphone_et_phone));
    }

    @Test
    public void loginPasswordChangeChecksInputAndLogsOut() throws Exception {
        String account = signIn();
        click(safety(), R.id.Safety_rl_LoginPwd);
        Activity l = opened();
        // Submit checks in this order: length, the two entries matching, a code being typed, and a
        // code having been sent. "short1" fails the first check.
        type(l, R.id.UdLoginPwd_et_password, "short1");
        click(l, R.id.UdLoginPwd_btn_submit);
        assertEquals(str(R.string.login_length_check), lastToast());
        type(l, R.id.UdLoginPwd_et_password, "newpassword1");
        type(l, R.id.UdLoginPwd_et_repeatPwd, "newpassword2");
        click(l, R.id.UdLoginPwd_btn_submit);
        assertEquals(str(R.string.login_two_pwd_no), lastToast());
        type(l, R.id.UdLoginPwd_et_repeatPwd, "newpassword1");
        click(l, R.id.UdLoginPwd_btn_submit);
        assertEquals(str(R.string.login_code_hint), lastToast());
        // A code typed without pressing send is refused with login_please_send_code.
        type(l, R.id.UdLoginPwd_et_code, "123456");
        click(l, R.id.UdLoginPwd_btn_submit);
        toast(R.string.login_please_send_code);
        code(l, R.id.UdLoginPwd_tv_send_code, R.id.UdLoginPwd_et_code, account);
        String right = text(l, R.id.UdLoginPwd_et_code);
        type(l, R.id.UdLoginPwd_et_code, "x");
        click(l, R.id.UdLoginPwd_btn_submit);
        toast(R.string.login_code_error);
        type(l, R.id.UdLoginPwd_et_code, right);
        click(l, R.id.UdLoginPwd_btn_submit);
        idleUntil(l::isFinishing);
        assertEquals(str(R.string.safety_udpwd_ok), lastToast());
        // A successful change leaves no stored sessions and opens the login screen.
        assertTrue(SessionDaoOpe.queryAll(l).isEmpty());
        VerificationActivity login = opened();
        // Signing in with the new password must close the login screen.
        type(login, R.id.et_account_number, account);
        type(login, R.id.et_password, "newpassword1");
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
    }

    @Test
    public void safetyPasswordIsSetThenChanged() throws Exception {
        String account = signIn();
        // Without a safety password the row opens the set screen (safety_title_safetypwd). Once
        // one is set, the same row opens the change screen (safety_up_safetypwd).
        click(safety(), R.id.Safety_rl_AnQuanPwd);
        Activity p = opened();
        assertEquals(str(R.string.safety_title_safetypwd), text(p, R.id.tv_title));
        type(p, R.id.udsafetypwd_et_password, "safe12345");
        type(p, R.id.udsafetypwd_et_repeatPwd, "safe12345");
        code(p, R.id.udsafetypwd_tv_send_code, R.id.udsafetypwd_et_code, account);
        click(p, R.id.udsafetypwd_btn_submit);
        idleUntil(p::isFinishing);
        assertEquals(str(R.string.my_pwd_set), lastToast());
        SafetyActivity s = safety();
        assertEquals(str(R.string.mine_quick_edit), text(s, R.id.Safety_AnQuanPwd));
        click(s, R.id.Safety_rl_AnQuanPwd);
        Activity c = opened();
        assertEquals(str(R.string.safety_up_safetypwd), text(c, R.id.tv_title));
        type(c, R.id.udsafetypwd_et_password, "safe12345");
        type(c, R.id.udsafetypwd_et_repeatPwd, "safe12345");
        code(c, R.id.udsafetypwd_tv_send_code, R.id.udsafetypwd_et_code, account);
        click(c, R.id.udsafetypwd_btn_submit);
        // Reusing the current password is refused with safety_pwd_identical. A new code is
        // requested again before the next submit.
        toast(R.string.safety_pwd_identical);
        type(c, R.id.udsafetypwd_et_password, "safe67890");
        type(c, R.id.udsafetypwd_et_repeatPwd, "safe67890");
        code(c, R.id.udsafetypwd_tv_send_code, R.id.udsafetypwd_et_code, account);
        click(c, R.id.udsafetypwd_btn_submit);
        idleUntil(c::isFinishing);
        assertEquals(str(R.string.safety_udpwd_ok), lastToast());
    }

    @Test
    public void bankCardNeedsCertificationThenShowsAndModifies() throws Exception {
        String account = signIn();
        ActivityBankCard card = route("/bankcard/ActivityBankCard");
        settle();
        // With no card, the add layout is shown.
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_layout_add).getVisibility());
        click(card, R.id.ll_layout_add);
        ActivityAddBankCard add = opened();
        assertEquals(str(R.string.mine_add_bank_card), text(add, R.id.tv_title));
        type(add, R.id.et_bank_name, "Bank of Example");
        type(add, R.id.et_bank_branch, "Main Branch");
        type(add, R.id.et_bank_account, "6222020200112233445");
        // The code is sent before certification, and adding is refused with
        // mine_bank_card_limit_autho.
        code(add, R.id.tv_send_code, R.id.et_code, account);
        click(add, R.id.btn_add);
        toast(R.string.mine_bank_card_limit_autho);
        // Certification runs on its own screen while the add screen stays open. The same code,
        // kept from before, is then submitted after a wrong-code check.
        certify(account, route("/my/primarycertified"));
        String right = text(add, R.id.et_code);
        type(add, R.id.et_code, "x");
        click(add, R.id.btn_add);
        toast(R.string.login_code_error);
        type(add, R.id.et_code, right);
        click(add, R.id.btn_add);
        idleUntil(add::isFinishing);
        // After the add screen finishes, the list switches to the card layout.
        idleUntil(() -> card.findViewById(R.id.ll_layout_card).getVisibility() == View.VISIBLE);
        assertEquals("Bank of Example", text(card, R.id.tv_bank_name));
        // The card number is shown in groups of four: its 19 digits become 6222 0202 0011 2233
        // 445.
        assertEquals("6222 0202 0011 2233 445", text(card, R.id.tv_bank_id));
        click(card, R.id.tv_bank_modify);
        add = opened();
        assertEquals(str(R.string.mine_modify_bank_card), text(add, R.id.tv_title));
        // Modifying prefills the holder name from certification and the full card number without
        // spaces.
        assertEquals("Li Lei", text(add, R.id.et_name));
        assertEquals("6222020200112233445", text(add, R.id.et_bank_account));
    }
}
