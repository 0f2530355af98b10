/*
 * Shows one OTC sell order. initData sets the title, and getData posts cid, status and the logId
 * to the server; fillData then writes the first returned record into the bound views. While the
 * record's status is 0, a 30-minute countdown runs and closes the screen when it ends. Clicks go
 * through onClick: btn_1 cancels the order, btn_2 either asks to release coins or just closes, and
 * the three payment views open the account screen with the loaded record. The injected status and
 * logId extras drive both the requests and the button logic.
 */
package treex.ex.otc.activity;

import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CommonBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.BuyDetailBean;
import treex.ex.otc.bean.event.RefreshOtcHome;

/**
 * 订单详情界面
 */
@Route(path = "/otc/QuickOrderSellDetailActivity")
public class QuickOrderSellDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.tv_otc_sell_name)
    TextView tv_otc_sell_name;
    @BindView(R.id.tv_otc_sell_contact)
    TextView tv_otc_sell_contact;
    @BindView(R.id.tv_otc_deal_amount)
    TextView tv_otc_deal_amount;
    @BindView(R.id.tv_otc_price)
    TextView tv_otc_price;
    @BindView(R.id.tv_otc_num)
    TextView tv_otc_num;
    @BindView(R.id.tv_otc_order_num)
    TextView tv_otc_order_num;
    @BindView(R.id.tv_otc_order_time)
    TextView tv_otc_order_time;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * 取消订单按钮
     **/
    @BindView(R.id.btn_1)
    Button btn_1;
    /**
     * 底部放币按钮
     **/
    @BindView(R.id.btn_2)
    Button btn_2;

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
     * Holds the first record from the last successful getData and stays null until then.
     * showAccount passes whatever is here, so a tap before loading passes null.
     */
    private BuyDetailBean.DataBean dataBean;

    /**
     * Only one countdown exists at a time. timeDown cancels any earlier timer, and onDestroy
     * cancels this one so onFinish cannot call finish after the screen is gone.
     */
    private CountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_order_detail_sell;
    }

    @Override
    protected void initView() {
    }


    @Override
    protected void initData() {
        setTitle(getString(R.string.buy_otc) + coinName);
        getData();
    }


    private void getData() {
        DialogUtils.showDialogLoading(this);
        // The request asks for page 1 of 10, filtered by cid, status and id. bindUntilEvent ends
        // the subscription on DESTROY, so no callback touches views after the activity is
        // destroyed.
        RequestUtils.post().url("/api/v1/account/findMyDealOtcList").addParams("cid", cid).
                addParams("page", "1").
                addParams("pageSize", "10").addParams("status", status).addParams("id", logId)
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<BuyDetailBean>() {
            @Override
            public void onCallBackNext(BuyDetailBean buyDetailBean) throws JSONException {
                DialogUtils.dismissDialogLoading();
                // A null or empty list leaves the views as laid out and dataBean null.
                if (buyDetailBean.getData() != null && buyDetailBean.getData().size() > 0) {
                    dataBean = buyDetailBean.getData().get(0);
                    fillData(dataBean);
                }
            }


            // Errors of this kind only close the loading dialog and show no toast.
            @Override
            public void onCallBackError(Throwable throwable) {
                DialogUtils.dismissDialogLoading();
            }

            @Override
            public void onCallbackErrorWithMsg(String s) {
                DialogUtils.dismissDialogLoading();
                showToast(s);
            }
        });
    }

    /**
     * Runs after a successful cancel. It hides the cancel button and sets the status field to "1",
     * so later btn_2 clicks take the close branch instead of asking to release coins.
     */
    private void changeToSend(){
        btn_1.setVisibility(View.GONE);
        tv_status.setText("已撤销");
        status = "1";
        tv_status.setTextColor(getResources().getColor(R.color.colorText1));
    }

    private void fillData(BuyDetailBean.DataBean dataBean) {
        tv_status.setText(dataBean.getStatus_s());

        // The color is chosen by the record's numeric status from 0 to 5. Any other value falls
        // back to colorUp, as status 2 does. Only status 0 shows and starts the countdown.
        if (dataBean.getStatus() == 0) {
            tv_status.setTextColor(getResources().getColor(R.color.colorBlue2));
            fillTimeText();
        } else if (dataBean.getStatus() == 1) {
            tv_status.setTextColor(getResources().getColor(R.color.colorTextWathet));
        } else if (dataBean.getStatus() == 2) {
            tv_status.setTextColor(getResources().getColor(R.color.colorUp));
        } else if (dataBean.getStatus() == 3) {
            tv_status.setTextColor(getResources().getColor(R.color.colorText1));
        } else if (dataBean.getStatus() == 4) {
            tv_status.setTextColor(getResources().getColor(R.color.colorBlue3));
        }else if(dataBean.getStatus() == 5){
            tv_status.setTextColor(getResources().getColor(R.color.colorWhite));
        }else {
            tv_status.setTextColor(getResources().getColor(R.color.colorUp));
        }
        //电话号码和邮箱选择其中之一
        String ftelephone = dataBean.getOtcOrder().getFuser().getFtelephone();
        String femail = dataBean.getOtcOrder().getFuser().getFemail();
        // The phone number is shown whenever it is non-empty. The email is used only when the
        // phone is empty, and an empty string is shown when both are empty.
        if (TextUtils.isEmpty(ftelephone)) {
            tv_otc_sell_contact.setText(TextUtils.isEmpty(femail) ? "" : femail);
        } else {
            tv_otc_sell_contact.setText("" + ftelephone);
        }

        tv_otc_sell_name.setText(dataBean.getOtcOrder().getFuser().getFrealName());

        // The deal amount is computed on the client from the order price and the record amount
        // through MoneyUtils.multiply. It is not read from the record.
        tv_otc_deal_amount.setText("" + MoneyUtils.multiply(dataBean.getOtcOrder().getPrice(), dataBean.getAmount()));
        tv_otc_price.setText("" + dataBean.getOtcOrder().getPrice());
        tv_otc_num.setText("" + dataBean.getAmount());
        tv_otc_order_num.setText("" + dataBean.getId());
        // updateTime is turned into a string because DateUtil.stampToDateH takes the timestamp as
        // text.
        tv_otc_order_time.setText(DateUtil.stampToDateH("" + dataBean.getUpdateTime()));
    }

    private void fillTimeText() {
        // tv_time is made visible only here. For any other status it keeps the visibility set in
        // the layout.
        tv_time.setVisibility(View.VISIBLE);
        timeDown();
    }


    //倒计时
    private void timeDown() {
        if (timer != null) {
            timer.cancel();
        }
        // Counts down 1,800,000 ms, which is 30 minutes, with a tick each second. The count always
        // starts from the full 30 minutes whenever a status-0 record loads.
        timer = new CountDownTimer(30 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                long minute = second / 60;
                second = second % 60;
                // Remaining time is shown as mm:ss with single digits zero-padded. For example,
                // 125,000 ms gives second=125, then minute=2 and second=5, shown as "02:05".
                tv_time.setText("剩余时间：" + (minute >= 10 ? minute : ("0" + minute)) + ":" + (second >= 10 ? second : ("0" + second)));
            }


            @Override
            public void onFinish() {
                // Reaching zero just closes the screen and sends no request.
                finish();
            }
        };
        timer.start();

    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.btn_1, R.id.btn_2, R.id.tv_bank, R.id.tv_wx, R.id.tv_zhifubao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1:
                // btn_1 cancels only while the status is 0. For any other status the click does
                // nothing.
                if (Integer.parseInt(status) == 0) {
                    cancelOrder();
                }
                break;
            case R.id.btn_2:
                // With status 0 the click asks for confirmation before releasing coins. With any
                // other status, including the "1" set by changeToSend, it only closes the screen.
                if (Integer.parseInt(status) == 0) {
                    DialogCoin(getString(R.string.c_r_co), getString(R.string.c_oc_conten));
                } else {
                    backDealOrder();
                }
                break;
            case R.id.tv_bank:
                showAccount("bank");
                break;
            case R.id.tv_wx:
                showAccount("wx");
                break;
            case R.id.tv_zhifubao:
                showAccount("ali");
                break;
        }
    }

    /**
     * The confirm button calls goToSend and then dismisses the dialog. The cancel button only
     * dismisses it.
     */
    private void DialogCoin(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title)//设置对话框标题
                .setMessage(message)//设置显示的内容
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {//添加取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        goToSend();
                        dialog.dismiss();
                    }

                }).create().show();
    }

    private void showAccount(String which) {
        // Passes the loaded record and the coin extras to the account screen. The which value is
        // "bank", "wx" or "ali", depending on the tapped view.
        baseStartActivityWith("/otc/AccountDetailActivity").withParcelable("item", dataBean)
                .withString("coinUrl", coinUrl).withString("coinName", coinName).withString("cid", cid)
                .withString("which", which).navigation();
    }

    private void backDealOrder() {
        finish();
    }

    /**
     * 放币
     */
    private void goToSend() {
        DialogUtils.showDialogLoading(this);
        RequestUtils.post().url("/api/v1/account/otcSend").addParams("id", logId).build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<CommonBean>() {
            @Override
            public void onCallBackNext(CommonBean commonBean) throws JSONException {
                DialogUtils.dismissDialogLoading();
                // Posts RefreshOtcHome so subscribers on the default EventBus can reload, then
                // shows a toast and closes this screen.
                EventBus.getDefault().post(new RefreshOtcHome());
                showToast(getString(R.string.release_coin_success));
                finish();
            }


            @Override
            public void onCallBackError(Throwable throwable) {
                DialogUtils.dismissDialogLoading();
                // The error message carries a result code. "2" and "3" get their own toasts, and
                // any other code shows nothing.
                switch (throwable.getMessage()) {
                    case "2":
                        showToast(getString(R.string.order_has_changed));
                        break;
                    case "3":
                        showToast(getString(R.string.assert_error));
                        break;
                }

            }

            @Override
            public void onCallbackErrorWithMsg(String s) {
                DialogUtils.dismissDialogLoading();
                showToast(s);
            }
        });
    }

    //取消订单
    private void cancelOrder() {
        DialogUtils.showDialogLoading(this);
        RequestUtils.post().url("/api/v1/account/cancelOtcPay").addParams("id", logId).build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<CommonBean>() {
            @Override
            public void onCallBackNext(CommonBean commonBean) throws JSONException {
                DialogUtils.dismissDialogLoading();
                // A successful cancel only updates this screen through changeToSend; it does not
                // reload the record from the server.
                changeToSend();
            }


            @Override
            public void onCallBackError(Throwable throwable) {
                DialogUtils.dismissDialogLoading();
                // Uses the same result codes as goToSend, but the toast texts are written inline
                // instead of coming from string resources.
                switch (throwable.getMessage()) {
                    case "2":
                        showToast("单子状态已改变");
                        break;
                    case "3":
                        showToast("您的资金异常，请主动联系平台处理");
                        break;
                }
            }

            @Override
            public void onCallbackErrorWithMsg(String s) {
                DialogUtils.dismissDialogLoading();
                showToast(s);
            }
        });
    }
}
