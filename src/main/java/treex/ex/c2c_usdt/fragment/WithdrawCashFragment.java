/*
 * Drives the USDT withdraw screen. Each onResume fetches the current price from /api/v1/usdtPrice
 * and shows it with its update time, and the bound click handler dispatches the withdraw button
 * and the manage-card link. Both actions first check for a stored session and send the user to the
 * login verification route when none exists. A withdraw posts the entered amount to
 * /api/v1/account/ccTrade under a loading dialog. On success it clears the input and opens the
 * withdraw detail screen with a record built from the response.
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
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

/**
 * 数字货币
 */

public class WithdrawCashFragment extends BaseFragment {

    /**
     * Holds the single instance handed out by getWithdrawcashFragment. It lives as long as the
     * class, so every caller gets the same fragment object.
     */
    private static WithdrawCashFragment mSellFragment;

    @BindView(R.id.tv_withdraw_amount)
    TextView tvWithdrawAmount;
    @BindView(R.id.et_withdraw_amount)
    EditText etWithdrawAmount;
    @BindView(R.id.tv_usdt_price)
    TextView tvUsdtPrice;
    @BindView(R.id.tv_price_update_time)
    TextView tvPriceUpdateTime;
    @BindView(R.id.c2c_btn_withdraw)
    Button c2cBtnWithdraw;
    @BindView(R.id.tv_manage_card)
    TextView tvManageCard;

    /**
     * Formats the price timestamp as year-month-day hour:minute, using the device's default locale
     * and time zone.
     */
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private long mUpdateTime;
    private String strId;

    /**
     * Creates the instance on the first call and returns that same object afterwards. No arguments
     * bundle is ever set on it.
     */
    public static WithdrawCashFragment getWithdrawcashFragment() {
        if (mSellFragment == null) {
            mSellFragment = new WithdrawCashFragment();
        }
        return mSellFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c2c_withdraw_frament;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // The price is fetched again on every resume, so returning from the detail or bank-card
        // screen shows a fresh value.
        getNewestUSTDPrice();
    }


    @Override
    protected void initData() {

    }

    private void getNewestUSTDPrice() {
        mUpdateTime = System.currentTimeMillis();
        RequestUtils.get().url("/api/v1/usdtPrice")
                .addParams("type", "1")
                .build()
                .compose(this.<UsdtPriceRespBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<UsdtPriceRespBean>() {

                    @Override
                    public void onCallBackNext(UsdtPriceRespBean s) throws JSONException {
                        // The price text gets the CNY suffix appended directly, with no space
                        // between them.
                        tvUsdtPrice.setText(s.getData().getPrice() + "CNY");
                        // The time arrives as a string of epoch milliseconds. Long.parseLong
                        // throws NumberFormatException if that string is not numeric.
                        Date date = new Date(Long.parseLong(s.getData().getTime()));
                        tvPriceUpdateTime.setText(getString(R.string.update_time) +  mDateFormat.format(date));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                    }
                });
    }

    /**
     * 提币
     */
    private void withdrawCash() {

        // An empty field is rejected before any dialog or request. Any other text, including zero
        // or non-numeric input, is passed to the server as it is.
        if (TextUtils.isEmpty(etWithdrawAmount.getText())) {
            // The toast shows the trade_code5 string followed by a literal 0.
            showToast(getString(R.string.trade_code5)  + "0");
            return;
        }

        // The loading dialog is shown before the POST; the success and both error paths dismiss it.
        DialogUtils.showDialogLoading(getContext());
        // The amount is sent exactly as typed, and type is always "1".
        RequestUtils.post().url("/api/v1/account/ccTrade")
                .addParams("amount", etWithdrawAmount.getText().toString())
                .addParams("type", "1")
                .build()
                .compose(this.<CreateOrderRespBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CreateOrderRespBean>() {
                    @Override
                    public void onCallBackNext(CreateOrderRespBean createOrderRespBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // The input is cleared before navigating, so the amount is gone when the
                        // user returns.
                        clearEdit();
                        showToast(getString(R.string.withdraw_commited));
                        // The detail screen takes a TradeRecordBean, so the created order's fields
                        // are copied one by one into a new one. Any field not copied here keeps
                        // its default.
                        TradeRecordBean tradeRecordInfo = new TradeRecordBean();
                        tradeRecordInfo.setId(createOrderRespBean.getData().getId());
                        tradeRecordInfo.setSellerName(createOrderRespBean.getData().getSellerName());
                        tradeRecordInfo.setSellerBankName(createOrderRespBean.getData().getSellerBankName());
                        tradeRecordInfo.setSellerBankAccount(createOrderRespBean.getData().getSellerBankAccount());
                        tradeRecordInfo.setTotal(createOrderRespBean.getData().getTotal());
                        tradeRecordInfo.setNote(createOrderRespBean.getData().getNote());
                        tradeRecordInfo.setStatus(createOrderRespBean.getData().getStatus());
                        tradeRecordInfo.setFees(createOrderRespBean.getData().getFees());

                        // from is set to this class's simple name, WithdrawCashFragment, and type
                        // to 1, matching the type sent in the POST.
                        baseStartActivityWith("/c2c/withdraw_detail").withInt("type", 1).withString("from", WithdrawCashFragment.class.getSimpleName()).withParcelable("bean", tradeRecordInfo).navigation();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // A wrapped cause's message is shown when there is one; otherwise the
                        // toast uses the generic op_failue string.
                        Throwable throwable = e.getCause();
                        if (throwable != null) {
                            showToast(throwable.getMessage());
                        } else {
                            showToast(getString(R.string.op_failue));
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }

    public void clearEdit() {
        etWithdrawAmount.setText("");
    }

    @OnClick({R.id.c2c_btn_withdraw, R.id.tv_manage_card})
    public void onViewClicked(View view) {
        // Both bound IDs arrive through this switch; any other ID falls through and does nothing.
        switch (view.getId()) {
            case R.id.c2c_btn_withdraw:
                commitWithdraw();
                break;
            case R.id.tv_manage_card:
                getBanklist();
                break;
        }
    }

    private void commitWithdraw() {
        // Any stored session row counts as logged in. A null or empty result opens the login
        // verification route instead of withdrawing.
        List<SessionBean> sessionBeen = SessionDaoOpe.queryAll(GdproApplication.mContext);
        if (sessionBeen != null && sessionBeen.size() > 0) {
            withdrawCash();
        } else {
            ARouter.getInstance().build("/login/verification").navigation(mContext);
        }
    }

    private void getBanklist() {
        // The same session check guards the bank card list. Without a session the user is sent to
        // login verification.
        List<SessionBean> sessionBeen = SessionDaoOpe.queryAll(GdproApplication.mContext);
        if (sessionBeen != null && sessionBeen.size() > 0) {
            baseStartActivity("/c2c/bank_card_list");
        } else {
            ARouter.getInstance().build("/login/verification").navigation(mContext);
        }
    }
}
