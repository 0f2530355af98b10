/*
 * Shows one OTC trade record and lets the user act on it. ARouter fills the string fields from the
 * Intent, initData reads the first stored session and sets the title, and getData fetches the
 * record, whose first item fillData uses to set the texts, the visible buttons and the status
 * field. The user's side is decided by comparing userId with the session id, and combined with
 * type and status it decides which labels the two buttons show; onClick repeats the same checks to
 * choose between cancelling, releasing coin, paying, appealing or closing. The activity registers
 * with EventBus for its whole lifetime, reloading on an UpdateDetail event, and a 30-minute
 * countdown closes the screen when it ends.
 */
package treex.ex.otc.activity;

import android.content.DialogInterface;
import android.os.Bundle;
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

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CommonBean;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.otc.bean.BuyDetailBean;
import treex.ex.otc.bean.event.RefreshOtcHome;
import treex.ex.otc.bean.event.UpdateDetail;

@Route(path = "/otc/QuickOrderBuyDetailActivity")
public class QuickOrderBuyDetailActivity extends BaseAppCompatActivity {
    /**
     * Created at most once, by timeDown, and cancelled in onDestroy.
     */
    private CountDownTimer countDownTimer;
    List<SessionBean> sessionBeen;
    /**
     * Either the first stored session row or an empty SessionBean; its id is compared with userId
     * to tell whether the current user is the party named in userId.
     */
    private SessionBean bean;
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

    @BindView(R.id.btn_1)
    Button btn_1;

    @BindView(R.id.btn_2)
    Button btn_2;

    @Autowired
    String coinName;

    @Autowired
    String coinUrl;

    /**
     * Sent as the id parameter to the fetch, release and cancel requests.
     */
    @Autowired
    String logId;

    @Autowired
    String cid;

    /**
     * Begins as the Intent extra and is overwritten by fillData and changeToDestroy; onClick
     * parses it with Integer.parseInt on every click.
     */
    @Autowired
    String status;

    @Autowired
    String payWay;

    /**
     * Only the value "0" selects the first branch in initData, fillData and onClick; every other
     * value, including null, takes the second.
     */
    @Autowired
    String type;

    @Autowired
    String userId;

    /**
     * Read after a release: "0" posts RefreshOtcHome and "1" posts UpdateDetail; it is also
     * forwarded to the appeal screen.
     */
    @Autowired
    String which;

    @BindView(R.id.tv_remark)
    TextView tv_remark;

    /**
     * First record from the most recent successful fetch, or null until one arrives; handed to the
     * pay and appeal screens as a Parcelable.
     */
    private BuyDetailBean.DataBean dataBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_otc_order_detail_buy;
    }

    @Override
    protected void initData() {
        sessionBeen = SessionDaoOpe.queryAll(GdproApplication.mContext);
        // The empty bean keeps bean non-null when no session is stored, so the id comparisons
        // below can always run.
        bean = new SessionBean();
        if (sessionBeen != null && sessionBeen.size() > 0) {
            bean = sessionBeen.get(0);
        }

        // A match with the session id keeps the side named by type, and a mismatch flips it: type
        // "0" with userId "12" and session id 12 gives buy_otc plus coinName, while session id 7
        // gives sell_otc.
        if ("0".equals(type)) {//买单中
            if (userId.equals("" + bean.getId())) {
                setTitle(getString(R.string.buy_otc) + coinName);
            } else {
                setTitle(getString(R.string.sell_otc) + coinName);
            }
        } else {//卖单中
            if (userId.equals("" + bean.getId())) {
                setTitle(getString(R.string.sell_otc) + coinName);
            } else {
                setTitle(getString(R.string.buy_otc) + coinName);
            }
        }


        getData();
    }

    /*
    根据id获取订单详情
     */
    private void getData() {
        DialogUtils.showDialogLoading(this);
        // Asks for the first page of up to ten records filtered by cid, status and id;
        // bindUntilEvent ends the subscription when the activity is destroyed, so callbacks do not
        // touch views after that.
        RequestUtils.post().url("/api/v1/account/findMyDealOtcList")
                .addParams("cid", cid)
                .addParams("page", "1")
                .addParams("pageSize", "10")
                .addParams("status", status)
                .addParams("id", logId).build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<BuyDetailBean>() {

            @Override
            public void onCallBackNext(BuyDetailBean data) throws JSONException {
                DialogUtils.dismissDialogLoading();
                // A null or empty list leaves the screen unchanged, with only the loading dialog
                // closed.
                if (data.getData() != null && data.getData().size() > 0) {
                    dataBean = data.getData().get(0);
                    fillData(dataBean);
                }
            }

            @Override
            public void onCallBackError(Throwable ex) {
                // A failure that carries no message closes the loading dialog without telling the
                // user.
                DialogUtils.dismissDialogLoading();

            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                DialogUtils.dismissDialogLoading();
                showToast(msg);
            }
        });
    }

    /**
     * Marks the record as cancelled locally, with no refetch; setting status to "3" makes the next
     * btn_2 click fall into onClick's last branch, which closes the screen.
     */
    private void changeToDestroy() {
        btn_1.setVisibility(View.GONE);
        tv_status.setText("已撤销");
        status = "3";
        tv_status.setTextColor(getResources().getColor(R.color.colorText1));
        btn_2.setText(getString(R.string.back_order));
    }

    /**
     * Sets the status field from the server before branching, so onClick afterwards acts on the
     * fetched status rather than the Intent extra.
     */
    private void fillData(BuyDetailBean.DataBean data) {
        tv_status.setText(data.getStatus_s());
        status = "" + data.getStatus();
        // For status 0 the button labels mirror onClick: the side that may cancel and pay sees
        // d_b_order and go_pay, and the other side sees release_coin alone.
        if (data.getStatus() == 0) {
            tv_status.setTextColor(getResources().getColor(R.color.colorBlue2));
            fillTimeText();
            if ("0".equals(type)) {
                if (userId.equals("" + bean.getId())) {//是自己
                    btn_1.setVisibility(View.VISIBLE);
                    btn_1.setText(getString(R.string.d_b_order));
                    btn_2.setVisibility(View.VISIBLE);
                    btn_2.setText(getString(R.string.go_pay));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_finish));
                } else {//非自己
                    btn_1.setVisibility(View.GONE);
                    btn_2.setVisibility(View.VISIBLE);
                    btn_2.setText(getString(R.string.release_coin));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_buy_));
                }

            } else {//卖单中
                if (userId.equals("" + bean.getId())) {//卖单中是自己
                    btn_1.setVisibility(View.GONE);
                    btn_2.setVisibility(View.VISIBLE);
                    btn_2.setText(getString(R.string.release_coin));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_buy_));
                } else {//非自己
                    btn_1.setVisibility(View.VISIBLE);
                    btn_1.setText(getString(R.string.d_b_order));
                    btn_2.setVisibility(View.VISIBLE);
                    btn_2.setText(getString(R.string.go_pay));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_finish));
                }
            }

        } else if (data.getStatus() == 1) {
            tv_status.setTextColor(getResources().getColor(R.color.colorTextWathet));
            fillTimeText();
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.GONE);
            if ("0".equals(type)) {//买单中
                // With type "0" the counterparty comes from the record's own user; in the else
                // branch below it comes from the order's user.
                String userPhone = data.getFuser().getFtelephone();
                String email = data.getFuser().getFemail();
                if (TextUtils.isEmpty(userPhone)) {
                    tv_otc_sell_contact.setText(TextUtils.isEmpty(email) ? "" : email);
                } else {
                    tv_otc_sell_contact.setText("" + userPhone);
                }
                tv_otc_sell_name.setText(data.getFuser().getFrealName());
                if (userId.equals("" + bean.getId())) {//是自己
                    btn_2.setText(getString(R.string.has_payed));
                } else {//非自己
                    btn_2.setText(getString(R.string.release_coin));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_buy_));
                }
            } else {
                String userPhone = data.getOtcOrder().getFuser().getFtelephone();
                String email = data.getOtcOrder().getFuser().getFemail();
                if (TextUtils.isEmpty(userPhone)) {
                    tv_otc_sell_contact.setText(TextUtils.isEmpty(email) ? "" : email);
                } else {
                    tv_otc_sell_contact.setText("" + userPhone);
                }
                tv_otc_sell_name.setText(data.getOtcOrder().getFuser().getFrealName());
                if (userId.equals("" + bean.getId())) {//卖单是自己
                    btn_2.setText(getString(R.string.release_coin));
                    tv_remark.setVisibility(View.VISIBLE);
                    tv_remark.setText(getString(R.string.pay_info_buy_));
                } else {//非自己
                    btn_2.setText(getString(R.string.has_payed));
                    // For the side that is not the user, btn_2 is labelled and then hidden,
                    // matching onClick, which does nothing for that side at status 1.
                    btn_2.setVisibility(View.GONE);
                }
            }
        } else if (data.getStatus() == 2) {
            tv_status.setTextColor(getResources().getColor(R.color.colorUp));
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.GONE);
            btn_2.setText(getString(R.string.back_order));
        } else if (data.getStatus() == 3) {//撤销
            tv_status.setTextColor(getResources().getColor(R.color.colorText1));
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.VISIBLE);
            tv_remark.setVisibility(View.GONE);
            btn_2.setText(getString(R.string.back_order));

        } else if (data.getStatus() == 4) {//申诉中
            tv_status.setTextColor(getResources().getColor(R.color.colorBlue3));
            btn_1.setVisibility(View.VISIBLE);
            btn_1.setText(getString(R.string.appeal));
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(getString(R.string.back_order));
            tv_remark.setVisibility(View.GONE);
        } else if (data.getStatus() == 5) {
            tv_status.setTextColor(getResources().getColor(R.color.colorWhite));
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(getString(R.string.back_order));
            tv_remark.setVisibility(View.GONE);
        } else {
            tv_status.setTextColor(getResources().getColor(R.color.colorUp));
            btn_1.setVisibility(View.GONE);
            btn_2.setVisibility(View.VISIBLE);
            btn_2.setText(getString(R.string.back_order));
            tv_remark.setVisibility(View.GONE);
        }

        // The deal amount is the result of MoneyUtils.multiply on the order price and the record
        // amount; these lines run for every status.
        tv_otc_deal_amount.setText("" + MoneyUtils.multiply(data.getOtcOrder().getPrice(), data.getAmount()));
        tv_otc_price.setText("" + data.getOtcOrder().getPrice());
        tv_otc_num.setText("" + data.getAmount());
        tv_otc_order_num.setText("" + data.getId());
        tv_otc_order_time.setText(DateUtil.stampToDateH("" + data.getUpdateTime()));
    }


    /**
     * Runs for statuses 0 and 1; a later refresh reaches timeDown again, but the null check there
     * keeps the first timer running rather than restarting it.
     */
    private void fillTimeText() { //倒计时
        tv_time.setVisibility(View.VISIBLE);
        timeDown();
    }

    private void timeDown() {
        if (countDownTimer == null) {
            // 30 * 60 * 1000 is 1,800,000 ms with a tick each 1000 ms; the countdown is measured
            // from when the screen first shows status 0 or 1, not from the order time.
            countDownTimer = new CountDownTimer(30 * 60 * 1000, 1000) {
                @Override
                public void onTick(long millis) {
                    // For example millis 1,234,567 becomes 1234 seconds, giving 34 seconds and 20
                    // minutes, shown as 20:34; single digits are padded with a leading zero.
                    millis /= 1000;
                    long allSeconds = millis % 60;
                    millis /= 60;
                    long minutes = millis;
                    String minuStr = minutes < 10 ? "0" + minutes : String.valueOf(minutes);
                    String secondStr = allSeconds < 10 ? "0" + allSeconds : String.valueOf(allSeconds);
                    tv_time.setText("剩余时间：" + minuStr + ":"
                            + secondStr);
                }

                @Override
                public void onFinish() {

                    // When the 30 minutes run out, the screen closes.
                    finish();
                }
            };
            countDownTimer.start();
        }
    }


    /**
     * Both buttons come here; each branch is taken from the current status field and, for btn_2,
     * from type and whether userId matches the session id.
     */
    @OnClick({R.id.btn_1, R.id.btn_2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_1://撤销(待付款）  申诉（申诉中）


                // Any status other than 0 or 4 makes btn_1 do nothing.
                if (Integer.parseInt(status) == 0) {
                    Dialog(getString(R.string.alert_cancle_title), getString(R.string.cancel_content_otc));
                } else if (Integer.parseInt(status) == 4) {
                    goAppeal();
                }

                break;
            case R.id.btn_2://去支付、放币或返回订单

                // Same split as the labels in fillData: the party shown go_pay opens the pay
                // screen, and the party shown release_coin gets the release confirmation.
                if (Integer.parseInt(status) == 0) {//去支付 或者 放币

                    if ("0".equals(type)) {
                        if (userId.equals("" + bean.getId())) {
                            //去支付
                            goToPay();
                        } else {
                            DialogCoin(getString(R.string.c_r_co), getString(R.string.c_oc_conten));
                        }
                    } else {
                        if (userId.equals("" + bean.getId())) {
                            DialogCoin(getString(R.string.c_r_co), getString(R.string.c_oc_conten));
                        } else {
                            //去支付
                            goToPay();
                        }
                    }
                } else if (Integer.parseInt(status) == 1) {
                    // At status 1 only the party shown release_coin can act; the other side's
                    // has_payed button does nothing when clicked.
                    if ("0".equals(type)) {
                        if (!userId.equals("" + bean.getId())) {
                            DialogCoin(getString(R.string.c_r_co), getString(R.string.c_oc_conten));
                        }
                    } else {
                        if (userId.equals("" + bean.getId())) {
                            DialogCoin(getString(R.string.c_r_co), getString(R.string.c_oc_conten));
                        }
                    }
                } else {//返回订单

                    backDealOrder();
                }
                break;

        }
    }

    /**
     * Confirming calls goToSend; cancelling only closes the dialog.
     */
    private void DialogCoin(String title, String content) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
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
                })
                .create()
                .show();
    }


    //放币(已付款）

    private void goToSend() {
        // Releases the coin for the record logId; the screen itself is refreshed only through the
        // UpdateDetail event posted when which is "1".
        DialogUtils.showDialogLoading(this);
        RequestUtils.post().url("/api/v1/account/otcSend")
                .addParams("id", logId)
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<CommonBean>() {
            @Override
            public void onCallBackNext(CommonBean data) throws JSONException {
                DialogUtils.dismissDialogLoading();
                showToast(getString(R.string.release_coin_success));
                if ("0".equals(which)) {
                    EventBus.getDefault().post(new RefreshOtcHome()); //刷新otc首页
                }

                if ("1".equals(which)) {
                    // This activity subscribes to UpdateDetail, so this post reaches
                    // UpdateOrderDetail, which reloads the record when the event's getStatus() is
                    // 0.
                    EventBus.getDefault().post(new UpdateDetail(0, 0)); //刷新自身
                    tv_time.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCallBackError(Throwable ex) {
                DialogUtils.dismissDialogLoading();
                // Only the codes "2" and "3" produce a toast; any other message closes the loading
                // dialog silently.
                switch (ex.getMessage()) {
                    case "2":
                        showToast(getString(R.string.order_has_changed));
                        break;
                    case "3":
                        showToast(getString(R.string.assert_error));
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


    //申述(申诉中）
    private void goAppeal() {
        // Opens the appeal screen with the fetched record and the Intent values, including logId
        // and which.
        baseStartActivityWith("/otc/FeedBackActivity")
                .withParcelable("item", dataBean)
                .withString("coinUrl", coinUrl)
                .withString("coinName", coinName)
                .withString("cid", cid)
                .withString("payWay", payWay)
                .withString("logId", logId)
                .withString("which", which)
                .navigation();
    }

    //返回订单
    private void backDealOrder() {
        finish();
    }

    //支付(待付款）
    private void goToPay() {
        // Opens the pay screen with the fetched record; unlike goAppeal it does not pass logId or
        // which.
        baseStartActivityWith("/otc/SellerAccountDetailActivity")
                .withParcelable("item", dataBean)
                .withString("coinUrl", coinUrl)
                .withString("coinName", coinName)
                .withString("cid", cid)
                .withString("payWay", payWay)
                .navigation();

    }

    //撤销(待付款）
    private void Dialog(String title, String content) {
        // Confirming calls cancelOrder; cancelling only closes the dialog.
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        cancelOrder();
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * Cancels the record logId; on success the screen is changed locally by changeToDestroy
     * instead of being fetched again.
     */
    private void cancelOrder() {

        DialogUtils.showDialogLoading(this);
        RequestUtils.post().url("/api/v1/account/cancelOtcPay")
                .addParams("id", logId)
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<CommonBean>() {
            @Override
            public void onCallBackNext(CommonBean data) throws JSONException {
                DialogUtils.dismissDialogLoading();
                changeToDestroy();
            }

            @Override
            public void onCallBackError(Throwable ex) {
                DialogUtils.dismissDialogLoading();
                // Same codes as in goToSend: "2" and "3" get a toast and any other message gets
                // none.
                switch (ex.getMessage()) {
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


    private void refreshSelf() {
        getData();
    }

    /**
     * Runs on the main thread; the sticky event is removed after each delivery so it is not
     * delivered again to a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderDetail(UpdateDetail refreshHome) {
        if (refreshHome.getStatus() == 0) {//刷新自己
            refreshSelf();
        }
        EventBus.getDefault().removeStickyEvent(refreshHome);
    }

    /**
     * Unregistering pairs with the register call in onCreate, and cancelling the timer stops its
     * ticks and its finish call after the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lasts until onDestroy, so UpdateDetail events are received for the whole
        // life of the activity.
        EventBus.getDefault().register(this);
    }
}
