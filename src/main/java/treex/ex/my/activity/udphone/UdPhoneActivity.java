/*
 * Screen for changing the account's bound mobile number. It validates the inputs, requests an SMS
 * code for the entered number, then submits the number with the code and, on success, calls
 * getSession. A loading dialog is shown before each request and dismissed in every callback path.
 * For the submit flow, userSession does the dismissing. Both requests are tied to the activity's
 * DESTROY event, and server error codes are turned into toasts.
 */
package treex.ex.my.activity.udphone;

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
 * Registered with ARouter under this path so the screen can be opened by path.
 */
@Route(path = "/my/udphone")
public class UdPhoneActivity extends BaseAppCompatActivity {

    @BindView(R.id.Udphone_et_phone)
    EditText UdphoneEtPhone;
    @BindView(R.id.Udphone_tv_send_code)
    TextView UdphoneTvSendCode;
    @BindView(R.id.Udphone_et_code)
    EditText UdphoneEtCode;
    @BindView(R.id.Udphone_btn_submit)
    Button UdphoneBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_udphone;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.safety_updated_phone));
    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.Udphone_btn_submit, R.id.Udphone_tv_send_code})
    public void onClick(View view) {
        // Both bound views share this handler, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.Udphone_tv_send_code:
                // Sending a code needs only a valid phone number; an empty or malformed number
                // shows the phone hint and sends no request or dialog.
                if (!RegexUtils.isMobileExact(UdphoneEtPhone.getText().toString())) {
                    showToast(getString(R.string.login_phone_hiht));
                } else {
                    DialogUtils.showDialogLoading(this);
                    sendFindCode("1");
                }
                break;
            case R.id.Udphone_btn_submit:
                // Submit checks the phone first, then requires a non-empty code. Only when both
                // pass do the dialog and the request start.
                if (!RegexUtils.isMobileExact(UdphoneEtPhone.getText().toString())) {
                    showToast(getString(R.string.login_phone_hiht));
                } else if (TextUtils.isEmpty(UdphoneEtCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    DialogUtils.showDialogLoading(this);
                    bindingPhone();
                }
                break;
        }
    }

    public void sendFindCode(String check) {
        // The area code is fixed, so every number is sent as +86. bindUntilEvent disposes the
        // subscription on DESTROY, so no callback touches the views of a destroyed activity.
        RequestUtils.post().url("/api/v1/account/sendBindCode")
                .addParams("name", UdphoneEtPhone.getText().toString())
                .addParams("check", check)
                .addParams("areaCode", "+86").build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String bean) {
                        // On success, TimerUtils starts a countdown of 60 on the send-code view
                        // with the resend label.
                        TimerUtils.getInitialise().startTimer(UdphoneTvSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable t) {
                        DialogUtils.dismissDialogLoading();
                        // The server's error code arrives as the exception message. "1" and "2018"
                        // share the network-error toast. A code not listed shows no toast, though
                        // the dialog is already gone.
                        switch (t.getMessage()) {
                            case "1":
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            case "2":
                                showToast(getString(R.string.login_no_correct_phone_and_email));
                                break;
                            //帐号不存在
                            case "5":
                                showToast(getString(R.string.login_unregistered));
                                break;
                            case "4":
                                showToast(getString(R.string.login_bindings));
                                break;
                            case "6":
                                showToast(getString(R.string.login_disable));
                                break;
                            //验证码错误
                            case "3":
                                showToast(getString(R.string.login_code_error));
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

    @Override
    public void userSession(SessionBean bean) {
        // The base handling runs first. A non-null bean counts as a successful bind, so the screen
        // toasts and closes; a null bean keeps the screen open with a network-error toast so the
        // user can retry.
        super.userSession(bean);
        if (bean != null) {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.my_binding_success));
            finish();
        } else {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.net_error));
        }
    }

    public void bindingPhone() {
        RequestUtils.post().url("/api/v1/account/modMobile2")
                .addParams("mobile", UdphoneEtPhone.getText().toString())
                .addParams("code", UdphoneEtCode.getText().toString())
                .addParams("areaCode", "+86").build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String bean) {
                        // The dialog is not dismissed here because both branches of userSession
                        // dismiss it.
                        getSession();
                    }

                    @Override
                    public void onCallBackError(Throwable t) {
                        DialogUtils.dismissDialogLoading();
                        // These codes differ from sendFindCode's even where the toast is the same:
                        // a wrong code is "3" there and "102" here.
                        switch (t.getMessage()) {
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                            //已被绑定
                            case "2":
                                showToast(getString(R.string.my_already_used));
                                break;
                            case "100":
                                showToast(getString(R.string.login_before_send_code));
                                break;
                            //发送短信频繁
                            case "101":
                                showToast(getString(R.string.login_send_frequently_code));
                                break;
                            //验证码错误
                            case "102":
                                showToast(getString(R.string.login_code_error));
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
