/*
 * Shows a buy order screen for one trading pair: a price and quantity form, an order book split
 * into a sell list and a buy list, and the user's balance. The host pushes market data in through
 * public setters: fnameSn for names and precision, last for the latest price, buyFee, the two
 * depth list updates and refreshUserInfo. These must come after initData has created the adapters.
 * Two text watchers keep an estimated total in tvRealBuyAccount. The confirm button checks the
 * form and posts an order; success is broadcast over EventBus, and a window currency event clears
 * the form.
 */
package treex.ex.trading.fragment.buy;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.BuySellMsgBean;
import treex.ex.common.bean.WindowCirrencyInfoMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CashierInputFilterUtils;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.LogUtlis;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.common.widget.TextWatcherImpl;
import treex.ex.trading.adapter.BuyDepthListAdapter;
import treex.ex.trading.adapter.SellDepthListAdapter;
import treex.ex.trading.bean.RefreshUserInfoBean;

public class TradingBuyEnterFragment extends BaseFragment {
    /**
     * Fee as a percentage string, shown in every estimate line; stays "0" until buyFee is called.
     */
    private String strBuyFee = "0";

    @BindView(R.id.tv_cion_name)
    TextView tvCionName;
    @BindView(R.id.tv_cion_number)
    TextView tvCionNumber;
    @BindView(R.id.rl_layout_real_time)
    RelativeLayout rlLayoutRealTime;
    @BindView(R.id.rv_sell_out)
    RecyclerView rvSellOut;
    @BindView(R.id.rv_buy_enter)
    RecyclerView rvBuyEnter;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_buy_price_symbol)
    TextView tvBuyPriceSymbol;
    @BindView(R.id.et_buy_price)
    EditText etBuyPrice;
    @BindView(R.id.tv_buy_cion_number_symbol)
    TextView tvBuyCionNumberSymbol;
    @BindView(R.id.et_buy_cion_number)
    EditText etBuyCionNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_real_buy_account)
    TextView tvRealBuyAccount;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_available_cion)
    TextView tvAvailableCion;
    @BindView(R.id.tv_available_buy)
    TextView tvAvailableBuy;
    @BindView(R.id.tv_available_cion_number)
    TextView tvAvailableCionNumber;
    @BindView(R.id.tv_available_buy_number)
    TextView tvAvailableBuyNumber;
    @BindView(R.id.rl_layout_login)
    RelativeLayout rlLayoutLogin;


    private String mTradeCionName;
    private String mChangeCionName;
    /**
     * Latest price from last(); zero until set, which refreshUserInfo uses to avoid dividing by
     * it.
     */
    private double doubleLast;
    private String strSymbolId;
    /**
     * Each inner list is one depth row; element 0 is the price copied into the price field when a
     * sell row is tapped.
     */
    private List<List<String>> mBuyDepthLis;
    private List<List<String>> mSellDepthLis;
    private BuyDepthListAdapter mBuyDepthListAdapter;
    private SellDepthListAdapter mSellDepthListAdapter;
    /**
     * True while the user is logged out (and at start), so the login row only navigates to the
     * login screen in that state.
     */
    private boolean mIsLogin = true;
    /**
     * Decimal places used to round the estimated total; 0 until fnameSn supplies it.
     */
    private int mPricePrecision;

    @Inject
    public TradingBuyEnterFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_trading_buy_enter;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        mBuyDepthLis = new LinkedList<>();
        mSellDepthLis = new LinkedList<>();
        // Colors the first N characters of the hint, where N is the length of login_btn_text, so
        // the hint text must be at least that long or setSpan throws.
        String text = tvLoginHint.getText().toString();
        int strLenght = mContext.getString(R.string.login_btn_text).length();
        SpannableStringBuilder spannableStr = new SpannableStringBuilder(text);
        spannableStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextWathet)), 0, strLenght, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvLoginHint.setText(spannableStr);
    }

    @Override
    protected void initData() {
        // The lists are created in initView and shared with the adapters here, so later updates
        // mutate them in place instead of replacing them.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvBuyEnter.setLayoutManager(linearLayoutManager);
        mBuyDepthListAdapter = new BuyDepthListAdapter(mBuyDepthLis);
        rvBuyEnter.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        rvBuyEnter.setAdapter(mBuyDepthListAdapter);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the last rows of the reversed sell list pinned to the
        // bottom, next to the buy list below it.
        linearLayoutManager1.setStackFromEnd(true);

        rvSellOut.setLayoutManager(linearLayoutManager1);
        mSellDepthListAdapter = new SellDepthListAdapter(R.layout.main_item_buy_sell_info, mSellDepthLis);
        rvSellOut.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        rvSellOut.setAdapter(mSellDepthListAdapter);

        mSellDepthListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Setting the price fires the price watcher, so the estimate updates from the
                // tapped row's price and the current quantity.
                etBuyPrice.setText("" + mSellDepthLis.get(position).get(0));
            }
        });

        /*当输入购入数量时 预计购入金额会变化*/
        etBuyCionNumber.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // An empty field counts as 0, which yields the zero estimate branch; text such
                    // as a lone "." makes parseDouble throw, the catch swallows it and the
                    // previous estimate stays shown.
                    double etBuyPriceNumber = TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.toString());
                    double buy = etBuyPriceNumber * (TextUtils.isEmpty(etBuyPrice.getText().toString()) ? 0 : Double.parseDouble(etBuyPrice.getText().toString()));
                    if (buy > 0) {
                        // Example: quantity 4 at price 2.5 gives 10.0, passed through
                        // decimalAutoByUp at mPricePrecision; stripTrailingZeros plus
                        // toPlainString then prints 10.000 as 10, not 1E+1.
                        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": " + MoneyUtils.decimalAutoByUp(new BigDecimal(buy), mPricePrecision).stripTrailingZeros().toPlainString() + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
                    } else {
                        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": 0" + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        /*当输入购入价时 预计购入金额会变化*/
        etBuyPrice.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Mirror of the quantity watcher with the roles swapped, so editing either
                    // field recomputes the same product.
                    double etBuyPriceNumber = TextUtils.isEmpty(s) ? 0 : Double.parseDouble(s.toString());
                    double buy = etBuyPriceNumber * (TextUtils.isEmpty(etBuyCionNumber.getText().toString()) ? 0 : Double.parseDouble(etBuyCionNumber.getText().toString()));
                    if (buy > 0) {
                        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": " + MoneyUtils.decimalAutoByUp(new BigDecimal(buy), mPricePrecision).stripTrailingZeros().toPlainString() + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
                    } else {
                        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": 0" + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.btn_confirm, R.id.rl_layout_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Checks run in order: empty price, empty quantity, then values that
                // MoneyUtils.parseOrZero maps to zero or below; only the first failure is shown.
                if (TextUtils.isEmpty(etBuyPrice.getText().toString())) {
                    showToast(getString(R.string.trading_input_price));
                } else if (TextUtils.isEmpty(etBuyCionNumber.getText().toString())) {
                    showToast(getString(R.string.trading_input_number));
                } else if (MoneyUtils.parseOrZero(etBuyPrice.getText().toString()) <= 0) {
                    showToast(getString(R.string.trade_number_not_be_zero));
                } else if (MoneyUtils.parseOrZero(etBuyCionNumber.getText().toString()) <= 0) {
                    showToast(getString(R.string.trade_number_not_be_zero));
                } else {
                    // The loading dialog opened here is dismissed in each of the three callbacks
                    // of buyBtcSubmit.
                    DialogUtils.showDialogLoading(mContext);
                    buyBtcSubmit();
                }
                break;
            case R.id.rl_layout_login:
                // Only navigates while mIsLogin is true, which refreshUserInfo sets for logged-out
                // users.
                if (mIsLogin)
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                break;
            default:
        }
    }

    public void setSymbolId(String symbolId) {
        // Must be set before confirming, since buyBtcSubmit sends it as the symbol parameter.
        this.strSymbolId = symbolId;
    }

    /**
     * 买入提交
     */
    public void buyBtcSubmit() {
        // Sends the raw field text, so the input filters from fnameSn are what limit decimal
        // places in price and amount.
        RequestUtils.post().url("/api/v2/market/buyBtcSubmit").addParams("symbol", strSymbolId)
                .addParams("tradeAmount", etBuyCionNumber.getText().toString())
                .addParams("tradeCnyPrice", etBuyPrice.getText().toString())
                .addParams("tradePwd", etPassword.getText().toString())
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        LogUtlis.e(data);
                        DialogUtils.dismissDialogLoading();
                        // Clearing the fields fires both watchers, which reset the estimate; the
                        // explicit setText below then fixes the final text.
                        etBuyCionNumber.getText().clear();
                        etBuyPrice.getText().clear();
                        etPassword.getText().clear();
                        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": 0 " + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
                        showToast(getString(R.string.trading_hang_success));
                        // Broadcasts a successful order so other subscribers can refresh; the
                        // empty payload carries no detail.
                        EventBus.getDefault().post(new BuySellMsgBean(""));
                    }

                    @Override
                    public void onCallBackError(Throwable error) {
                        // Maps the server code carried in error.getMessage() to a localized
                        // message; codes -1 to -16 and -26 are known, and any other code falls to
                        // the fixed fallback text.
                        Map<String, String> error_map = new HashMap<String, String>() {{
                            put("-1", mContext.getString(R.string.trade_code1));
                            put("-2", mContext.getString(R.string.trade_code2));
                            put("-3", mContext.getString(R.string.trade_code3));
                            put("-4", mContext.getString(R.string.trade_code4));
                            put("-5", mContext.getString(R.string.trade_code5));
                            put("-6", mContext.getString(R.string.trade_code6));
                            put("-7", mContext.getString(R.string.trade_code7));
                            put("-8", mContext.getString(R.string.trade_code8));
                            put("-9", mContext.getString(R.string.trade_code9));
                            put("-10", mContext.getString(R.string.trade_code10));
                            put("-11", mContext.getString(R.string.trade_code11));
                            put("-12", mContext.getString(R.string.trade_code12));
                            put("-13", mContext.getString(R.string.trade_code13));
                            put("-14", mContext.getString(R.string.trade_code14));
                            put("-15", mContext.getString(R.string.trade_code15));
                            put("-16", mContext.getString(R.string.trade_code16));
                            put("-26", mContext.getString(R.string.trade_code17));
                        }};
                        DialogUtils.dismissDialogLoading();
                        // The cause's message is appended as extra detail, but null, empty or the
                        // literal text "null" become an empty suffix.
                        String message = error.getCause() == null ? null : error.getCause().getMessage();
                        if (message == null || message.equals("") || message.equals("null")) {
                            message = "";
                        }
                        if (error_map.get(error.getMessage()) != null) {
                            showToast(error_map.get(error.getMessage()) + message);
                        } else {
                            showToast("\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5" + message);
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        // Shows the server-provided text as is.
                        showToast(msg);
                    }
                });
    }

    public void buyDepthListUpDate(List<List<String>> list) {
        // Clears and refills the shared list in place, because the adapter holds this same list
        // object.
        mBuyDepthLis.clear();
        mBuyDepthLis.addAll(list);
        mBuyDepthListAdapter.notifyDataSetChanged();
    }

    public void sellDepthListUpDate(List<List<String>> list) {
        mSellDepthLis.clear();
        mSellDepthLis.addAll(list);
        // Reversed after copying, so the incoming order is flipped for display; the item click
        // reads from this reversed list.
        Collections.reverse(mSellDepthLis);
        mSellDepthListAdapter.notifyDataSetChanged();
    }


    /**
     * 手续费
     *
     * @param buyFee 手续费
     */
    public void buyFee(double buyFee) {
        // Converts a rate to a percentage string, e.g. 0.5 becomes "50.0", and resets the estimate
        // line to zero with the new fee.
        strBuyFee = "" + buyFee * 100;
        tvRealBuyAccount.setText(getString(R.string.trading_estimate_quota) + ": 0 " + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strBuyFee + "%)");
    }

    /**
     * Call after initData, since it touches both adapters; the names it stores label every later
     * estimate, price and balance line.
     */
    public void fnameSn(String fnameSn, String fnameSnTwo, int fpricePrecision, int fnumberPrecision) {
        mTradeCionName = fnameSn;
        mChangeCionName = fnameSnTwo;
        mPricePrecision = fpricePrecision;
        tvCionName.setText(mTradeCionName);
        tvBuyPriceSymbol.setText(mChangeCionName);
        tvBuyCionNumberSymbol.setText(mTradeCionName);
        // 设置限制输入字符为小数点后的 位数
        InputFilter[] filters = new InputFilter[]{new CashierInputFilterUtils(fpricePrecision)};
        etBuyPrice.setFilters(filters);
        InputFilter[] filtersNumber = new InputFilter[]{new CashierInputFilterUtils(fnumberPrecision)};
        etBuyCionNumber.setFilters(filtersNumber);

        // Rows already shown are redrawn so they use the new precision.
        mBuyDepthListAdapter.setPrrcision(fpricePrecision, fnumberPrecision);
        mSellDepthListAdapter.setPrrcision(fpricePrecision, fnumberPrecision);
        mBuyDepthListAdapter.notifyDataSetChanged();
        mSellDepthListAdapter.notifyDataSetChanged();
    }

    public void last(double doubleLast) {
        this.doubleLast = doubleLast;
        // BigDecimal.valueOf uses the double's shortest string form, so 0.1 prints as 0.1 rather
        // than a long binary expansion.
        tvCionNumber.setText(BigDecimal.valueOf(doubleLast) + " " + mChangeCionName);
    }

    public void refreshUserInfo(RefreshUserInfoBean refreshUserInfoBean) {
        // A value of 1 means logged in; any other value takes the logged-out branch.
        if (refreshUserInfoBean.getIsLogin() == 1) {
            tvLoginHint.setVisibility(View.GONE);
            tvAvailableCion.setVisibility(View.VISIBLE);
            tvAvailableBuy.setVisibility(View.VISIBLE);
            tvAvailableCionNumber.setVisibility(View.VISIBLE);
            tvAvailableBuyNumber.setVisibility(View.VISIBLE);
            /*用户可用币数量*/
            tvAvailableCionNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(refreshUserInfoBean.getRmbtotal())).toPlainString() + " " + mChangeCionName);
            /*可购买币数量*/
            if (doubleLast == 0) {
                tvAvailableBuyNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(0)).toPlainString() + " " + mTradeCionName);
            } else {
                tvAvailableBuyNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(refreshUserInfoBean.getRmbtotal() / doubleLast)).toPlainString() + " " + mTradeCionName);
            }
            // Logged in, so the login row stops navigating.
            mIsLogin = false;
            // The trade password field appears only when the account requires it.
            if (refreshUserInfoBean.isNeedTradePasswd()) {
                etPassword.setVisibility(View.VISIBLE);
            } else {
                etPassword.setVisibility(View.GONE);
            }
        } else {
            mIsLogin = true;
            // Logged out: the password field is shown again and the balance rows are hidden behind
            // the login hint.
            etPassword.setVisibility(View.VISIBLE);
            tvLoginHint.setVisibility(View.VISIBLE);
            tvAvailableCion.setVisibility(View.GONE);
            tvAvailableBuy.setVisibility(View.GONE);
            tvAvailableCionNumber.setVisibility(View.GONE);
            tvAvailableBuyNumber.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowCirrencyInfoMsg(WindowCirrencyInfoMsgBean windowCirrencyInfoMsgBean) {
        // Clearing both fields also fires the watchers, which reset the estimate line.
        etBuyPrice.setText("");
        etBuyCionNumber.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times while the fragment lives, so registration is guarded against
        // duplicates.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters once on destroy, pairing with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }
}
