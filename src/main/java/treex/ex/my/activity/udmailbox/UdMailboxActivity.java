/*
 * Changes the account's email address. The send-code action checks the email format, shows a
 * loading dialog, posts a bind-code request and starts a countdown on the send-code view once it
 * succeeds. Submit checks the email and the code, posts both, and on success asks for the session;
 * the userSession override then closes the dialog and finishes the screen. The fields are injected
 * by the generated view binder. Each request is tied to the activity lifecycle, and its error
 * callback turns server error messages into toasts.
 */
package treex.ex.my.activity.udmailbox;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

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

/**
 * Registered under this route path so other screens can open it by path instead of by class.
 */
@Route(path = "/my/udmailbox")
public class UdMailboxActivity extends BaseAppCompatActivity {
    /**
     * Filled by the generated binder before the click handlers can run, and set back to null on
     * unbind.
     */
    @BindView(R.id.udmailbox_et_email)
    EditText udmailboxEtEmail;
    @BindView(R.id.udmailbox_tv_send_code)
    TextView udmailboxTvSendCode;
    @BindView(R.id.udmailbox_et_code)
    EditText udmailboxEtCode;
    @BindView(R.id.udmailbox_btn_submit)
    Button udmailboxBtnSubmit;

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.safety_updated_mailbox));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_udmailbox;
    }

    /**
     * A non-null session dismisses the dialog opened on submit, confirms the change and finishes
     * the screen; null dismisses it too and shows the network error toast.
     */
    @Override
    public void userSession(SessionBean response) {
        super.userSession(response);
        if (response != null) {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.mine_mine_modify_sucesessed));
            finish();
        } else {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.net_error));
        }
    }

    @OnClick({R.id.udmailbox_tv_send_code, R.id.udmailbox_btn_submit})
    public void onClick(View view) {
        // Both bound views share this handler; the view id selects the request.
        switch (view.getId()) {
            case R.id.udmailbox_tv_send_code: //获取验证码
                // A bad address stops here before any dialog opens, so there is nothing to
                // dismiss.
                if (!RegexUtils.isEmail(udmailboxEtEmail.getText().toString())) {
                    showToast(getString(R.string.login_correct_email_address));
                    return;
                }
                // The dialog opened here is closed in every callback of sendFindCode.
                DialogUtils.showDialogLoading(this);
                // The value is sent unchanged as the "check" parameter.
                sendFindCode("1");

                break;
            case R.id.udmailbox_btn_submit:  // 确定
                // The email is checked before the code, so at most one toast shows per tap.
                if (!RegexUtils.isEmail(udmailboxEtEmail.getText().toString())) {
                    showToast(getString(R.string.login_correct_email_address));
                    return;
                } else if (TextUtils.isEmpty(udmailboxEtCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                    return;
                }
                DialogUtils.showDialogLoading(this);
                bindingEmail();

                break;
        }
    }


    //发送验证码
    public void sendFindCode(String type) {
        // The current email text is read when the request is built; areaCode is always sent fixed,
        // even though the name is an email.
        RequestUtils.post().url("/api/v1/account/sendBindCode")
                .addParams("name", udmailboxEtEmail.getText().toString())
                .addParams("check", type)
                .addParams("areaCode", "+86")
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onCallBackNext(String response) {
                        // The countdown starts only after the server accepts the request, so a
                        // failed send leaves the view usable at once.
                        TimerUtils.getInitialise().startTimer(udmailboxTvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // "1" and "2018" share the network-error toast; any other message only
                        // closes the dialog and shows no toast.
                        switch (e.getMessage()) {
                            case "1":
                            case "2018":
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
                        }
                    }
                });
    }


    //绑定邮箱
    public void bindingEmail() {
        // Sends the email and code as they are at submit time; changing the fields afterwards does
        // not affect this request.
        RequestUtils.post().url("/api/v1/account/modEmail2")
                .addParams("email", udmailboxEtEmail.getText().toString())
                .addParams("code", udmailboxEtCode.getText().toString())
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onCallBackNext(String response) {
                        // The loading dialog is deliberately left open here; the userSession
                        // override is where it is closed on both outcomes.
                        getSession();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The same message can mean different things per endpoint: here "2" shows
                        // the email-in-use toast, while in sendFindCode it shows a different one.
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "100":
                                showToast(getString(R.string.login_please_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "2":
                                showToast(getString(R.string.my_mail_used));
                                break;

                        }
                    }
                });
    }


    //解绑邮箱
    public void UntieEmail() {
        // Posts only the code, with no email, to a different endpoint than bindingEmail.
        RequestUtils.post().url("/api/v1/account/modEmail")
                .addParams("code", udmailboxEtCode.getText().toString())
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallbackErrorWithMsg(String msg) {

                        showToast(msg);
                    }

                    @Override
                    public void onCallBackNext(String response) {
                        // On success the title is set again and both inputs are cleared, so the
                        // screen is ready for a new address without finishing.
                        DialogUtils.dismissDialogLoading();
                        showToast("成功");

                        setTitle(getString(R.string.safety_updated_mailbox));
                        udmailboxEtEmail.setText("");
                        udmailboxEtCode.setText("");
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Codes match bindingEmail's except "2", which has no case here; unmatched
                        // messages show no toast.
                        switch (e.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "100":
                                showToast(getString(R.string.login_please_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;

                        }
                    }
                });
    }


}
