/*
 * Lets the user bind an email address or unbind the current one, picking the mode by comparing the
 * injected title with the unbind string resource. After the fields are filled, initView sets the
 * title and initData locks the address in unbind mode. A tap on send-code validates the address
 * and requests a code. A tap on submit also requires a code and posts to the bind or unbind
 * endpoint. Each request opens the loading dialog before it starts and closes it in its callbacks,
 * except that a successful bind leaves it for userSession to close.
 */
package treex.ex.my.activity.udmailbox;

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

/**
 * Reachable through ARouter at this path; the Autowired fields below are filled from the launching
 * intent's extras.
 */
@Route(path = "/my/udmailbox/UdMailboxActivityMailboxActivity")
public class UdMailboxActivityMailboxActivity extends BaseAppCompatActivity {

    @BindView(R.id.udmailbox_et_email)
    EditText udmailboxEtEmail;
    @BindView(R.id.udmailbox_tv_send_code)
    TextView udmailboxTvSendCode;
    @BindView(R.id.udmailbox_et_code)
    EditText udmailboxEtCode;
    @BindView(R.id.udmailbox_btn_submit)
    Button udmailboxBtnSubmit;

    /**
     * Compared with the unbind string resource in three places to pick the mode, so it must match
     * that resource exactly for unbind behaviour.
     */
    @Autowired
    String UdMailboxTitle;
    @Autowired
    String email;

    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_udmailbox;
    }

    @Override
    protected void initView() {

        setTitle(UdMailboxTitle);

    }

    @Override
    protected void initData() {

        // In unbind mode the address comes from the intent extra and is made unfocusable, so the
        // email that the click handlers check and send is the injected one.
        if (UdMailboxTitle.equals(getString(R.string.safety_untie_mailbox))) {
            udmailboxEtEmail.setText(email);
            udmailboxEtEmail.setFocusable(false);
        }

    }

    @OnClick({R.id.udmailbox_btn_submit, R.id.udmailbox_tv_send_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.udmailbox_btn_submit:
                // Checks run in order: a malformed address shows its toast first, and the code is
                // tested for emptiness only once the address passes, so one tap shows at most one
                // message.
                if (!RegexUtils.isEmail(udmailboxEtEmail.getText().toString())) {
                    showToast(getString(R.string.login_correct_email_address));

                } else if (TextUtils.isEmpty(udmailboxEtCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    DialogUtils.showDialogLoading(this);
                    // Only the unbind title takes the unbind path, as in the send-code branch;
                    // any other title binds.
                    if (UdMailboxTitle.equals(getString(R.string.safety_untie_mailbox))) {
                        UntieEmail();
                    } else {
                        bindingEmail();
                    }

                }
                break;
            case R.id.udmailbox_tv_send_code:
                // Requesting a code needs only a valid address; the code field is not looked at.
                if (!RegexUtils.isEmail(udmailboxEtEmail.getText().toString())) {
                    showToast(getString(R.string.login_correct_email_address));
                } else {
                    DialogUtils.showDialogLoading(this);
                    // The check parameter is "" in unbind mode and "1" otherwise.
                    if (UdMailboxTitle.equals(getString(R.string.safety_untie_mailbox))) {
                        sendFindCode("");
                    } else {
                        sendFindCode("1");
                    }
                }
                break;
        }
    }

    //发送邮箱验证码
    public void sendFindCode(String check) {
        // Callers open the loading dialog first, and the success and both error callbacks close
        // it. Binding to DESTROY drops the response if the screen closes first, so late callbacks
        // do not reach a destroyed activity.
        RequestUtils.post().url("/api/v1/account/sendBindCode")
                .addParams("name", udmailboxEtEmail.getText().toString())
                .addParams("check", check)
                .addParams("areaCode", "").build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String s) {
                // Success starts the timer on the send-code text view with 60 and the resend label
                // before closing the dialog.
                TimerUtils.getInitialise().startTimer(udmailboxTvSendCode, 60, getString(R.string.login_resend_code));
                DialogUtils.dismissDialogLoading();
            }

            @Override
            public void onCallBackError(Throwable e) {
                DialogUtils.dismissDialogLoading();
                // The server's error code arrives as the exception message. "1" and "2018" share
                // the network-error toast, and any code not listed closes the dialog without a
                // message.
                switch (e.getMessage()) {
                    case "6":
                        showToast(getString(R.string.login_disable));
                        break;
                    case "2":
                        showToast(getString(R.string.login_no_correct_phone_and_email));
                        break;
                    case "5":
                        showToast(getString(R.string.login_unregistered));
                        break;
                    case "1":
                    case "2018":
                        showToast(getString(R.string.net_error));
                        break;
                    case "4":
                        showToast(getString(R.string.login_bindings));
                        break;
                    case "3":
                        showToast(getString(R.string.login_code_error));
                        break;
                }
            }

            // Failures that carry their own text show that text as is instead of a mapped
            // resource.
            @Override
            public void onCallbackErrorWithMsg(String msg) {
                DialogUtils.dismissDialogLoading();
                showToast(msg);
            }
        });

    }


    /**
     * Runs the base handling first. A non-null session counts as a successful bind and closes the
     * screen, while null leaves the screen open with a network-error toast; both paths close the
     * loading dialog.
     */
    @Override
    public void userSession(SessionBean sessionBean) {
        super.userSession(sessionBean);
        if (sessionBean != null) {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.my_binding_success));
            finish();
        } else {
            DialogUtils.dismissDialogLoading();
            showToast(getString(R.string.net_error));
        }
    }

    //绑定邮箱
    public void bindingEmail() {

        RequestUtils.post().url("/api/v1/account/addEmail")
                .addParams("email", udmailboxEtEmail.getText().toString())
                .addParams("code", udmailboxEtCode.getText().toString())
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String s) {
                // Success fetches the session without closing the loading dialog; userSession is
                // where this class closes it after a bind.
                getSession();

            }

            @Override
            public void onCallBackError(Throwable e) {
                DialogUtils.dismissDialogLoading();
                // The mapping differs from sendFindCode: "100", "101", "102" and "2018" take
                // string resources and "2" a literal message, while any other code closes the
                // dialog with no toast.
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
                    case "2":
                        showToast("\u90ae\u7bb1\u5df2\u88ab\u6ce8\u518c\u6216\u7ed1\u5b9a");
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

    //解绑邮箱
    public void UntieEmail() {
        // Unbinding posts only the code, not the address, so the email field here only gates the
        // submit check.
        RequestUtils.post().url("/api/v1/account/modEmail")
                .addParams("code", udmailboxEtCode.getText().toString()).build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String s) {
                DialogUtils.dismissDialogLoading();
                showToast("\u89e3\u7ed1\u6210\u529f");
                baseStartActivity("/my/udmailbox");
                finish();
            }

            @Override
            public void onCallBackError(Throwable e) {
                DialogUtils.dismissDialogLoading();
                // Same mapping as bindingEmail, except that "2" is not handled here.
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
