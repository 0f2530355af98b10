/*
 * Screen for adding or changing the user's bank card. ARouter injection fills the title, the type
 * flag and the card details from the launching intent; initView shows the title, and initData
 * pre-fills the form when type is true. The send-code text requests a verification code and starts
 * a countdown, and the add button posts the form with that code. Each request opens a loading
 * dialog that its result callbacks close. A successful save posts a SessionMessgeBean on EventBus
 * and closes the screen.
 */
package treex.ex.my.activity.card;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionMessgeBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.TimerUtils;

/**
 * 类说明 ：添加银行卡
 */
@Route(path = "/beankcard/ActivityAddBankCard")
public class ActivityAddBankCard extends BaseAppCompatActivity {

    @BindView(R.id.et_name)
    EditText etName;//名称
    @BindView(R.id.et_bank_name)
    EditText etBankName;//开户行
    @BindView(R.id.et_bank_branch)
    EditText etBankBranch;//银行支行
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;//银行账户
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;//发送验证码
    @BindView(R.id.et_code)
    EditText etCode;//验证码
    @Autowired
    String title;//标题
    @Autowired
    String name;//名字
    @Autowired
    String account;//卡号
    @Autowired
    String bankName;//银行
    @Autowired
    String bankBranch;//银行支行
    /**
     * true means an existing card is being changed and the form starts with its details; false,
     * which is also the default when the extra is absent, leaves the form empty.
     */
    @Autowired
    boolean type;

    @Override
    protected void initView() {
        setTitle(title);
    }

    @Override
    protected void initData() {
        if (type) {
            etName.setText(name);
            etBankName.setText(bankName);
            etBankBranch.setText(bankBranch);
            etBankAccount.setText(account);
        }
    }

    /**
     * The loading dialog opens before each request; onCallBackNext, onCallBackError and
     * onCallbackErrorWithMsg of that request close it.
     */
    @OnClick({R.id.tv_send_code, R.id.btn_add})
    public void onViewClicked(View view) {
        // Ids other than these two fall through without action, and no dialog opens for them.
        switch (view.getId()) {
            case R.id.tv_send_code:
                DialogUtils.showDialogLoading(this);
                sendCode();
                break;
            case R.id.btn_add:
                DialogUtils.showDialogLoading(this);
                saveBank();
                break;
        }
    }

    /**
     * 描述:保存银行卡
     */
    public void saveBank() {
        // Sends the account, bank name, branch and verification code as form parameters.
        // bindUntilEvent(DESTROY) ends the subscription when the activity is destroyed, so the
        // callbacks do not run on a destroyed screen.
        RequestUtils.post().url("/api/v1/account/saveBank")
                .addParams("account", etBankAccount.getText().toString())
                .addParams("bankName", etBankName.getText().toString())
                .addParams("bankBranch", etBankBranch.getText().toString())
                .addParams("code", etCode.getText().toString())
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String response) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // ActivityBankCard subscribes to SessionMessgeBean and reloads the session
                        // when it arrives, so the bank card page refreshes to show the saved card.
                        EventBus.getDefault().post(new SessionMessgeBean(""));
                        finish();

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error message carries a server code. For example, "102" shows the
                        // wrong-code text, and any code not listed here falls through to the
                        // generic network error.
                        switch (e.getMessage()) {
                            case "-2":
                                showToast(getString(R.string.mine_bank_card_limit_autho));
                                break;
                            case "100":
                                showToast(getString(R.string.mine_send_code));
                                break;
                            case "101"://发送频繁,稍候再试
                                showToast(getString(R.string.mine_send_validation_code_frequently));
                                break;
                            case "102":
                                showToast(getString(R.string.login_code_error));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        //显示错误msg
                        showToast(msg);
                    }
                });
    }

    public void sendCode() {
        // Posts with no parameters, so nothing from the form is sent. Its error codes use their
        // own table, separate from the one in saveBank.
        RequestUtils.post().url("/api/v1/account/sendCode")
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String response) {
                        // Starts a countdown of 60 on tvSendCode with the resend text before
                        // closing the dialog. Only success starts it, so a failed request leaves
                        // the button ready to retry.
                        TimerUtils.getInitialise().startTimer(tvSendCode, 60, ActivityAddBankCard.this.getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Codes "1" to "6" map to specific messages; "3" reuses the wrong-code
                        // text, and anything else shows the generic network error.
                        switch (e.getMessage()) {
                            case "1"://非法请求
                                showToast(getString(R.string.mine_illegal_request));
                                break;
                            case "2"://未绑定手机号
                                showToast(getString(R.string.mine_not_phone));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4"://手机号已被占用
                                showToast(getString(R.string.mine_has_been_registered));
                                break;
                            case "5"://账号不存在
                                showToast(getString(R.string.mine_not_registered));
                                break;
                            case "6"://该账号已被封禁
                                showToast(getString(R.string.mine_has_been_forbidden));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        //显示错误msg
                        showToast(msg);
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_add_bank_card;
    }
}
