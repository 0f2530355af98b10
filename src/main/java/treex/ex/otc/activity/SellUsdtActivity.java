/*
 * Shows one OTC offer handed in through routing and places an order against it. initData reads the
 * injected item, coinName and coinUrl to fill the price, limit, coin image and the offered payment
 * options. initView keeps payWay in step with the radio group and recomputes the total as the
 * amount is typed. Pressing submit validates the amount, the offer id and the security password,
 * then posts them with payWay to /api/v1/account/appDealOtc. On success it opens the order detail
 * screen, broadcasts RefreshOtcHome and closes; on failure it shows a toast chosen by error code.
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

import io.reactivex.Observable;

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

@Route(path = "/otc/SellUsdtActivity")

public class SellUsdtActivity extends BaseAppCompatActivity {


    /**
     * The offer being traded. It supplies the id, price, amount limits, accepted payment codes and
     * the counterparty whose id is forwarded on success.
     */
    @Autowired
    OtcCoinBean.DataBean item;

    @Autowired
    String coinName;
    @Autowired
    String  cid;

    /**
     * Payment code sent with the order: "0" for rb_bank, "1" for rb_zhifubao and "2" for rb_wx. It
     * starts at "0", and both initData and the radio group listener overwrite it.
     */
    String payWay="0";
    @Autowired
    String coinUrl;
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
     * Request parameters for the order. id is filled once in initData, while amount and safeWord
     * are re-read from the inputs on every submit.
     */
    private String amount="";
    private String  id ="";
    private String safeWord ="";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_otc;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.buy_otc) + coinName);
        // Concatenating with "" turns the offer id into text, for example 42 becomes "42". Once
        // initData has run, id is therefore non-empty and submit's id check passes.
        id=item.getId()+"";
        // The full image address is GdproApplication.strImageUrl with the injected coinUrl
        // appended.
        GlideUtils.getInstance().displayCurrencyImage(this, GdproApplication.strImageUrl + coinUrl, iv_coin);
        tv_price.setText(item.getPrice() + " CNY");
        // The limit line reads the label, then min~max and the coin name, for example a 10 to 500
        // range shows "10~500" followed by coinName.
        tv_limit.setText(getString(R.string.limit_otc_count) + item.getMinAmount() + "~" + item.getMaxAmount() + " " + coinName);
        tv_coin_unit.setText(coinName);
        // the last supported pay way checked wins: bank, then Alipay, then WeChat
        if (item.getPayWay().contains("2")){
            rb_wx.setVisibility(View.VISIBLE);
            rb_wx.setChecked(true);
            payWay="2";
        }
        if (item.getPayWay().contains("1")){
            rb_zhifubao.setVisibility(View.VISIBLE);
            rb_zhifubao.setChecked(true);
            payWay="1";
        }
        if (item.getPayWay().contains("0")){
            rb_bank.setVisibility(View.VISIBLE);
            rb_bank.setChecked(true);
            payWay="0";
        }
    }

    @Override
    protected void initView() {
        // A checked id outside the three buttons leaves payWay unchanged.
        rg_select_pay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_bank:
                        payWay="0";
                        break;
                    case R.id.rb_zhifubao:
                        payWay="1";
                        break;
                    case R.id.rb_wx:
                        payWay="2";
                        break;
                }

            }
        });
        et_account_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                double totalUsdt = 0.00f;
                try {
                    // Empty, whitespace-only or malformed text such as "1.2.3" makes parseDouble
                    // throw NumberFormatException. The total then falls back to "0.00".
                    totalUsdt = Double.parseDouble(s.toString().trim());
                    // Example: typing "10" against a price of 6.5 passes 10.0 and 6.5 to
                    // MoneyUtils.multiply, and its result is placed after the total label.
                    tv_total.setText(getString(R.string.total_otc_value) + MoneyUtils.multiply(totalUsdt, item.getPrice()));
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

    /**
     * Checks run in a fixed order: amount, then id, then safeWord. The first empty value shows its
     * toast and returns before the loading dialog appears or any request is made.
     */
    private void submit() {
        amount = et_account_number.getText().toString().trim();
        safeWord = et_account_pass.getText().toString().trim();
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
        // The loading dialog is dismissed in onCallBackNext and in both error callbacks.
        DialogUtils.showDialogLoading(this);
        // payWay is read at the moment of submit, so it reflects the radio button checked last.
        Observable observable = RequestUtils.post().url("/api/v1/account/appDealOtc")
                .addParams("amount", amount)
                .addParams("id", id)
                .addParams("safeWord", safeWord)
                .addParams("payWay", payWay)
                .build();
        observable
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<QuickBuyReturnBean>() {
                    @Override
                    public void onCallBackNext(QuickBuyReturnBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // The detail screen receives the original offer and coin data, plus the
                        // new order's id and status from the response and the counterparty's fid.
                        SellUsdtActivity.this.baseStartActivityWith("/otc/QuickOrderBuyDetailActivity")
                                .withParcelable("item", item)
                                .withString("coinUrl", coinUrl)
                                .withString("coinName", coinName)
                                .withString("cid", cid)
                                .withString("payWay", payWay)
                                .withString("logId", bean.getData().getId() + "")
                                .withString("status", bean.getData().getStatus() + "")
                                .withString("userId", item.getFuser().getFid() + "")
                                .navigation();
                        // RefreshOtcHome is posted after navigation starts so that listeners can
                        // reload the OTC home list. finish then removes this form from the back
                        // stack.
                        EventBus.getDefault().post(new RefreshOtcHome());
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error's message carries a server code. Each listed code maps to its
                        // own toast, and any other code falls back to the net_error string.
                        switch (e.getMessage()) {
                            case "-100":
                                showToast("请先进行高级身份认证");
                                break;
                            case "2":
                                showToast("未设置资金安全密码");
                                break;
                            case "3":
                                showToast("资金安全密码错误");
                                break;
                            case "4":
                                showToast("该订单已被取消");
                                break;
                            case "5":
                                // For code "5", the message of an attached cause holds the
                                // remaining tradable amount and is shown. Without a cause, a
                                // generic shortage message is shown instead.
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    showToast("剩余可交易数量为: " + cause.getMessage());
                                } else {
                                    showToast("剩余可交易数量不足");
                                }

                                break;
                            case "7":
                                showToast("余额不足");
                                break;
                            case "8":
                                showToast("不能和自己交易");
                                break;
                            case "9":
                                showToast("交易密码错误超过5次,请2小时后重试");
                                break;
                            case "12":
                                showToast("您未绑定银行卡支付方式");
                                break;
                            case "13":
                                showToast("您未绑定支付宝支付方式");
                                break;
                            case "14":
                                showToast("您未绑定微信支付方式");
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

}
