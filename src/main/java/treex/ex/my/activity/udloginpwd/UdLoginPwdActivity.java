/*
 * Lets a user change the login password with a verification code. Tapping the send-code view
 * requests a code and, on success, starts a 60-second countdown on that view. Submit checks the
 * inputs locally and only then posts the new password and code. A successful change logs the user
 * out: it deletes the stored session, posts login-state events on the EventBus, blanks the cookie
 * and opens the login verification screen before finishing. Each request opens the loading dialog
 * before it starts, and each of its callbacks closes it.
 */
package treex.ex.my.activity.udloginpwd;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.bean.LogInMsgBean;
import treex.ex.common.bean.MyLoginMsgBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.RegexUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.TimerUtils;

@Route(path = "/my/udloginpwd")
public class UdLoginPwdActivity extends BaseActivity {

    @BindView(R.id.UdLoginPwd_et_password)
    EditText UdLoginPwdEtPassword;
    @BindView(R.id.UdLoginPwd_et_repeatPwd)
    EditText UdLoginPwdEtRepeatPwd;
    @BindView(R.id.UdLoginPwd_tv_send_code)
    TextView UdLoginPwdTvSendCode;
    @BindView(R.id.UdLoginPwd_et_code)
    EditText UdLoginPwdEtCode;
    @BindView(R.id.UdLoginPwd_btn_submit)
    Button UdLoginPwdBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_udloginpwd;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.safety_updated_loginpwd));

    }

    @Override
    protected void initView() {

    }

    @OnClick({R.id.UdLoginPwd_btn_submit, R.id.UdLoginPwd_tv_send_code})
    public void onClick(View view){
        // Both clickable views share this handler, which picks a branch by view id.
        switch (view.getId()){
            case R.id.UdLoginPwd_btn_submit:
                // The checks run in order and stop at the first failure; a password that
                // RegexUtils.isChinese accepts gets the same length message as a short one.
                if (RegexUtils.isChinese(UdLoginPwdEtPassword.getText().toString())) {
                    showToast(getString(R.string.login_length_check));
                } else if (UdLoginPwdEtPassword.getText().toString().length() < 8) {
                    showToast(getString(R.string.login_length_check));
                } else if (UdLoginPwdEtRepeatPwd.getText().toString().length() < 8) {
                    showToast(getString(R.string.login_length_check));
                } else if (!TextUtils.equals(UdLoginPwdEtPassword.getText(), UdLoginPwdEtRepeatPwd.getText())) {
                    showToast(getString(R.string.login_two_pwd_no));
                } else if (UdLoginPwdEtCode.getText().toString().isEmpty()) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    // The dialog opened here is closed by the request callbacks in UdLoginPwd.
                    DialogUtils.showDialogLoading(this);
                    UdLoginPwd();
                }

                break;
            case R.id.UdLoginPwd_tv_send_code:
                // No local check runs before sending, and the request carries no parameters.
                DialogUtils.showDialogLoading(this);
                sendFindCode();
                break;
        }
    }

    public void sendFindCode() {
        RequestUtils.post()
                .url("/api/v1/account/sendCode")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        // Starts a countdown of 60 on the send-code view itself with
                        // login_resend_code as its text, and only then closes the dialog.
                        TimerUtils.getInitialise().startTimer(UdLoginPwdTvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        DialogUtils.dismissDialogLoading();
                        // Errors arrive as codes in the message; "1" and "2018" both show the
                        // network error, and a code not listed shows no toast.
                        switch (error.getMessage()) {
                            case "1":
                                showToast(getString(R.string.net_error));
                                break;
                            case "2":
                                showToast(getString(R.string.login_no_correct_phone_and_email));
                                break;
                            case "4":
                                showToast(getString(R.string.login_bindings));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "5":
                                showToast(getString(R.string.login_unregistered));
                                break;
                            case "6":
                                showToast(getString(R.string.login_disable));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        DialogUtils.dismissDialogLoading();
                        showToast(message);
                    }
                });
    }

    public void UdLoginPwd() {
        RequestUtils.post()
                .url("/api/v1/account/modPassWord")
                .addParams("pwd", UdLoginPwdEtRepeatPwd.getText().toString())
                .addParams("code", UdLoginPwdEtCode.getText().toString())
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.safety_udpwd_ok));
                        // The local session is deleted before the logout events are posted.
                        SessionDaoOpe.deletData(UdLoginPwdActivity.this);
                        EventBus.getDefault().post(new LogInMsgBean(""));
                        EventBus.getDefault().post(new MyLoginMsgBean(null));
                        // Stores the current cookie under a key equal to the saved userName, so
                        // with userName "u1" the old cookie is saved under "u1". The read must
                        // come before the next line blanks "Cookie", or an empty value would be
                        // saved.
                        SharedPreferencesUtils.getInstance().saveData(SharedPreferencesUtils.getInstance().
                                getString("userName", ""), SharedPreferencesUtils.getInstance().getString("Cookie", ""));
                        SharedPreferencesUtils.getInstance().saveData("Cookie", "");
                        baseStartActivity("/login/verification");
                        // Finishing after starting the login route leaves the verification screen
                        // in place of this one.
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        DialogUtils.dismissDialogLoading();
                        // Each listed code maps to its own string resource; an unlisted code shows
                        // no toast, though the dialog is already closed.
                        switch (error.getMessage()) {
                            case "100":
                                showToast(getString(R.string.login_please_send_code));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        DialogUtils.dismissDialogLoading();
                        showToast(message);
                    }
                });
    }
}
