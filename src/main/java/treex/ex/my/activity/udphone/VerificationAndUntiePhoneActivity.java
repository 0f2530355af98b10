/*
 * Screen that either binds a new mobile number to the account or unbinds the current one. The mode
 * is chosen by comparing the injected phoneTitle with the untie-phone string resource. That
 * comparison decides whether initData prefills and locks the number, which check value the code
 * request sends, and which request submit runs. Each click validates the input, shows a loading
 * dialog and posts a request tied to the activity lifecycle until DESTROY. The callbacks dismiss
 * the dialog and turn error codes into toasts, except a successful bind, which leaves the dialog
 * up until userSession.
 */
package treex.ex.my.activity.udphone;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.RegexUtils;
import treex.ex.common.utils.TimerUtils;

@Route(path = "/my/udphone/VerificationAndUntiePhoneActivity")
public class VerificationAndUntiePhoneActivity extends BaseAppCompatActivity {

    @BindView(R.id.Udphone_et_phone)
    EditText UdphoneEtPhone;
    @BindView(R.id.Udphone_tv_send_code)
    TextView UdphoneTvSendCode;
    @BindView(R.id.Udphone_et_code)
    EditText UdphoneEtCode;
    @BindView(R.id.Udphone_btn_submit)
    Button UdphoneBtnSubmit;

    /**
     * Set from the intent by the generated injector; initData and onClick call equals on it, so it
     * must be present before they run.
     */
    @Autowired
    String phoneTitle;  //  手机标题
    @Autowired
    String phone; //手机号

    @Override protected int getLayoutId() {
        return R.layout.safety_activity_udphone;
    }

    @Override protected void initView() {
        setTitle(phoneTitle);
    }

    @Override protected void initData() {
        // In untie mode the passed number is shown and made non-focusable so it cannot be edited;
        // in bind mode the field starts empty for the new number.
        if (phoneTitle.equals(getString(R.string.safety_untie_phone))) {
            UdphoneEtPhone.setText(phone);
            UdphoneEtPhone.setFocusable(false);
        }
    }

    @OnClick({R.id.Udphone_tv_send_code, R.id.Udphone_btn_submit}) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Udphone_tv_send_code:
                // An invalid number only shows a toast, so no dialog is opened and no request is
                // sent.
                if (!RegexUtils.isMobileExact(UdphoneEtPhone.getText().toString())) {
                    showToast(getString(R.string.login_correct_phone));
                } else {
                    DialogUtils.showDialogLoading(this);
                    // The check parameter is the only difference between modes here: an empty
                    // string in untie mode and "1" in bind mode.
                    if (phoneTitle.equals(getString(R.string.safety_untie_phone))) {
                        sendFindCode("");
                    } else {
                        sendFindCode("1");
                    }
                }
                break;
            case R.id.Udphone_btn_submit:
                // Submit checks the number first, then a non-empty code; the dialog is shown and a
                // request sent only when both checks pass.
                if (!RegexUtils.isMobileExact(UdphoneEtPhone.getText().toString())) {
                    showToast(getString(R.string.login_correct_phone));
                } else if (TextUtils.isEmpty(UdphoneEtCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    DialogUtils.showDialogLoading(this);
                    if (phoneTitle.equals(getString(R.string.safety_untie_phone))) {
                        UntiePhone();
                    } else {
                        bindingPhone();
                    }
                }
                break;
            default:
                break;
        }
    }

    //发送验证码-检测绑定关系
    public void sendFindCode(String check) {
        // Posts the typed number with the check flag; bindUntilEvent ends the stream when the
        // activity reaches DESTROY, so callbacks stop after that.
        RequestUtils.post()
                .url("/api/v1/account/sendBindCode")
                .addParams("name", UdphoneEtPhone.getText().toString())
                .addParams("check", check)
                .addParams("areaCode", "+86") //这里由于写的写死默认传了中国
                .build()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // On success the send-code view, the count 60 and the resend label go to
                        // the shared timer before the dialog is dismissed.
                        TimerUtils.getInitialise()
                                .startTimer(UdphoneTvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The exception message carries a status code: "2018" and "1" share the
                        // network-error toast, and any unlisted code closes the dialog without a
                        // message.
                        switch (e.getMessage()) {
                            case "2018":
                            case "1":
                                showToast(getString(R.string.net_error));
                                break;
                            case "2":
                                showToast(getString(R.string.login_no_correct_phone_and_email));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.login_bindings));
                                break;
                            case "5":
                                showToast(getString(R.string.login_unregistered));
                                break;
                            case "6":
                                showToast(getString(R.string.login_disable));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        // Used when the error arrives with text of its own, which is shown
                        // unchanged.
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * Ends the bind flow, since a successful addMobile calls getSession() instead of dismissing
     * the dialog. With a null session the dialog is also dismissed, and only the network error
     * is shown.
     */
    @Override
    public void userSession(SessionBean session) {
        super.userSession(session);
        if (session != null) {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.my_binding_success));
            finish();
        } else {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.net_error));
        }
    }

    //绑定新手机号
    public void bindingPhone() {
        // Posts the new number, the typed code and the fixed area code; bindUntilEvent ties the
        // request to the activity lifecycle as in sendFindCode.
        RequestUtils.post()
                .url("/api/v1/account/addMobile")
                .addParams("mobile", UdphoneEtPhone.getText().toString())
                .addParams("code", UdphoneEtCode.getText().toString())
                .addParams("areaCode", "+86")  //这里由于写的写死默认传了中国
                .build()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // The loading dialog is deliberately left open here.
                        getSession();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // This request uses its own code set: "100", "101" and "102" each map to a
                        // separate login prompt, "2" shows the already-used message, and unlisted
                        // codes show nothing.
                        switch (e.getMessage()) {
                            case "100":
                                showToast(getString(R.string.login_before_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "2":
                                showToast(getString(R.string.my_already_used));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessage);
                    }
                });
    }

    //解绑手机号
    public void UntiePhone() {
        // Only the typed code is posted, with neither the number nor the area code.
        RequestUtils.post()
                .url("/api/v1/account/modMobile")
                .addParams("code", UdphoneEtCode.getText().toString())
                .build()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // On success the screen opens the "/my/udphone" route and finishes, so
                        // going back does not return to this screen.
                        DialogUtils.dismissDialogLoading();
                        baseStartActivity("/my/udphone");
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Same codes as bindingPhone except that there is no "2" case and "100"
                        // uses the please-send-code prompt instead.
                        switch (e.getMessage()) {
                            case "100":
                                showToast(getString(R.string.login_please_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessage);
                    }
                });
    }
}
