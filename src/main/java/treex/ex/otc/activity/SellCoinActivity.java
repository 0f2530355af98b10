/*
 * Shows one sell offer for a coin and submits a sell request for it. initData fills in the price,
 * amount limits and coin unit from the item passed in, and reveals a checkbox for each payment
 * code the offer lists. initView mirrors the checkboxes into payWays and recomputes the total as
 * the amount is typed. On submit the inputs are checked and the checked codes are joined into
 * payWay before a POST is sent. Success opens the sell-order detail screen, posts RefreshOtcHome
 * and closes this screen; a failure maps the server's code to a toast.
 */
package treex.ex.otc.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.OtcCoinBean;
import treex.ex.otc.bean.QuickBuyReturnBean;
import treex.ex.otc.bean.event.RefreshOtcHome;

@Route(path = "/otc/SellCoinActivity")
public class SellCoinActivity extends BaseAppCompatActivity {

    /**
     * initData calls item.getId and item.getPayWay without a null check, so item must be injected
     * from the "item" extra before initData runs.
     */
    @Autowired
    OtcCoinBean.DataBean item;
    @Autowired
    String coinUrl;
    @Autowired
    String coinName;
    @Autowired
    String cid;
    @BindView(R.id.iv_coin)
    ImageView iv_coin;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_limit)
    TextView tv_limit;
    @BindView(R.id.et_account_number)
    EditText et_account_number;
    @BindView(R.id.et_account_pass)
    EditText et_account_pass;
    @BindView(R.id.tv_coin_unit)
    TextView tv_coin_unit;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.rb_bank)
    CheckBox rb_bank;
    @BindView(R.id.rb_zhifubao)
    CheckBox rb_zhifubao;
    @BindView(R.id.rb_wx)
    CheckBox rb_wx;
    /**
     * amount and safeWord are reread from the edit fields on every submit, and id is set once from
     * the item in initData.
     */
    private String amount = "";
    private String id = "";
    private String safeWord = "";
    /**
     * Holds the comma-separated codes built by payWayCreate; it is sent with the request and
     * forwarded to the detail screen on success.
     */
    String payWay = "";
    //银行，支付宝，微信
    boolean[] payWays = new boolean[]{false, false, false};

    @Override
    protected void initData() {
        setTitle(getString(R.string.otc_sell_) + coinName);
        // Concatenating with an empty string turns the id into text whatever its type.
        id = item.getId() + "";
        GlideUtils.getInstance().displayCurrencyImage(this, GdproApplication.strImageUrl + coinUrl, iv_coin);
        tv_price.setText(item.getPrice() + " CNY");
        tv_limit.setText(getString(R.string.limit_otc_count) + item.getMinAmount() + "~" + item
                .getMaxAmount() + " " + coinName);
        tv_coin_unit.setText(coinName);
        // Each box is made visible only when its code appears in the offer's payWay string. For
        // "0,2" the bank and wx boxes are shown, and rb_zhifubao keeps whatever visibility the
        // layout gives it.
        if (item.getPayWay().contains("2")) {
            rb_wx.setVisibility(View.VISIBLE);
        }
        if (item.getPayWay().contains("1")) {
            rb_zhifubao.setVisibility(View.VISIBLE);
        }
        if (item.getPayWay().contains("0")) {
            rb_bank.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initView() {
        // Mirroring check state into payWays lets payWayCreate read the choice at submit time
        // without querying the views.
        rb_bank.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[0] = isChecked);
        rb_zhifubao.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[1] = isChecked);
        rb_wx.setOnCheckedChangeListener((buttonView, isChecked) -> payWays[2] = isChecked);
        et_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Blank or non-numeric input shows a total of "0.00" instead of failing. Otherwise the
            // total is amount times unit price, multiplied as decimals.
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    double value = Double.parseDouble(s.toString().trim());
                    tv_total.setText(getString(R.string.total_otc_value) + MoneyUtils.multiply(value, item.getPrice()));
                } catch (NumberFormatException e) {
                    tv_total.setText(getString(R.string.total_otc_value) + "0.00");
                    e.printStackTrace();
                }
            }
        });
    }


    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        amount = et_account_number.getText().toString().trim();
        safeWord = et_account_pass.getText().toString().trim();
        // Checks run in the order amount, id, safe word, payment method, and the first one that
        // fails shows its toast and stops the submit.
        if (TextUtils.isEmpty(amount)) {
            showToast("请输入数量");
            return;
        }
        if (TextUtils.isEmpty(id)) {
            showToast("无效单");
            return;
        }
        if (TextUtils.isEmpty(safeWord)) {
            showToast("请输入安全密码");
            return;
        }
        // payWayCreate also sets payWay as a side effect, so it must run before the request
        // parameters are added.
        if (!payWayCreate()) {
            showToast("请至少选择一种支付方式");
            return;
        }
        // The loading dialog is dismissed in each of the three callbacks below.
        DialogUtils.showDialogLoading(this);
        RequestUtils.post()
                .url("/api/v1/account/appDealOtc")
                .addParams("amount", amount)
                .addParams("id", id)
                .addParams("safeWord", safeWord)
                .addParams("payWay", payWay)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<QuickBuyReturnBean>() {
                    @Override
                    public void onCallBackNext(QuickBuyReturnBean data) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // The detail screen receives the same offer and coin extras, plus the new
                        // order's id and status from the response converted to strings.
                        baseStartActivityWith("/otc/QuickOrderSellDetailActivity")
                                .withParcelable("item", item)
                                .withString("coinUrl", coinUrl)
                                .withString("coinName", coinName)
                                .withString("cid", cid)
                                .withString("payWay", payWay)
                                .withString("logId", "" + data.getData().getId())
                                .withString("status", "" + data.getData().getStatus())
                                .navigation();
                        // Notifies every EventBus subscriber registered for RefreshOtcHome, and
                        // then finish removes this screen.
                        EventBus.getDefault().post(new RefreshOtcHome());
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable userThrowable) {
                        DialogUtils.dismissDialogLoading();
                        // When the cause is present, cases "3" and "5" append its message to their
                        // toast text.
                        Throwable ax = userThrowable.getCause();
                        // The error message carries the server's result code as a string. Any code
                        // not listed falls through to the network-error toast.
                        switch (userThrowable.getMessage()) {
                            case "-100"://高级认证权限不足,请先进行高级认证
                                showToast(getString(R.string.p_hight_auth));
                                break;
                            case "-1"://非法操作
                                showToast(getString(R.string.illeg_ope));
                                break;
                            case "-26"://禁止OTC交易
                                showToast(getString(R.string.forbid_otc));
                                break;
                            case "2"://未设置交易密码
                                showToast(getString(R.string.trading_no_pwd));
                                break;
                            case "3"://资金密码有误
                                if (ax != null) {
                                    showToast(getString(R.string.mine_security_password_error) + ax.getMessage());
                                } else {
                                    showToast(getString(R.string.mine_security_password_error));
                                }
                                break;
                            case "4"://您的交易已被取消
                                showToast(getString(R.string.canceled));
                                break;
                            case "5"://剩余可交易额度不足
                                if (ax != null) {
                                    showToast(getString(R.string.remain_deal_count) + ax.getMessage());
                                } else {
                                    showToast(getString(R.string.remain_deal_not_enought));
                                }
                                break;
                            case "6"://超过买入次数
                                showToast(getString(R.string.out_l_num));
                                break;
                            case "7"://货币金额不足
                                showToast(getString(R.string.money_enought));
                                break;
                            case "8"://不能进行自交易
                                showToast(getString(R.string.no_self_deal));
                                break;
                            case "9"://密码错误次数过多已冻结,请两小时后再试！
                                showToast(getString(R.string.pass_error_2_hour));
                                break;
                            case "20"://超过买入限额
                                showToast(getString(R.string.out_limit_num));
                                break;
                            case "12"://您还未绑定银行卡
                                showToast(getString(R.string.no_bank_bind));
                                break;
                            case "13"://您还未绑定支付宝
                                showToast(getString(R.string.no_ali_pay));
                                break;
                            case "14"://您还未绑定微信
                                showToast(getString(R.string.no_wx_pay));
                                break;
                            case "10"://您还未设置任意支付方式
                                showToast(getString(R.string.no_pay_way));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Shows the server-supplied text as it is, without any code mapping.
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    /**
     * Builds payWay from the checked boxes in fixed order. For example, bank and wx checked give
     * "0,2,", which is trimmed to "0,2". With nothing checked it returns false and leaves payWay
     * as it was after the previous call.
     */
    private boolean payWayCreate() {
        StringBuilder s = new StringBuilder();
        s.append(payWays[0] ? "0," : "")
                .append(payWays[1] ? "1," : "")
                .append(payWays[2] ? "2," : "");
        if (TextUtils.isEmpty(s.toString())) {
            return false;
        }
        // Dropping the last character removes the trailing comma that each append leaves.
        payWay = s.substring(0, s.length() - 1);
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_otc_;
    }
}
