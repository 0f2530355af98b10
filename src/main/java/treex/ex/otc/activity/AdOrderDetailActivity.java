/*
 * Shows one sell-side ad order. initData sets the title and starts a POST that lists the user's
 * orders filtered by the injected cid, status and logId, and fillData then writes the first
 * returned record into the bound views. The payWay extra chooses which receiving account is shown.
 * A status of "0" starts a ten-minute countdown that closes the screen when it runs out. The
 * countdown timer is the one piece of state shared between fillData and onDestroy, which cancels
 * it.
 */
package treex.ex.otc.activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.BuyDetailBean;
import treex.ex.otc.bean.OtcCoinBean;

/**
 * 卖出挂单详情界面
 */
@Route(path = "/otc/AdOrderDetailActivity")
public class AdOrderDetailActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_otc_sell_name)
    TextView tv_otc_sell_name;//收购者姓名
    @BindView(R.id.tv_otc_sell_contact)
    TextView tv_otc_sell_contact;//收款
    @BindView(R.id.tv_otc_deal_amount)
    TextView tv_otc_deal_amount;//交易金额
    @BindView(R.id.tv_otc_price)
    TextView tv_otc_price;//单价
    @BindView(R.id.tv_otc_num)
    TextView tv_otc_num;//数量
    @BindView(R.id.tv_otc_order_num)
    TextView tv_otc_order_num;//订单号
    @BindView(R.id.tv_otc_order_time)
    TextView tv_otc_order_time;//订单时间
    @BindView(R.id.tv_status)
    TextView tv_status;//状态
    @BindView(R.id.tv_otc_sell_contact_t)
    TextView tv_otc_sell_contact_t;//标头
    @BindView(R.id.tv_time)
    TextView tv_time;//时间
    @BindView(R.id.rl_bank_name)
    RelativeLayout rl_bank_name;//开户银行
    @BindView(R.id.rl_bank_branch)
    RelativeLayout rl_bank_branch;//支行名称
    @BindView(R.id.v_1)
    View v_1;//线1
    @BindView(R.id.v_2)
    View v_2;//线2
    @BindView(R.id.tv_otc_order_remark)
    TextView tv_otc_order_remark;//订单备注
    @BindView(R.id.tv_otc_branch_bank)
    TextView tv_otc_branch_bank;//支行
    @BindView(R.id.tv_otc_bank_name)
    TextView tv_otc_bank_name;//开户行

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_order_otc;
    }

    @Override
    protected void initView() {

    }

    /**
     * These are filled from launch Intent extras of the same names before initData reads them;
     * status and payWay are compared against string codes, not numbers.
     */
    @Autowired
    OtcCoinBean.DataBean item;
    @Autowired
    String coinName;
    @Autowired
    String coinUrl;
    @Autowired
    String logId;
    @Autowired
    String cid;
    @Autowired
    String status;
    @Autowired
    String payWay;

    /**
     * Created only for status "0"; otherwise it stays null, and it is set back to null on destroy.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls, which would otherwise update views
        // or call finish on a destroyed screen.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.buy_otc)+coinName);
        getData();
    }

    private void getData() {

        DialogUtils.showDialogLoading(this);
        // Requests page 1 with at most 10 rows, filtered to the single order id logId; the
        // lifecycle binding ends the subscription on DESTROY, so no callback arrives after the
        // screen is gone.
        RequestUtils.post()
                .url("/api/v1/listMyOtcOrders")
                .addParams("cid", cid)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("status", status)
                .addParams("id", logId)
                .build()
                .compose(this.<BuyDetailBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<BuyDetailBean>() {
                    @Override
                    public void onCallBackNext(BuyDetailBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // Only the first record is shown; a null or empty list leaves the views as
                        // laid out, with the loading dialog already dismissed.
                        if (bean.getData() != null && bean.getData().size() > 0) {
                            fillData(bean.getData().get(0));
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Each callback dismisses the loading dialog; only the message variant
                        // also shows a toast.
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    private void fillData(final BuyDetailBean.DataBean bean) {
        tv_status.setText(bean.getStatus_s());
        tv_otc_sell_name.setText(bean.getOtcOrder().getFuser().getFrealName());

        tv_otc_num.setText(bean.getAmount() + "");
        tv_otc_order_remark.setText(bean.getSllerNote() == null ? "" : bean.getSllerNote() + "");
        tv_otc_price.setText(bean.getOtcOrder().getPrice() + "");
        // The deal amount is derived rather than sent: the unit price times the quantity, passed
        // to MoneyUtils.multiply, so a price of 6.5 and an amount of 100 ask for the product 650.
        tv_otc_deal_amount.setText(MoneyUtils.multiply(bean.getOtcOrder().getPrice(), bean.getAmount()) + "");
        tv_otc_order_num.setText(bean.getOtcOrder().getId() + "");
        tv_otc_order_time.setText(DateUtil.stampToDateH(bean.getOtcOrder().getUpdateTime() + ""));
        //0 银行卡 1 支付宝 2 微信
        if ("0".equals(payWay)) {
            // Bank card only: the bank name and branch rows and their two divider lines are made
            // visible here, and the other branches leave them at their layout visibility.
            tv_otc_sell_contact_t.setText("银行卡号");
            rl_bank_branch.setVisibility(View.VISIBLE);
            rl_bank_name.setVisibility(View.VISIBLE);
            v_1.setVisibility(View.VISIBLE);
            v_2.setVisibility(View.VISIBLE);
            tv_otc_bank_name.setText(bean.getOtcOrder().getFuser().getAccount().getBankName());
            tv_otc_branch_bank.setText(bean.getOtcOrder().getFuser().getAccount().getBankBranch());
            tv_otc_sell_contact.setText(bean.getOtcOrder().getFuser().getAccount().getBankAccount());
        } else if ("1".equals(payWay)) {
            tv_otc_sell_contact_t.setText("支付宝账号");
            tv_otc_sell_contact.setText(bean.getOtcOrder().getFuser().getAccount().getAliAccount());
        } else {
            // Any payWay other than "0" or "1", including null, falls through to the WeChat
            // account.
            tv_otc_sell_contact_t.setText("微信账号");
            tv_otc_sell_contact.setText(bean.getOtcOrder().getFuser().getAccount().getWechatAccount());
        }
        // The countdown runs only for status "0"; other statuses leave tv_time at its layout
        // visibility.
        if ("0".equals(status)) {
            tv_time.setVisibility(View.VISIBLE);
            // 10 分钟倒计时，结束后关闭页面
            if (countDownTimer != null) {
                // Cancels a timer left by an earlier fillData, so two countdowns never both update
                // tv_time and close the screen.
                countDownTimer.cancel();
            }
            // Ten minutes in total, ticking every second, counted from when the data arrives
            // rather than from the order time.
            countDownTimer = new CountDownTimer(10 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long second = millisUntilFinished / 1000;
                    long minute = second / 60;
                    second = second % 60;
                    // For example, 125000 ms left gives 125 s, which is minute 2 and second 5,
                    // shown as 02:05; single digits get a leading zero.
                    tv_time.setText("剩余时间：" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
                }

                @Override
                public void onFinish() {
                    // Closes the screen when the countdown reaches zero, whether or not the order
                    // status has changed.
                    finish();
                }
            };
            countDownTimer.start();

        }
    }
}
