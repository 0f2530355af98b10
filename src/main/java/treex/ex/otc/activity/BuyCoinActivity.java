/*
 * Screen for a quick OTC buy of one listed offer, reached by the route /otc/BuyCoinActivity. The
 * offer and its display values arrive as launch extras. initData fills the price, the limit and
 * the payment choices the offer accepts, and initView keeps payWay in step with the radio group
 * and recomputes the total as the amount is typed. Tapping submit runs submit, which validates the
 * amount, offer id and trade password and posts them with payWay. On success it opens the order
 * detail screen, posts RefreshOtcHome and closes; server error codes are mapped to toast messages.
 */
package treex.ex.otc.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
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

/**
 * 快速 购买
 */
@Route(path = "/otc/BuyCoinActivity")
public class BuyCoinActivity extends BaseAppCompatActivity {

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
    @BindView(R.id.rg_select_pay)
    RadioGroup rg_select_pay;
    @BindView(R.id.rb_bank)
    RadioButton rb_bank;
    @BindView(R.id.rb_zhifubao)
    RadioButton rb_zhifubao;
    @BindView(R.id.rb_wx)
    RadioButton rb_wx;

    /**
     * The offer being bought. initData and the running total both read it without a null check, so
     * it must be supplied.
     */
    @Autowired
    OtcCoinBean.DataBean item;
    @Autowired
    String coinName;
    @Autowired
    String cid;
    @Autowired
    String coinUrl;
    @Autowired
    String userId;

    /**
     * Payment code sent with the order: "0" for rb_bank, "1" for rb_zhifubao, "2" for rb_wx. It
     * starts as "0" until initData or the radio group changes it.
     */
    String payWay = "0";
    /**
     * These three are refilled from the inputs and the offer on each submit and then sent as
     * request parameters.
     */
    private String amount = "";
    private String id = "";
    private String safeWord = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_otc;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.otc_buy_) + coinName);
        // The offer id is turned into a string for the request; submit refuses to post while it is
        // empty.
        id = item.getId() + "";
        GlideUtils.getInstance().displayCurrencyImage(this, GdproApplication.strImageUrl + coinUrl, iv_coin);
        tv_price.setText(item.getPrice() + " CNY");
        tv_limit.setText(getString(R.string.limit_otc_count) + item.getMinAmount() + "~" + item.getMaxAmount() + " " + coinName);
        tv_coin_unit.setText(coinName);

        // The checks run in the order 2, 1, 0, and each match shows and checks its button and
        // overwrites payWay, so the last match wins. For a pay-way string of "1,2", rb_wx is
        // checked first, then rb_zhifubao, leaving payWay "1". contains is a plain substring test.
        if (item.getPayWay().contains("2")) {     //微信支付
            rb_wx.setVisibility(View.VISIBLE);
            rb_wx.setChecked(true);
            payWay = "2";
        }

        if (item.getPayWay().contains("1")) {     //支付宝支付
            rb_zhifubao.setVisibility(View.VISIBLE);
            rb_zhifubao.setChecked(true);
            payWay = "1";

        }


        // When bank card is accepted it wins over both other choices. If no code matches, no
        // button is checked here and payWay keeps "0".
        if (item.getPayWay().contains("0")) {     //银行卡支付
            rb_bank.setVisibility(View.VISIBLE);
            rb_bank.setChecked(true);
            payWay = "0";
        }
    }

    @Override
    protected void initView() {
        //支付方式
        rg_select_pay.setOnCheckedChangeListener((group, checkedId) -> {
            // Uses the same codes as initData, so the value sent always follows the button the
            // user leaves checked; an unknown id leaves payWay unchanged.
            switch (checkedId) {
                case R.id.rb_bank:
                    payWay = "0";
                    break;
                case R.id.rb_wx:
                    payWay = "2";
                    break;
                case R.id.rb_zhifubao:
                    payWay = "1";
                    break;
            }
        });

        //计算总金额
        et_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String totalStr = s.toString().trim();
                // Text that is not a number, such as "" after clearing the field or a lone ".",
                // makes parseDouble throw, and the total then reads 0.00 instead of keeping a
                // stale value.
                try {
                    double total = Double.parseDouble(totalStr);
                    // Total is the typed amount times the unit price, for example 2.5 × 6.8 =
                    // 17.0, multiplied as decimals so no binary rounding tail shows.
                    tv_total.setText(getString(R.string.total_otc_value) + MoneyUtils.multiply(total, item.getPrice()));
                } catch (NumberFormatException e) {
                    tv_total.setText(getString(R.string.total_otc_value) + "0.00");
                    e.printStackTrace();
                }


            }
        });


    }


    /**
     * Reached through the click listener set up in BuyCoinActivity$$ViewBinder for btn_submit.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        submit();
    }

    private void submit() {
        // Both inputs are read at tap time, so the request always carries what is on screen now.
        amount = et_account_number.getText().toString().trim();
        safeWord = et_account_pass.getText().toString().trim();

        // The checks run in the order amount, offer id, password. The first failure shows a toast
        // and returns before any dialog or request, so the loading dialog appears only when a
        // request is actually sent.
        if (TextUtils.isEmpty(amount)) {
            showToast(getString(R.string.p_i_count));
            return;
        }
        if (TextUtils.isEmpty(id)) {
            showToast(getString(R.string.invalid_order));
            return;
        }
        if (TextUtils.isEmpty(safeWord)) {
            showToast(getString(R.string.p_i_pass));
            return;
        }

        // The loading dialog is dismissed in onCallBackNext and both error callbacks.
        DialogUtils.showDialogLoading(this);
        // bindUntilEvent(ActivityEvent.DESTROY) ends the request stream when the activity is
        // destroyed, so a late server reply is not delivered to a screen that is gone.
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
                        // The detail screen gets the same offer and display extras, plus which
                        // "0", the chosen payWay, and the new order's id (as logId) and status
                        // taken from the response.
                        baseStartActivityWith("/otc/QuickOrderBuyDetailActivity")
                                .withParcelable("item", item)
                                .withString("coinUrl", coinUrl)
                                .withString("coinName", coinName)
                                .withString("cid", cid)
                                .withString("which", "0") //0: 买单详情
                                .withString("payWay", payWay)  // 支付方式
                                .withString("logId", data.getData().getId() + "")
                                .withString("status", data.getData().getStatus() + "")
                                .withString("userId", userId)
                                .navigation();
                        // RefreshOtcHome is posted before finish so that listening screens can
                        // reload; finishing means back does not return to an already submitted
                        // form.
                        EventBus.getDefault().post(new RefreshOtcHome());
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // The server's result code arrives as the throwable's message. For codes
                        // "3" and "5", the cause's message is added to the toast as extra detail
                        // when a cause exists.
                        Throwable cause = throwable.getCause();
                        switch (throwable.getMessage()) {
                            case "-1": //非法操作
                                showToast(getString(R.string.illeg_ope));
                                break;
                            case "3"://密码错误
                                if (cause != null) {
                                    showToast(getString(R.string.mine_security_password_error) + cause.getMessage());
                                } else {
                                    showToast(getString(R.string.mine_security_password_error));
                                }
                                break;
                            case "2"://您还没有设置交易密码
                                showToast(getString(R.string.trading_no_pwd));
                                break;
                            case "-100": //您还未完成高级认证
                                showToast(getString(R.string.p_hight_auth));
                                break;
                            case "-26":  //您已经被禁止OTC交易  ${endTime}  解封
                                showToast(getString(R.string.forbid_otc));
                                break;
                            case "7":  //金额不足
                                showToast(getString(R.string.money_enought));
                                break;
                            case "9":   //资金密码错误，封禁2小时
                                showToast(getString(R.string.pass_error_2_hour));
                                break;
                            case "5":  //剩余交易次数不足
                                if (cause != null) {
                                    showToast(getString(R.string.remain_deal_count) + cause.getMessage());
                                } else {
                                    showToast(getString(R.string.remain_deal_not_enought));
                                }
                                break;
                            case "4":  //该订单已下架
                                showToast(getString(R.string.canceled));
                                break;
                            case "10":
                                showToast(getString(R.string.no_pay_way));
                                break;
                            case "12":  //您未添加银行卡
                                showToast(getString(R.string.no_bank_bind));
                                break;
                            case "13":  //您未添加支付宝账号
                                showToast(getString(R.string.no_ali_pay));
                                break;
                            case "14":  //您未添加微信账号
                                showToast(getString(R.string.no_wx_pay));
                                break;
                            case "6":   //超出浮动限制
                                showToast(getString(R.string.out_l_num));
                                break;
                            case "20":
                                showToast(getString(R.string.out_limit_num)); //每日交易次数超出限制，已被禁止交易
                                break;
                            case "8": //不能与自己交易
                                showToast(getString(R.string.no_self_deal));
                                break;
                            // Any code not listed above ends up in a generic network error toast.
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    // Used when the error comes as ready text; it is shown to the user unchanged.
                    @Override
                    public void onCallbackErrorWithMsg(String errStr) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errStr);
                    }
                });
    }
}
