/*
 * Drives a withdrawal screen. On start it fetches coin parameters for the injected id, then fills
 * the balances, the fee text and the min/max limits. The user picks an address on a separate
 * screen that returns it through onActivityResult, requests a verification code, and submits.
 * Submit checks four fields in a fixed order, builds submitRegister and posts it; on success it
 * clears the inputs and opens the record screen. All three network requests are bound to the
 * activity's DESTROY event, so their callbacks stop once the activity is destroyed.
 */
package treex.ex.my.activity.property;

import android.content.Intent;
import android.text.InputFilter;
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CashierInputFilterUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.common.utils.TimerUtils;
import treex.ex.my.activity.property.bean.ParamsByCoinBean;
import treex.ex.my.activity.property.bean.TakeSuccessBean;

/**
 * @describe 提现
 */
@Route(path = "/my/activity/TakeActivity")
public class TakeActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_take_availableBalance)
    TextView tvTakeAvailableBalance;
    @BindView(R.id.tv_take_blockedBalances)
    TextView tvTakeBlockedBalances;
    @BindView(R.id.et_take_number)
    EditText etTakeNumber;
    @BindView(R.id.tv_take_address)
    TextView tvTakeAddress;
    @BindView(R.id.tv_take_serviceCharge)
    TextView tvTakeServiceCharge;
    @BindView(R.id.et_take_safePassword)
    EditText etTakeSafePassword;
    @BindView(R.id.tv_take_send_code)
    TextView tvTakeSendCode;
    @BindView(R.id.et_take_code)
    EditText etTakeCode;
    @BindView(R.id.btn_take_submit)
    Button btnTakeSubmit;
    @BindView(R.id.tv_take_tip)
    TextView tvTakeTip;
    @BindView(R.id.rl_take_address)
    RelativeLayout rlTakeAddress;
    /**
     * Filled from the "name" extra and inserted twice into the tip text in initData.
     */
    @Autowired
    String name;
    /**
     * Coin id from the "id" extra, 0 when absent. It is sent with the params and submit requests
     * and passed on to the address and record screens.
     */
    @Autowired
    int id;
    /**
     * Receives the address strings from each params response. The list is appended to and never
     * reset.
     */
    private List<String> data_list;
    private List<ParamsByCoinBean.Addresses> addressesList;
    /**
     * Rebuilt as a new map on every valid submit, so values from an earlier attempt never carry
     * over.
     */
    private Map<String, String> submitRegister;
    /**
     * Both min and max stay 0.0 until the params response arrives. They are only read by the
     * submit error toasts.
     */
    private double min;
    private double max;
    @Autowired
    boolean hasTag;
    /**
     * Set from the address screen's result. While it is empty, submit sends no "tag" key.
     */
    private String tag = "";

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_take;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_coin_Cash_title));
        setMenu(getString(R.string.mine_take_record));
    }

    @Override
    public void setMenuOnClickListener() {
        jumpDetailRecord();
    }

    /**
     * Shared by the menu button and by a successful submit. It passes the current coin id so the
     * record screen shows this coin.
     */
    private void jumpDetailRecord() {
        baseStartActivityWith("/my/activity/TakeRecordActivity")
                .withInt("id", id).navigation();
    }

    @Override
    protected void initData() {
        // Both lists must exist before getParamsByCoin starts, because its success callback
        // appends to data_list.
        addressesList = new ArrayList<>();
        data_list = new ArrayList<>();
        // The tip is three string resources with name placed between them twice.
        tvTakeTip.setText(getString(R.string.mine_take_forbid) + name + getString(R.string.mine_take_is)+name+getString(R.string.mine_take_property));
        getParamsByCoin();
        //CashierInputFilterUtils 自定义过滤器
        InputFilter[] filters = {new CashierInputFilterUtils(8)};
        // Every edit of the amount field passes through a CashierInputFilterUtils built with 8
        // before the text changes.
        etTakeNumber.setFilters(filters);
    }

    @OnClick({R.id.rl_take_address, R.id.btn_take_submit, R.id.tv_take_send_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_take_address:
                // Opened for a result with request code 8, passing flag -1, the coin id and
                // hasTag. The chosen address comes back through onActivityResult.
                baseStartActivityWith("/my/address")
                        .withInt("flag", -1)
                        .withInt("id", id)
                        .withBoolean("hasTag",hasTag)
                        .navigation(this, 8);
                break;
            case R.id.btn_take_submit:
                // Checks run in the order amount, address, safe password, code. The first empty
                // field shows its toast and nothing is sent.
                if (TextUtils.isEmpty(etTakeNumber.getText().toString())) {
                    showToast(getString(R.string.mine_take_number));
                } else if (TextUtils.isEmpty(tvTakeAddress.getText().toString())) {
                    showToast(getString(R.string.mine_select_take_address));
                } else if (TextUtils.isEmpty(etTakeSafePassword.getText().toString())) {
                    showToast(getString(R.string.mine_import_security_password));
                } else if (TextUtils.isEmpty(etTakeCode.getText().toString())) {
                    showToast(getString(R.string.login_code_hint));
                } else {
                    submitRegister = new HashMap<>();
                    submitRegister.put("code", etTakeCode.getText().toString());
                    submitRegister.put("address", tvTakeAddress.getText().toString());
                    submitRegister.put("amount", etTakeNumber.getText().toString());
                    // The coin id is sent as a decimal string, because every value in the map is a
                    // String.
                    submitRegister.put("id", String.valueOf(id));//币ID
                    submitRegister.put("safeWord", etTakeSafePassword.getText().toString());
                    // The tag key is added only when the last accepted address result carried a
                    // non-empty tag.
                    if (!TextUtils.isEmpty(tag)) {
                        submitRegister.put("tag", tag);
                    }
                    // This dialog is closed by each of takeSubmit's callbacks.
                    DialogUtils.showDialogLoading(this);
                    takeSubmit();
                }
                break;
            case R.id.tv_take_send_code:
                // Every sendCode callback closes this loading dialog again, whether the request
                // succeeds or fails.
                DialogUtils.showDialogLoading(this);
                sendCode();
                break;
        }
    }

    /**
     * @Desc 清空编辑框
     */
    private void clearEdit() {
        // The tag field is not touched, so it keeps its value until the next accepted address
        // result.
        etTakeCode.setText("");
        tvTakeAddress.setText("");
        etTakeNumber.setText("");
        etTakeSafePassword.setText("");
    }

    /**
     * @Desc 地址管理回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result code of 8 is accepted. Any other result, such as backing out of the
        // address screen, leaves the address and tag unchanged.
        if (resultCode == 8) {
            String address = data.getExtras().getString("address");
            // tag is overwritten on every accepted result rather than merged, so the newest
            // address decides whether a tag is sent.
            tag = data.getExtras().getString("tag");
            tvTakeAddress.setText(address);
        }
    }

    /**
     * Posts with no parameters. The countdown on the send-code text starts only on success, so a
     * failed request leaves that text as it was.
     */
    public void sendCode() {
        RequestUtils.post().url("/api/v1/account/sendCode").build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        TimerUtils.getInitialise().startTimer(tvTakeSendCode, 60, getString(R.string.login_resend_code));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error message is matched against the strings "1" to "6", each shown
                        // as its own string resource. Any other message shows the generic network
                        // error.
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
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Posts the submitRegister map, which onViewClicked must have built just before. Success
     * closes the dialog, toasts, clears the inputs and opens the record screen.
     */
    public void takeSubmit() {
        RequestUtils.post().url("/api/v1/account/withdrawCoin").params(submitRegister).build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<TakeSuccessBean>() {
                    @Override
                    public void onCallBackNext(TakeSuccessBean data) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.mine_submit_successfully));
                        clearEdit();
                        jumpDetailRecord();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Codes "1" to "9" and "100" to "102" map to resources. A message that
                        // matches none of them closes the dialog without a toast.
                        switch (e.getMessage()) {
                            case "1":
                                showToast(getString(R.string.mine_advanced_authentication_first));
                                break;
                            case "2":
                                // The limit from the last params response is appended as a double.
                                // For example, a min of 10 appears as "10.0", and before that
                                // response arrives it appears as "0.0".
                                showToast(getString(R.string.mine_min_money) + min);
                                break;
                            case "3":
                                showToast(getString(R.string.mine_max_money) + max);
                                break;
                            case "4":
                                showToast(getString(R.string.mine_prohibit_take));
                                break;
                            case "5":
                                showToast(getString(R.string.mine_not_sufficient_funds));
                                break;
                            case "6":
                                showToast(getString(R.string.mine_service_not_sufficient_funds));
                                break;
                            case "7":
                                showToast(getString(R.string.mine_take_limitation));
                                break;
                            case "8":
                                showToast(getString(R.string.mine_security_password_not_set_up));
                                break;
                            case "9":
                                showToast(getString(R.string.mine_security_password_error));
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

    /**
     * GET request with the coin id. Success fills the address lists, min, max, both balances and
     * the fee text, while the error callbacks only toast.
     */
    public void getParamsByCoin() {
        RequestUtils.get().url("/api/v1/account/getParamsByCoin")
                .addParams("id", String.valueOf(id))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<ParamsByCoinBean>() {
                    @Override
                    public void onCallBackNext(ParamsByCoinBean data) {
                        // addressesList is replaced by the server's list, and each entry's address
                        // string is then appended to data_list.
                        addressesList = data.getData().getAddresses();
                        for (int i = 0; i < addressesList.size(); i++) {
                            data_list.add(addressesList.get(i).getAddress());
                        }
                        min = data.getData().getMin();
                        max = data.getData().getMax();
                        tvTakeAvailableBalance.setText(getString(R.string.mine_available_balance) + MoneyUtils.decimal4ByUp(new BigDecimal(data.getData().getTotal())).toPlainString());
                        // frozen and rechargeFrozen are summed as doubles before formatting; for
                        // example, 1.5 and 0.25 show as 1.75 after the label.
                        tvTakeBlockedBalances.setText(getString(R.string.mine_blocked_balances) + MoneyUtils.decimal4ByUp(BigDecimal.valueOf(data.getData().getFrozen() + data.getData().getRechargeFrozen())).toPlainString());

                        // Each of the four branches below picks a format from the signs of
                        // feeAmount and feeRatio. The ratio is multiplied by 100 to show as a
                        // percent, and every branch ends with feeName and ")".
                        StringBuffer buffer = new StringBuffer();
                        //如果兩個都存在
                        if (data.getData().getFeeAmount() > 0 && data.getData().getFeeRatio() > 0) {
                            buffer.append(getString(R.string.mine_take_service_charge));
                            // stripTrailingZeros followed by toPlainString prints whole numbers
                            // without decimals. For example, a ratio of 0.5 becomes 50.0 and then
                            // prints as "50".
                            buffer.append(MoneyUtils.decimal8ByUp(BigDecimal.valueOf(data.getData().getFeeRatio() * 100)).stripTrailingZeros().toPlainString());
                            buffer.append("% + ");
                            // With ratio 0.5, amount 2 and feeName X, this branch yields the label
                            // followed by "50% + 2X)".
                            buffer.append(MoneyUtils.decimal8ByUp(BigDecimal.valueOf(data.getData().getFeeAmount())).stripTrailingZeros().toPlainString());
                            buffer.append(data.getData().getFeeName());
                            buffer.append(")");
                        }
                        //如果只存在数量
                        else if (data.getData().getFeeAmount() > 0 && data.getData().getFeeRatio() <= 0) {
                            buffer.append(getString(R.string.mine_take_service_charge));
                            buffer.append(MoneyUtils.decimal8ByUp(BigDecimal.valueOf(data.getData().getFeeAmount())).stripTrailingZeros().toPlainString());
                            buffer.append(data.getData().getFeeName());
                            buffer.append(")");
                        }
                        //如果只存在比例
                        else if (data.getData().getFeeAmount() <= 0 && data.getData().getFeeRatio() > 0) {
                            buffer.append(getString(R.string.mine_take_service_charge));
                            buffer.append(MoneyUtils.decimal8ByUp(BigDecimal.valueOf(data.getData().getFeeRatio() * 100)).stripTrailingZeros().toPlainString());
                            buffer.append("%");
                            buffer.append(data.getData().getFeeName());
                            buffer.append(")");
                        } else {
                            // Reached when both values are zero or negative, and shows a fee of
                            // "0".
                            buffer.append(getString(R.string.mine_take_service_charge));
                            buffer.append("0");
                            buffer.append(data.getData().getFeeName());
                            buffer.append(")");
                        }
                        // The StringBuffer is passed as a CharSequence, so no toString call is
                        // needed.
                        tvTakeServiceCharge.setText(buffer);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // initData opens no loading dialog before this request, so the dismiss
                        // call here has nothing of its own to close.
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }
}
