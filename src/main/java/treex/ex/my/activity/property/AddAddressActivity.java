/*
 * Screen for adding an address-book entry, where the user enters a name, an address, an optional
 * tag and a verification code. Tapping the send-code text requests a code and starts a countdown
 * on that text. Tapping submit checks the required fields, builds paramsAddress and posts it
 * through addAddress. Both requests show a loading dialog that each callback dismisses, and both
 * are bound to the activity's DESTROY event. Success, the base back action and the back key all go
 * through resultInfo, which sets result code 6 and finishes.
 */
package treex.ex.my.activity.property;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.TimerUtils;
import treex.ex.my.activity.address.AddresslListActivity;

/**
 * desc for:地址薄
 */
@Route(path = "/my/activity/AddAddressActivity")
public class AddAddressActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_take_addressName)
    EditText etTakeAddressName;
    @BindView(R.id.et_take_address)
    EditText etTakeAddress;
    @BindView(R.id.et_take_tag)
    EditText etTakeTag;
    @BindView(R.id.bt_address_submit)
    Button btAddressSubmit;

    @BindView(R.id.tv_address_send_code)
    TextView tvAddressSendCode;
    @BindView(R.id.et_address_code)
    EditText etAddressCode;
    @BindView(R.id.rl_address_code)
    RelativeLayout rlAddressCode;

    /**
     * Rebuilt on every valid submit and read by addAddress, so addAddress must only run after
     * onViewClicked has filled it.
     */
    private Map<String, String> paramsAddress;

    /**
     * Filled from intent extras by the router's injector. id is sent with the new entry, and
     * hasTag decides whether the tag field is shown.
     */
    @Autowired
    int flag;
    @Autowired
    int id;
    @Autowired
    boolean hasTag;


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_add_address;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_add_address));
    }

    @Override
    protected void initData() {
        // With hasTag false the tag field is GONE, so the user cannot fill it.
        etTakeTag.setVisibility(hasTag ? View.VISIBLE : View.GONE);
    }

    @Override
    public void back() {
        resultInfo();
    }

    @OnClick({R.id.bt_address_submit, R.id.tv_address_send_code})
    public void onViewClicked(View view) {
        // Both clickable views share this handler, so the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            case R.id.bt_address_submit:
                String text = etTakeAddressName.getText().toString();
                // Checks run in the order name, address, code, and only the first empty field is
                // reported; the tag is optional. A value of only spaces passes these checks,
                // unlike the trimmed tag check below.
                if (TextUtils.isEmpty(text)) {
                    showToast(getString(R.string.mine_input_address_name));
                } else if (TextUtils.isEmpty(etTakeAddress.getText().toString())) {
                    showToast(getString(R.string.mine_import_address));
                }else if (TextUtils.isEmpty(etAddressCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    DialogUtils.showDialogLoading(this);
                    paramsAddress = new HashMap<>();
                    paramsAddress.put("address", etTakeAddress.getText().toString());
                    // The entered name is sent under the key flag, while the injected id travels
                    // under id as a decimal string.
                    paramsAddress.put("flag", etTakeAddressName.getText().toString());
                    paramsAddress.put("id", String.valueOf(id));
                    paramsAddress.put("code", etAddressCode.getText().toString());
                    // The tag is trimmed only for this test; a non-blank tag is sent untrimmed.
                    if (!TextUtils.isEmpty(etTakeTag.getText().toString().trim())) {
                        paramsAddress.put("tag", etTakeTag.getText().toString());
                    }
                    addAddress();
                }
                break;
            case R.id.tv_address_send_code:
                // The dialog is dismissed by whichever sendCode callback fires.
                DialogUtils.showDialogLoading(this);
                sendCode();
                break;
        }
    }

    /**
     * Posts paramsAddress to the add-address endpoint. The subscription ends when the activity is
     * destroyed, so a late response no longer touches its views.
     */
    public void addAddress() {
        RequestUtils.post()
                .url("/api/v1/account/addAddress")
                .params(paramsAddress)
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String response) {
                        showToast(getString(R.string.mine_add_succeed));
                        // On success the activity returns result code 6 to its caller and closes.
                        resultInfo();
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error message carries a code string. Each known code maps to its own
                        // text, and any other code falls back to the generic network error.
                        switch (e.getMessage()) {
                            case "100":
                                showToast(getString(R.string.mine_send_code));
                                break;
                            case "101":
                                showToast(getString(R.string.mine_send_validation_code_frequently));
                                break;
                            case "102":
                                // The cause's message is inserted into the toast between fixed
                                // text. If there is no cause, the call throws and the plain
                                // code-error text is shown instead.
                                try {
                                    showToast(getString(R.string.login_code_error) + "," + "剩余" + e.getCause().getMessage() + "次");
                                } catch (Exception e1) {
                                    showToast(getString(R.string.login_code_error));
                                }
                                break;
                            default:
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

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key triggers resultInfo, and the event is still passed to
        // the superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            resultInfo();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void resultInfo() {
        // Result code 6 is what the caller receives from this screen; the intent only names
        // AddresslListActivity and carries no extras.
        setResult(6, new Intent(this, AddresslListActivity.class));
        this.finish();
    }
    //获取授权码
    public void sendCode() {
        // Posts to the send-code endpoint with no parameters, under the same DESTROY binding as
        // addAddress.
        RequestUtils.post()
                .url("/api/v1/account/sendCode")
                .build()
                .compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String response) {
                        // On success a countdown of 60 starts on the send-code text, with the
                        // resend label passed along.
                        TimerUtils.getInitialise().startTimer(tvAddressSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // These codes are a separate set from those in addAddress; unknown codes
                        // show the generic network error.
                        switch (e.getMessage()) {
                            case "1":
                                showToast(getString(R.string.mine_illegal_request));
                                break;
                            case "2":
                                showToast(getString(R.string.mine_not_phone));
                                break;
                            case "3":
                                showToast(getString(R.string.login_code_error));
                                break;
                            case "4":
                                showToast(getString(R.string.mine_has_been_registered));
                                break;
                            case "5":
                                showToast(getString(R.string.mine_not_registered));
                                break;
                            case "6":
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
                        showToast(msg);
                    }
                });
    }
}
