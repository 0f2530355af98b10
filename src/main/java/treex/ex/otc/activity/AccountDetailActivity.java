/*
 * Shows the seller's receiving account for one OTC buy and lets the buyer copy the details, view a
 * payment code image, confirm payment or cancel. The screen relies on item and the route strings
 * being injected from the intent. fillData picks the Alipay, WeChat or bank panel from which and
 * starts a 30-minute countdown that closes the screen when it ends. Confirm and cancel each post
 * item's id to a server endpoint behind a loading dialog. On success either one opens the order
 * detail screen, posts a RefreshOtcHome event and finishes.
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

/**
 * Callers that open this screen through ARouter must use this exact path string.
 */
@Route(path = "/otc/AccountDetailActivity")
public class AccountDetailActivity extends BaseAppCompatActivity {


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
    @BindView(R.id.tv_account_bank)
    TextView tv_account_bank;
    @BindView(R.id.tv_account_bank_name)
    TextView tv_account_bank_name;
    @BindView(R.id.tv_account_bank_name_branch)
    TextView tv_account_bank_name_branch;
    @BindView(R.id.tv_remark)
    TextView tv_remark;
    @BindView(R.id.iv_account_type)
    ImageView iv_account_type;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.tv_account_num)
    TextView tv_account_num;
    @BindView(R.id.iv_account_code)
    ImageView iv_account_code;
    @BindView(R.id.tv_account_type)
    TextView tv_account_type;
    /**
     * item must be non-null by initData. fillData, onClick and both requests dereference it, its
     * order, the seller and the seller's account without checks.
     */
    @Autowired
    BuyDetailBean.DataBean item;
    /**
     * Passed through unchanged to the order detail screen in jumpDetail.
     */
    @Autowired
    String coinUrl, coinName, cid, payWay;
    /**
     * logId and status are injected but not read in this class.
     */
    @Autowired
    String logId, status, which;

    /**
     * Held so onDestroy can cancel it; otherwise ticks would keep updating tv_time, and onFinish
     * would keep calling finish after the activity is gone.
     */
    private CountDownTimer timer;


    @Override
    protected void initData() {
        setTitle("卖家信息");
        fillData();
    }

    private void fillTimeText() {
        tv_time.setVisibility(View.VISIBLE);
        timeDown();
    }

    private void timeDown() {

        // The countdown runs 30 * 60 * 1000 = 1,800,000 ms in one-second ticks, and the screen
        // shows minutes and seconds left.
        timer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUnitFinished) {
                // Example: millisUnitFinished 1,799,400 gives totalTime 1799 by integer division,
                // so minute 29 and second 59, shown as 29:59. A value of 65,000 gives minute 1 and
                // second 5, each padded to two digits as 01:05.
                long totalTime = millisUnitFinished / 1000;
                long minute = totalTime / 60;
                long second = totalTime % 60;

                tv_time.setText("剩余时间：" + (minute < 10 ? ("0" + minute) : minute) + ":" + (second < 10 ? ("0" + second) : second));
            }

            @Override
            public void onFinish() {
                // When time runs out the screen simply closes; no cancel request is sent.
                finish();
            }
        };

        timer.start();
    }

    private void fillData() {

        // The total is amount times price, multiplied as decimals so no binary rounding tail shows.
        tv_money_total.setText(MoneyUtils.multiply(item.getAmount(), item.getOtcOrder().getPrice()) + " CNY");
        fillTimeText();

        // which selects the panel. "ali" and "wx" show the shared wallet panel, and any other
        // value, null included, shows the bank panel. Each comparison puts the constant first, so
        // a null which is never dereferenced.
        if ("ali".equals(which)) {
            ll_wx_ali.setVisibility(View.VISIBLE);
            ll_bank.setVisibility(View.GONE);
            iv_account_type.setImageResource(R.mipmap.icon_alipay);
            tv_account_type.setText(getResources().getString(R.string.alipay_otc));
            tv_account_name.setText(item.getOtcOrder().getFuser().getFrealName());
            tv_account_num.setText(item.getOtcOrder().getFuser().getAccount().getAliAccount());
        } else if ("wx".equals(which)) {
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
            // The remark shows the deal id, the same value that confirm and cancelOrder send.
            tv_remark.setText("" + item.getId());
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onDestroy() {
        // timer is still null if fillData never reached timeDown, for example when it threw on a
        // missing item.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_acount_detail_otc;
    }


    @OnClick({R.id.btn_1, R.id.btn_2, R.id.iv_account_code, R.id.tv_account_name, R.id.tv_account_num, R.id.tv_account_bank})
    public void onClick(View view) {
        // All six bound views share this handler, and the branch is chosen by the clicked view's
        // id.
        switch (view.getId()) {
            // 点击复制
            case R.id.tv_account_bank:
                showClipSuccess(tv_account_bank.getText().toString());
                break;
            case R.id.tv_account_name:
                showClipSuccess(tv_account_name.getText().toString());
                break;
            case R.id.tv_account_num:
                showClipSuccess(tv_account_num.getText().toString());
                break;
            // 显示支付宝/微信收款码
            case R.id.iv_account_code:
                // When which is neither "ali" nor "wx", tapping the code image shows nothing.
                if ("ali".equals(which)) {
                    showImgCode(item.getOtcOrder().getFuser().getAccount().getAliUrl());
                }
                if ("wx".equals(which)) {
                    showImgCode(item.getOtcOrder().getFuser().getAccount().getWechatUrl());
                }
                break;
            // Btn 1 取消订单
            case R.id.btn_1:
                cancel();
                break;
            // Btn 2 确认支付
            case R.id.btn_2:
                confirm();
                break;
        }
    }

    private void showClipSuccess(String content) {
        // Writes the text to the system clipboard as plain text, then confirms with a toast.
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        showToast(getString(R.string.mine_copy_success));
    }

    private void showImgCode(String url) {

        View contentView = View.inflate(this, R.layout.pop_image_view, null);
        ImageView image_code = (ImageView) contentView.findViewById(R.id.iv_pop);

        // The full image address is GdproApplication.strImageUrl followed directly by url, with no
        // separator added.
        GlideUtils.getInstance().displayImage2(this, GdproApplication.strImageUrl + url, image_code);

        AlertDialog.Builder customizeDialog =
                new AlertDialog.Builder(this);
        // The dialog's only button closes it, and closing it leaves the order untouched.
        customizeDialog.setView(contentView)
                .setNegativeButton("关闭", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create().show();

    }

    /*  点击我已支付  确认接口  */
    private void confirm() {
        // The loading dialog stays up until onCallBackNext or an error callback dismisses it.
        DialogUtils.showDialogLoading(this);
        // bindUntilEvent(DESTROY) drops the response if the activity is destroyed first, so
        // jumpDetail never runs for a screen that is gone.
        RequestUtils.post().url("/api/v1/account/otcPay")
                .addParams("id", item.getId() + "")
                .build()
                .compose(this.<CommonBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CommonBean>() {
                    @Override
                    public void onCallBackNext(CommonBean data) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        jumpDetail();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // The throwable's message carries a server status code. "3" and "2" get
                        // fixed toasts, and any other code shows nothing, so the buyer stays on
                        // this screen.
                        switch (throwable.getMessage()) {
                            case "3":
                                showToast("您的资金异常，请主动联系平台处理");
                                break;
                            case "2":
                                showToast("单子状态已改变");
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        DialogUtils.dismissDialogLoading();
                        showToast(message);
                    }
                });
    }

    private void jumpDetail() {
        // The detail screen receives the deal id as logId and status "-1" instead of this screen's
        // own logId and status. It also gets the seller's id and the order type.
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
        //刷新首页接口  订单状态
        EventBus.getDefault().post(new RefreshOtcHome());
        // Finishing after navigating removes this screen, so going back from the detail screen
        // skips it.
        finish();
    }

    /*  点击取消   */
    private void cancel() {
        // Nothing is sent to the server until the buyer accepts the confirmation dialog.
        Dialog("取消", "确定取消订单吗?");
    }

    /**
     * Builds a two-button dialog in which the negative button only dismisses and the positive
     * button starts cancelOrder.
     */
    private void Dialog(String title, String message) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                }).setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // AlertDialog dismisses itself on a button press, so only the request
                        // needs starting here.
                        cancelOrder();
                    }
                });

        dialog.create().show();

    }

    private void cancelOrder() {
        DialogUtils.showDialogLoading(this);
        // Sends item.getId(), the same deal id confirm sends.
        RequestUtils.post().url("/api/v1/account/cancelOtcPay")
                .addParams("id", item.getId() + "")
                .build()
                .compose(this.<CommonBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CommonBean>() {
                    // Success follows the same path as confirm: it opens the detail screen,
                    // refreshes the OTC home and finishes.
                    @Override
                    public void onCallBackNext(CommonBean data) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        jumpDetail();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        // Maps the same status codes to the same toasts as confirm's error
                        // handler; any other code is ignored.
                        switch (throwable.getMessage()) {
                            case "3":
                                showToast("您的资金异常，请主动联系平台处理");
                                break;
                            case "2":
                                showToast("单子状态已改变");
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        DialogUtils.dismissDialogLoading();
                        showToast(message);
                    }
                });
    }

}
