/*
 * Lets a logged-in user place a USDT recharge order for an entered amount, and shows the latest
 * USDT price. Each onResume requests the price with type 0 and writes the price and its update
 * time into the labels. A click on the recharge button first checks for a stored session and then
 * posts the amount. On success it clears the field and opens the order detail screen with a
 * TradeRecordBean built from the reply; the parent pager also calls clearEdit when this page is
 * selected.
 */
package treex.ex.c2c_usdt.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.c2c_usdt.bean.CreateOrderRespBean;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.c2c_usdt.bean.UsdtPriceRespBean;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

public class RechargeFragment extends BaseFragment {
    @BindView(R.id.tv_recharge_amount)
    TextView tvRechargeAmount;
    @BindView(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @BindView(R.id.tv_usdt_price)
    TextView tvUsdtPrice;
    @BindView(R.id.tv_price_update_time)
    TextView tvPriceUpdateTime;
    @BindView(R.id.c2c_btn_recharge)
    Button c2cBtnRecharge;
    /**
     * Holds the clock time of the latest price request, set just before that request is sent.
     */
    private long updatePriceTime;
    /**
     * Minute precision here, unlike the record rows; it is built in the constructor so it exists
     * before the first price reply arrives.
     */
    private SimpleDateFormat mDateFormat;

    private static RechargeFragment mBuyFragment;


    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static RechargeFragment getRechargeFragment(){
       if(mBuyFragment==null){
           mBuyFragment=new RechargeFragment();
       }
        return mBuyFragment;
    }

    /**
     * The framework recreates fragments through this public no-argument constructor, so setup
     * placed here also runs on recreation.
     */
    public RechargeFragment() {
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c2c_recharge_frament;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Calling this from onResume refreshes the price every time the page returns to the
        // foreground, not only when it is created.
        getNewestUSTDPrice();
    }

    @Override
    protected void initData() {

    }

    private void getNewestUSTDPrice() {
        // Taken before sending, so it records when the price was asked for, not when it arrived.
        updatePriceTime = System.currentTimeMillis();
        GetBuilder getBuilder = RequestUtils.get().url("/api/v1/usdtPrice");
        // The price request sends type 0, the same code that recharge later posts with the order.
        getBuilder.addParams("type", "0").build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<UsdtPriceRespBean>() {
                    @Override
                    public void onCallBackError(Throwable e) {

                    }

                    @Override
                    public void onCallBackNext(UsdtPriceRespBean bean) throws JSONException {
                        tvUsdtPrice.setText(bean.getData().getPrice()+"CNY");
                        // The reply's time is a string of epoch milliseconds; parseLong throws
                        // NumberFormatException if it is null or not numeric.
                        Date date =new Date(Long.parseLong(bean.getData().getTime()));
                        // The label is the update_time string followed directly by the formatted
                        // time; no separator is added here.
                        tvPriceUpdateTime.setText(getString(R.string.update_time)+mDateFormat.format(date));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });
    }


    @OnClick(R.id.c2c_btn_recharge)
    public void onViewClicked() {
        // With a null or empty session list no request is sent, and the click opens the
        // verification login route instead.
        List<SessionBean> users = SessionDaoOpe.queryAll(GdproApplication.mContext);
        if(users != null && users.size() > 0){
            recharge();
        }else{
            ARouter.getInstance().build("/login/verification").navigation(mContext);
        }
    }

    private void recharge() {
        // An empty field stops here with a toast of trade_code5 followed by 0; any other text is
        // posted exactly as typed.
        if(TextUtils.isEmpty(etRechargeAmount.getText())){
            showToast(getString(R.string.trade_code5)+"0");
            return;
        }
        // The loading dialog is dismissed again in onCallBackError, onCallBackNext and onCallbackErrorWithMsg.
        DialogUtils.showDialogLoading(getContext());
        // Posts the amount with type 0 to the trade endpoint, and unsubscribes at DESTROY so no
        // callback reaches a destroyed fragment.
        RequestUtils.post().url("/api/v1/account/ccTrade")
                .addParams("amount", etRechargeAmount.getText().toString())
                .addParams("type", "0")
                .build().compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CreateOrderRespBean>() {

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The message of the wrapped cause is used when there is one; a failure
                        // with no cause falls back to the op_failue string.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            showToast(cause.getMessage());
                        } else {
                            showToast(getString(R.string.op_failue));
                        }
                    }

                    @Override
                    public void onCallBackNext(CreateOrderRespBean bean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // Clearing before navigating means the old amount is gone when the user
                        // comes back to this page.
                        clearEdit();
                        showToast(getString(R.string.recharge_commited));
                        // Copies nine fields of the reply into a Parcelable record so that it can
                        // travel in the route's extras.
                        TradeRecordBean tradeInfo = new TradeRecordBean();
                        tradeInfo.setId(bean.getData().getId());
                        tradeInfo.setSellerName(bean.getData().getSellerName());
                        tradeInfo.setSellerBankName(bean.getData().getSellerBankName());
                        tradeInfo.setSellerBankBranch(bean.getData().getSellerBankBranch());
                        tradeInfo.setSellerBankAccount(bean.getData().getSellerBankAccount());
                        tradeInfo.setTotal(bean.getData().getTotal());
                        tradeInfo.setNote(bean.getData().getNote());
                        tradeInfo.setStatus(bean.getData().getStatus());
                        tradeInfo.setSeconds(bean.getData().getSeconds());
                            // The detail screen also gets type 0 and this class's simple name as
                            // from, alongside the record.
                            baseStartActivityWith("/c2c/usdt_recharge_order_detail")
                                    .withInt("type",0)
                                    .withString("from",RechargeFragment.class.getSimpleName())
                                    .withParcelable("bean", tradeInfo)
                                    .navigation();

                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }


    /**
     * Empties the amount field; the pager host calls it on page selection and recharge calls it
     * after a successful order. It touches the bound view, so it must only run while the view is
     * bound.
     */
    public void clearEdit() {
        etRechargeAmount.setText("");
    }
}
