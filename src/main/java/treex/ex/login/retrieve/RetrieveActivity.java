/*
 * Runs the password-recovery screen, where the user enters an account, requests a verification
 * code, and then submits that code with a new password typed twice. onViewClicked checks the
 * inputs locally, shows a loading dialog and starts one of two POST requests. Each request's
 * callbacks dismiss that dialog and then either act on success or show a toast chosen by the error
 * message. Both requests are bound to the activity's DESTROY event, so their callbacks stop once
 * the screen is destroyed. The view fields are filled by the generated binder before any click can
 * reach the handler.
 */
package treex.ex.login.retrieve;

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
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.TimerUtils;

/**
 * Other screens pass this route path to ARouter to open this activity.
 */
@Route(path = "/login/register/RetrieveActivity")
public class RetrieveActivity extends BaseAppCompatActivity {
    /**
     * The fields stay package-private so the generated binder can assign and clear them directly.
     */
    @BindView(R.id.et_account_number)
    EditText etAccountNumber;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @BindView(R.id.btn_submit)
    Button btnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_retrieve;
    }

    /**
     * Nothing loads at start, because both requests are started only by clicks.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.login_retrieve_text));
    }

    @OnClick({R.id.tv_send_code, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                // The checks run in order and stop at the first failure, so an empty field is
                // reported before a mismatch, and the length test sees only matching passwords;
                // for example, 'abc1234' typed twice passes the equality check but fails here at 7
                // characters.
                if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    showToast(getString(R.string.login_seting_pwd));
                } else if (TextUtils.isEmpty(etRepeatPassword.getText().toString())) {
                    showToast(getString(R.string.login_repeat_pwd));
                } else if (!etPassword.getText().toString().equals(etRepeatPassword.getText().toString())) {
                    showToast(getString(R.string.login_two_pwd_no));
                } else if (etPassword.getText().toString().length() < 8) {
                    showToast(getString(R.string.login_length_check));
                } else {
                    // Only findPwd's callbacks close the dialog opened here, which is why each of
                    // them dismisses it.
                    DialogUtils.showDialogLoading(this);
                    findPwd();
                }
                break;
            case R.id.tv_send_code:
                // Only emptiness is checked here, and the account text is sent exactly as entered.
                if (TextUtils.isEmpty(etAccountNumber.getText().toString())) {
                    showToast(getString(R.string.login_email_and_phone));
                } else {
                    DialogUtils.showDialogLoading(this);
                    sendFindCode();
                }
                break;
            default:
                break;
        }
    }

    // 找回
    public void findPwd() {
        // Posts the account, the new password and the code under the keys name, pwd and code,
        // reading all three fields at the moment of the call.
        RequestUtils.post().url("/api/v1/findPwd")
                .addParams("name", etAccountNumber.getText().toString())
                .addParams("pwd", etPassword.getText().toString())
                .addParams("code", etCode.getText().toString())
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.login_retrieve_success));
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        DialogUtils.dismissDialogLoading();
                        // The error's message carries a status-code string, and each listed code
                        // picks a toast; unlisted codes only close the dialog and show no message.
                        String code = error.getMessage();
                        switch (code) {
                            case "4":
                                showToast(getString(R.string.login_unregistered));
                                break;
                            case "100":
                                showToast(getString(R.string.login_before_send_code));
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
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    // 获取验证码
    public void sendFindCode() {
        // Asks the server to send a recovery code to the entered account, and only a success
        // starts the resend timer.
        RequestUtils.post().url("/api/v1/sendFindCode")
                .addParams("name", etAccountNumber.getText().toString())
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        // Hands tvSendCode, the count 60 and the resend label to TimerUtils to
                        // start its timer, then closes the dialog.
                        TimerUtils.getInitialise().startTimer(tvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        DialogUtils.dismissDialogLoading();
                        String code = error.getMessage();
                        // The codes here differ from findPwd's: '4' shows the bindings string here
                        // but the unregistered string in findPwd, so the two tables cannot be
                        // shared.
                        switch (code) {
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
                            // '1' falls through to '2018', so both codes show the network-error
                            // toast.
                            case "1":
                            case "2018":
                                showToast(getString(R.string.net_error));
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
}
