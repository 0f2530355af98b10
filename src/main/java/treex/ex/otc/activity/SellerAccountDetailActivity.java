/*
 * Shows the seller's payment account for an OTC buy deal and lets the buyer confirm payment or
 * cancel the deal. Routing fills item, payWay and the other extras before initData runs, and
 * initData then calls fillData, which shows the total, starts a 30-minute countdown and fills
 * either the Alipay/WeChat layout or the bank layout according to payWay. Taps copy account text
 * to the clipboard or show a QR code, and the two buttons post to otcPay or cancelOtcPay. A
 * successful confirm posts UpdateDetail and closes the screen. A successful cancel opens the order
 * detail screen, posts RefreshOtcHome and closes this one.
 */
package treex.ex.otc.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import treex.ex.common.bean.CommonBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.BuyDetailBean;
import treex.ex.otc.bean.event.RefreshOtcHome;
import treex.ex.otc.bean.event.UpdateDetail;

/**
 * Other screens open this activity by this route path, and the path must match the string callers
 * navigate to.
 */
@Route(path = "/otc/SellerAccountDetailActivity")
public class SellerAccountDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_money_total)
    TextView tv_money_total;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_bank)
    LinearLayout ll_bank;
    @BindView(R.id.ll_wx_ali)
    LinearLayout ll_wx_ali;
    @BindView(R.id.tv_account_name_b)
    TextView tv_account_name_b;
    @BindView(R.id.tv_account_bank_name)
    TextView tv_account_bank_name;
    @BindView(R.id.tv_account_bank_name_branch)
    TextView tv_account_bank_name_branch;
    @BindView(R.id.tv_account_bank)
    TextView tv_account_bank;
    @BindView(R.id.tv_remark)
    TextView tv_remark;

    @BindView(R.id.iv_account_type)
    ImageView iv_account_type;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_account_num)
    TextView tv_account_num;
    @BindView(R.id.iv_account_code)
    ImageView iv_account_code;


    /**
     * fillData reads item, its order and that order's user without null checks, so callers must
     * pass a complete deal or the screen crashes on start.
     */
    @Autowired
    BuyDetailBean.DataBean item;
    @Autowired
    String coinName;
    @Autowired
    String coinUrl;
    /**
     * Injected but not read: cancelOrder and confirm both send item's id.
     */
    @Autowired
    String logId;
    @Autowired
    String cid;
    @Autowired
    String status;
    /**
     * "1" shows the Alipay account, "2" shows WeChat, and any other value, null included, shows
     * the bank layout.
     */
    @Autowired
    String payWay;

    /**
     * The timer is kept in a field so onDestroy can cancel it; otherwise it would keep updating
     * tv_time and later call finish on a destroyed screen.
     */
    private CountDownTimer countDownTimer;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_detail_otc;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        setTitle("卖家信息");
        fillData();
    }

    @Override
    protected void onDestroy() {
        // The timer is null if the screen is destroyed before initData has started it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void fillTimeText() {
        tv_time.setVisibility(View.VISIBLE);
        timeDown();
    }

    private void timeDown() {
        // The timer runs 30 * 60 * 1000 = 1,800,000 ms and ticks once per second.
        countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Worked example: 1,745,300 ms left gives 1745 s, which is 29 minutes and 5
                // seconds, and the label shows "29:05" because values under 10 get a leading zero.
                long mss = millisUntilFinished / 1000;
                long minutes = mss / 60;
                long seconds = mss % 60;
                tv_time.setText("剩余时间：" + ((minutes < 10) ? "0" + minutes : minutes) + ":" + ((seconds < 10) ? "0" + seconds : seconds));
            }

            // When the countdown expires, the screen closes without sending any request to the
            // server.
            public void onFinish() {
                finish();
            }
        }.start();
    }

    private void fillData() {
        // The total is amount times the order's unit price, multiplied as decimals so no binary
        // rounding tail shows.
        tv_money_total.setText(MoneyUtils.multiply(item.getAmount(), item.getOtcOrder().getPrice()) + " CNY");
        fillTimeText();

        // Putting the constant first makes the comparison hold safely when payWay is null.
        if ("1".equals(payWay)) {
            ll_wx_ali.setVisibility(View.VISIBLE);
            ll_bank.setVisibility(View.GONE);

            iv_account_type.setImageResource(R.mipmap.icon_alipay);
            tv_account_type.setText(getResources().getString(R.string.alipay_otc));
            tv_account_name.setText(item.getOtcOrder().getFuser().getFrealName());
            tv_account_num.setText(item.getOtcOrder().getFuser().getAccount().getAliAccount());

        } else if ("2".equals(payWay)) {
            ll_wx_ali.setVisibility(View.VISIBLE);
            ll_bank.setVisibility(View.GONE);

            iv_account_type.setImageResource(R.mipmap.icon_wechat);
            tv_account_type.setText(getResources().getString(R.string.wx_otc));
            tv_account_name.setText(item.getOtcOrder().getFuser().getFrealName());
            tv_account_num.setText(item.getOtcOrder().getFuser().getAccount().getWechatAccount());
        } else {
            ll_wx_ali.setVisibility(View.GONE);
            ll_bank.setVisibility(View.VISIBLE);

            tv_account_name_b.setText(item.getOtcOrder().getFuser().getFrealName());
            tv_account_bank_name.setText(item.getOtcOrder().getFuser().getAccount().getBankName());
            tv_account_bank_name_branch.setText(item.getOtcOrder().getFuser().getAccount().getBankBranch());
            tv_account_bank.setText(item.getOtcOrder().getFuser().getAccount().getBankAccount());
            // The deal id is shown as the transfer remark only in the bank layout.
            tv_remark.setText(item.getId() + "");
        }
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.iv_account_code, R.id.tv_account_bank, R.id.tv_account_name, R.id.tv_account_num})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                cancel();
                break;
            case R.id.btn_2:
                confirm();
                break;
            case R.id.iv_account_code:
                // In the bank layout neither branch matches, so tapping the code image does
                // nothing.
                if ("1".equals(payWay)) {
                    showImgCode(item.getOtcOrder().getFuser().getAccount().getAliUrl());
                }

                if ("2".equals(payWay)) {
                    showImgCode(item.getOtcOrder().getFuser().getAccount().getWechatUrl());
                }

                break;
            case R.id.tv_account_bank:
                // The copied text is read back from the view, so it is whatever fillData put
                // there.
                showClipSuccess(tv_account_bank.getText().toString());
                break;
            case R.id.tv_account_name:
                showClipSuccess(tv_account_name.getText().toString());
                break;
            case R.id.tv_account_num:
                showClipSuccess(tv_account_num.getText().toString());
                break;
        }
    }

    //显示二维码
    private void showImgCode(String url) {

        View dialogView = View.inflate(this, R.layout.pop_image_view, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_pop);

        GlideUtils.getInstance();
        // The stored QR URL is treated as a path and prefixed with the application's image base
        // URL.
        GlideUtils.displayImage2(this, GdproApplication.strImageUrl + url, imageView);

        new AlertDialog.Builder(this)
                .setView(dialogView)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void showClipSuccess(String text) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // This uses the older text-only setText of android.content.ClipboardManager and replaces
        // whatever the clipboard held before.
        cm.setText(text);
        showToast(getString(R.string.mine_copy_success));
    }


    private void confirm() {
        // The loading dialog is dismissed first in every callback, on success and on both error
        // paths.
        DialogUtils.showDialogLoading(this);
        RequestUtils.post()
                .url("/api/v1/account/otcPay")
                .addParams("id", item.getId() + "")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CommonBean>() {

                    @Override
                    public void onCallBackNext(CommonBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // UpdateDetail lets screens subscribed on EventBus refresh their view of
                        // this deal before this screen closes.
                        EventBus.getDefault().post(new UpdateDetail(0));
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Only error codes "2" (the deal's state has changed) and "3" (funds
                        // problem) produce a toast; any other message is silently ignored.
                        switch (e.getMessage()) {
                            case "2":
                                showToast("单子状态已改变");
                                break;
                            case "3":
                                showToast("您的资金异常，请主动联系平台处理");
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

    private void jumpDetail() {
        // The detail screen receives the deal id as logId and a status of "-1", along with the
        // seller's user id and the order type taken from item.
        baseStartActivityWith("/otc/QuickOrderBuyDetailActivity")
                .withString("coinUrl", coinUrl)
                .withString("coinName", coinName)
                .withString("cid", cid)
                .withString("payWay", payWay)
                .withString("logId", item.getId() + "")
                .withString("status", "-1")
                .withString("userId", item.getOtcOrder().getFuser().getFid() + "")
                .withString("type", item.getOtcOrder().getType() + "")
                .navigation();
        // RefreshOtcHome is posted after navigating so that home listeners reload; this screen
        // then finishes so that back does not return to a cancelled deal.
        EventBus.getDefault().post(new RefreshOtcHome());
        finish();
    }

    private void cancel() {
        // Cancelling always goes through a confirmation dialog, and only its positive button sends
        // the request.
        Dialog("取消", "确定取消订单吗?");
    }

    /**
     * The dialog is built from the title and message passed in, but its positive action is fixed
     * to cancelOrder.
     */
    private void Dialog(String title, String message) {

        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder();
                    }
                })
                .create()
                .show();
    }

    /**
     * Cancels the deal identified by item's id; success continues to jumpDetail.
     * bindUntilEvent(DESTROY) drops the response if the screen is destroyed first.
     */
    private void cancelOrder() {
        DialogUtils.showDialogLoading(this);
        RequestUtils.post()
                .url("/api/v1/account/cancelOtcPay")
                .addParams("id", item.getId() + "")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CommonBean>() {

                    @Override
                    public void onCallBackNext(CommonBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // The loading dialog is dismissed before navigating, so it never stays on
                        // screen over the next one.
                        jumpDetail();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Error handling matches confirm: codes "2" and "3" each show a toast, and
                        // any other code shows nothing.
                        switch (e.getMessage()) {
                            case "2":
                                showToast("单子状态已改变");
                                break;
                            case "3":
                                showToast("您的资金异常，请主动联系平台处理");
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
