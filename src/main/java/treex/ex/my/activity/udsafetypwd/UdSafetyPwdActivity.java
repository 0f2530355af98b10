/*
 * Screen at route /my/udsafetypwd where the user sets or changes a safety password by typing it
 * twice and entering a verification code. The send-code view posts to the sendCode endpoint and,
 * on success, hands itself to a countdown timer. Submit checks the inputs locally, then posts pwd
 * and code to modSafeWord. On success it calls getSession, and userSession finishes the flow with
 * a toast and closes the screen. A loading dialog is shown before each request and dismissed in
 * every callback that ends that request. Title, injected from the intent, sets both the window
 * title and which success message appears.
 */
package treex.ex.my.activity.udsafetypwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.PostBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.RegexUtils;
import treex.ex.common.utils.TimerUtils;

@Route(path = "/my/udsafetypwd")
public class UdSafetyPwdActivity extends BaseAppCompatActivity {

    @BindView(R.id.udsafetypwd_et_password)
    EditText udsafetypwdEtPassword;
    @BindView(R.id.udsafetypwd_et_repeatPwd)
    EditText udsafetypwdEtRepeatPwd;
    @BindView(R.id.udsafetypwd_tv_send_code)
    TextView udsafetypwdTvSendCode;
    @BindView(R.id.udsafetypwd_et_code)
    EditText udsafetypwdEtCode;
    @BindView(R.id.udsafetypwd_btn_submit)
    Button udsafetypwdBtnSubmit;

    @Autowired
    String Title;


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Title comes from the intent extra and is null if the launcher did not supply it.
        setTitle(Title);
    }

    @Override
    public void userSession(SessionBean session) {
        super.userSession(session);
        // A null session is reported as a network error. The dialog is dismissed in both branches
        // because the modSafeWord success path leaves it open.
        if (session != null) {
            DialogUtils.dismissDialogLoading();
            // Opened to change a set password (safety_up_safetypwd) gives the changed toast. Any
            // other title (first setting) gets the my_pwd_set message.
            if (getString(R.string.safety_up_safetypwd).equals(Title)){
                showToast(getString(R.string.safety_udpwd_ok));
            }else {
                showToast(getString(R.string.my_pwd_set));
            }
            // The activity closes only on success, so after a failure the user stays here and can
            // retry.
            finish();

        } else {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.net_error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_udsafetypwd;
    }

    @OnClick({R.id.udsafetypwd_tv_send_code, R.id.udsafetypwd_btn_submit})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.udsafetypwd_tv_send_code) {
            // Requesting a code needs no input from this screen, so no local checks come first.
            DialogUtils.showDialogLoading(this);
            sendFindCode();
        } else if (id == R.id.udsafetypwd_btn_submit) {
            // Checks run in order and the first failure toasts and stops. For example, "abc12345"
            // and "abc12346" pass both length checks but fail the equality check, which shows
            // login_two_pwd_no. Chinese characters reuse the length message.
            if (RegexUtils.isChinese(udsafetypwdEtPassword.getText().toString())) {
                showToast(getString(R.string.login_length_check));
            } else if (udsafetypwdEtPassword.getText().toString().length() < 8) {
                showToast(getString(R.string.login_length_check));
            } else if (udsafetypwdEtRepeatPwd.getText().toString().length() < 8) {
                showToast(getString(R.string.login_length_check));
            } else if (!TextUtils.equals(udsafetypwdEtPassword.getText(), udsafetypwdEtRepeatPwd.getText())) {
                showToast(getString(R.string.login_two_pwd_no));
            } else if (udsafetypwdEtCode.getText().toString().isEmpty()) {
                showToast(getString(R.string.login_code_hint));
            } else {
                // This is the only submit branch that shows the dialog. userSession or an error
                // callback of UdSafetyPwd dismisses it.
                DialogUtils.showDialogLoading(this);
                UdSafetyPwd();
            }
        }
    }


    public void sendFindCode() {
        // The request carries no parameters.
        PostBuilder builder = RequestUtils.post().url("/api/v1/account/sendCode");
        // Binding until DESTROY disposes the request when the activity is destroyed, so these
        // callbacks do not touch a finished screen.
        builder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String response) {
                // The timer receives the send-code view, 60 and the resend label.
                TimerUtils.getInitialise().startTimer(udsafetypwdTvSendCode, 60, getString(R.string.login_resend_code));
                DialogUtils.dismissDialogLoading();
            }

            @Override
            public void onCallBackError(Throwable throwable) {
                DialogUtils.dismissDialogLoading();
                // The error message carries a code string. Both "1" and "2018" mean a network
                // error, and unknown codes show no toast, though the dialog is still dismissed.
                switch (throwable.getMessage()) {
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
                    default:
                        break;
                }

            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                DialogUtils.dismissDialogLoading();
                showToast(msg);
            }
        });
    }


    public void UdSafetyPwd() {
        PostBuilder builder = RequestUtils.post().url("/api/v1/account/modSafeWord");
        // The repeat field is sent, and the submit checks have already proved it equal to the
        // password field.
        builder.addParams("pwd", udsafetypwdEtRepeatPwd.getText().toString());
        builder.addParams("code", udsafetypwdEtCode.getText().toString());
        builder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String response) {
                // The dialog stays up here. userSession dismisses it once the session result
                // arrives.
                getSession();
            }

            @Override
            public void onCallBackError(Throwable throwable) {
                DialogUtils.dismissDialogLoading();
                // These codes differ from sendFindCode's: here "1" means the new password matches
                // the existing one, not a network error.
                switch (throwable.getMessage()) {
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
                    case "1":
                        showToast(getString(R.string.safety_pwd_identical));
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                // As in sendFindCode, the server's message text is toasted directly.
                DialogUtils.dismissDialogLoading();
                showToast(msg);
            }
        });
    }


}
