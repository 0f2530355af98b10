/*
 * Shows the sell side of a trading pair: two depth lists of price rows, a price and amount form
 * with a live estimate of the total, a balance area, and a submit path that posts the order. A
 * host feeds it data through public setters. fnameSn supplies coin names and decimal precisions,
 * last the latest price, sellFee the fee rate, refreshUserInfo the login state and balance, and
 * the two depth-update methods the rows. initView must run before initData, because it creates the
 * lists that the adapters wrap, and the update methods later refill those same lists in place. A
 * confirm click validates the form, then sellBtcSubmit sends it; on success it clears the form and
 * posts a BuySellMsgBean on EventBus, while an incoming WindowCirrencyInfoMsgBean clears both
 * inputs.
 */
package treex.ex.trading.fragment.sell;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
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

public class TradingSellOutFragment extends BaseFragment {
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
    @BindView(R.id.tv_sell_price_symbol)
    TextView tvSellPriceSymbol;
    @BindView(R.id.et_sell_price)
    EditText etSellPrice;
    @BindView(R.id.tv_sell_cion_number_symbol)
    TextView tvSellCionNumberSymbol;
    @BindView(R.id.et_cion_sell_number)
    EditText etCionSellNumber;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_real_sell_account)
    TextView tvRealSellAccount;
    @BindView(R.id.tv_login_hint)
    TextView tvLoginHint;
    @BindView(R.id.tv_available_cion)
    TextView tvAvailableCion;
    @BindView(R.id.tv_available_sell)
    TextView tvAvailableSell;
    @BindView(R.id.tv_available_cion_number)
    TextView tvAvailableCionNumber;
    @BindView(R.id.tv_available_sell_number)
    TextView tvAvailableSellNumber;
    @BindView(R.id.rl_layout_login)
    RelativeLayout rlLayoutLogin;
    private String mTradeCionName;
    private String mChangeCionName;
    private BuyDepthListAdapter mBuyDepthListAdapter;
    private SellDepthListAdapter mSellDepthListAdapter;
    private List<List<String>> mSellDepthLis;
    /**
     * Buy rows, shared by reference with mBuyDepthListAdapter and only ever cleared and refilled;
     * a row's first element is what a click copies into the price field.
     */
    private List<List<String>> mBuyDepthLis;
    /**
     * Latest price from last(); it stays 0.0 until last is called, and refreshUserInfo treats 0.0
     * as no price.
     */
    private double doubleLast;
    private String strSymbolId;
    /**
     * Fee percentage text shown in the estimate; it stays "0" until sellFee replaces it.
     */
    private String strSellFee = "0";
    /**
     * Decimal count for prices, set by fnameSn; it drives both the price input filter and the
     * scaling of the estimate.
     */
    private int mPricePrecision;
    /**
     * True while no login has been reported, so a tap on the login row opens login;
     * refreshUserInfo sets it false when the account reports a login.
     */
    private boolean mIsLogin = true;

    @Inject
    public TradingSellOutFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_trading_sell_out;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Created here rather than in initData, because the adapters built there wrap these exact
        // lists.
        mBuyDepthLis = new LinkedList<>();
        mSellDepthLis = new LinkedList<>();

        //设置字体颜色
        String strLogin = tvLoginHint.getText().toString();
        // Colors the first len characters of the hint, len being the length of the login button
        // text; the hint must be at least that long, since setSpan rejects an end beyond the text.
        int len = mContext.getString(R.string.login_btn_text).length();
        SpannableStringBuilder style = new SpannableStringBuilder(strLogin);
        style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorTextWathet)), 0, len, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        tvLoginHint.setText(style);
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvBuyEnter.setLayoutManager(linearLayoutManager);
        mBuyDepthListAdapter = new BuyDepthListAdapter(mBuyDepthLis);
        rvBuyEnter.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        rvBuyEnter.setAdapter(mBuyDepthListAdapter);

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Fills the sell list from the bottom, so when there are fewer rows than fit, they sit
        // against the lower edge.
        linearLayoutManager2.setStackFromEnd(true);
        rvSellOut.setLayoutManager(linearLayoutManager2);
        mSellDepthListAdapter = new SellDepthListAdapter(R.layout.main_item_buy_sell_info, mSellDepthLis);
        rvSellOut.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        rvSellOut.setAdapter(mSellDepthListAdapter);

        mBuyDepthListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Copies the row's first entry into the price field; the price watcher below then
                // recomputes the estimate with the current amount.
                etSellPrice.setText("" + mBuyDepthLis.get(position).get(0));
            }
        });

        etCionSellNumber.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty text counts as 0. Text that is not a number, such as a lone ".", makes
                    // parseDouble throw; the catch below logs it, and the estimate keeps its
                    // previous text.
                    double number = !TextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0.0;
                    double price = !TextUtils.isEmpty(etSellPrice.getText().toString()) ? Double.parseDouble(etSellPrice.getText().toString()) : 0.0;
                    double quota = number * price;
                    // For example, amount 2 and price 1.5 give quota 3.0, which decimalAutoByUp
                    // scales to mPricePrecision and stripTrailingZeros shortens, so a value like
                    // 3.00 shows as 3. A zero or empty field makes quota 0, and the else branch
                    // shows 0.
                    if (quota > 0) {
                        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " +
                                MoneyUtils.decimalAutoByUp(new BigDecimal(quota), mPricePrecision).stripTrailingZeros().toPlainString() + mChangeCionName + "\n" +
                                "(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");
                    } else {
                        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " + 0 + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        etSellPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same computation as the amount watcher with the roles swapped, so editing
                    // either field refreshes the estimate.
                    double price = !TextUtils.isEmpty(s) ? Double.parseDouble(s.toString()) : 0.0;
                    double number = !TextUtils.isEmpty(etCionSellNumber.getText().toString()) ? Double.parseDouble(etCionSellNumber.getText().toString()) : 0.0;
                    double quota = price * number;
                    if (quota > 0) {
                        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " +
                                MoneyUtils.decimalAutoByUp(new BigDecimal(quota), mPricePrecision).stripTrailingZeros().toPlainString() + mChangeCionName + "\n" +
                                "(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");
                    } else {
                        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " + 0 + " " + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");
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
                // Checks run in order, and the first failure shows its toast and stops: empty
                // price, empty amount, price not above zero, amount not above zero; the last two
                // share one message.
                if (TextUtils.isEmpty(etSellPrice.getText().toString())) {
                    showToast(getString(R.string.triading_sell_input_price));
                } else if (TextUtils.isEmpty(etCionSellNumber.getText().toString())) {
                    showToast(getString(R.string.trading_sell_input_number));
                } else if (MoneyUtils.parseOrZero(etSellPrice.getText().toString()) <= 0) {
                    showToast(getString(R.string.trade_number_not_be_zero));
                } else if (MoneyUtils.parseOrZero(etCionSellNumber.getText().toString()) <= 0) {
                    showToast(getString(R.string.trade_number_not_be_zero));
                } else {
                    // Each of the three callbacks in sellBtcSubmit dismisses this loading dialog.
                    DialogUtils.showDialogLoading(mContext);
                    sellBtcSubmit();
                }
                break;
            case R.id.rl_layout_login:
                // Opens the login route only while mIsLogin is true, meaning no login has been
                // reported.
                if (mIsLogin) {
                    ARouter.getInstance().build("/login/verification").navigation(mContext);
                }
        }
    }

    /**
     * Must be set before a submit, since this value becomes the order's symbol parameter.
     */
    public void setSymbolId(String symbolId) {
        this.strSymbolId = symbolId;
    }

    public void sellBtcSubmit() {
        // Sends the form fields exactly as typed, with no trimming, together with the symbol. The
        // request is bound to the DESTROY event, so a response arriving after the fragment is
        // destroyed does not reach these callbacks.
        RequestUtils.post().url("/api/v2/market/sellBtcSubmit")
                .addParams("symbol", strSymbolId)//交易对的symbol
                .addParams("tradeAmount", etCionSellNumber.getText().toString())//交易数量
                .addParams("tradeCnyPrice", etSellPrice.getText().toString())//交易价格
                .addParams("tradePwd", etPassword.getText().toString())//交易密码
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String backString) {
                        LogUtlis.e(backString);
                        DialogUtils.dismissDialogLoading();
                        // Clearing the inputs fires both watchers; the line after still writes the
                        // zeroed estimate text explicitly.
                        etCionSellNumber.getText().clear();
                        etSellPrice.getText().clear();
                        etPassword.getText().clear();
                        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " + 0 + " " + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");

                        showToast(getString(R.string.trading_hang_success));
                        // Notifies other EventBus subscribers that an order was placed; the
                        // message body is empty.
                        EventBus.getDefault().post(new BuySellMsgBean(""));
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        // Maps the failure's message, treated as a code string, to a localized
                        // explanation; "-26" maps to trade_code17, so keys and resource numbers
                        // diverge after -16.
                        final Map<String, String> hashMap = new HashMap<String, String>() {
                            {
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
                            }
                        };
                        DialogUtils.dismissDialogLoading();
                        // The cause's message is appended as detail, unless there is no cause or
                        // its message is null, empty or the text "null". For example, message "-3"
                        // with cause text "x" shows trade_code3's text followed by x, while an
                        // unknown code shows the fixed fallback text plus the detail.
                        String errorMsg = throwable.getCause() == null ? null : throwable.getCause().getMessage();
                        if (errorMsg == null || errorMsg.equals("") || errorMsg.equals("null")) {
                            errorMsg = "";
                        }
                        if (hashMap.get(throwable.getMessage()) != null) {
                            showToast(hashMap.get(throwable.getMessage()) + errorMsg);
                        } else {
                            showToast("网络异常，请稍后再试" + errorMsg);
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMsg) {
                        // Error text from the callback is shown as it arrives.
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMsg);
                    }
                });
    }

    public void buyDepthListUpDate(List<List<String>> buyDepthLis) {
        // Refills the shared list in place, so the adapter, which holds the same list, shows the
        // new rows after the notify.
        mBuyDepthLis.clear();
        mBuyDepthLis.addAll(buyDepthLis);
        mBuyDepthListAdapter.notifyDataSetChanged();
    }

    public void sellDepthListUpDate(List<List<String>> sellDepthLis) {
        mSellDepthLis.clear();
        mSellDepthLis.addAll(sellDepthLis);
        // Reverses the incoming order, so rows given as [a, b, c] show as [c, b, a]; with
        // stack-from-end, the last of these sits at the bottom.
        Collections.reverse(mSellDepthLis);
        mSellDepthListAdapter.notifyDataSetChanged();
    }

    public void sellFee(double tradeFee) {
        // Stores the rate times 100 as text; for example, 0.5 gives "50.0", because a double
        // concatenated into a string keeps its ".0". The estimate is then reset to zero with the
        // new fee.
        strSellFee = tradeFee * 100 + "";
        tvRealSellAccount.setText(getString(R.string.trading_estimate_quota) + ": " + 0 + " " + mChangeCionName + "\n(" + getString(R.string.trading_fee) + ":" + strSellFee + "%)");
    }

    public void fnameSn(String fraiseName, String fcoinName, int pricePrecision, int decimal) {
        // Until this runs, mChangeCionName is null, and every string concatenation using it shows
        // "null". setFilters replaces any earlier filters, so a repeated call keeps only the
        // latest precisions, and both adapters are refreshed to render rows with them.
        mTradeCionName = fraiseName;
        mChangeCionName = fcoinName;
        mPricePrecision = pricePrecision;
        tvCionName.setText(mTradeCionName);
        tvSellPriceSymbol.setText(mChangeCionName);
        tvSellCionNumberSymbol.setText(mTradeCionName);
        //添加输入过滤
        InputFilter[] fRinputFilters = {new CashierInputFilterUtils(pricePrecision)};
        etSellPrice.setFilters(fRinputFilters);
        InputFilter[] fRinputFilters2 = {new CashierInputFilterUtils(decimal)};
        etCionSellNumber.setFilters(fRinputFilters2);
        mBuyDepthListAdapter.setPrrcision(pricePrecision, decimal);
        mSellDepthListAdapter.setPrrcision(pricePrecision, decimal);
        mBuyDepthListAdapter.notifyDataSetChanged();
        mSellDepthListAdapter.notifyDataSetChanged();
    }

    public void last(double last) {
        doubleLast = last;
        // BigDecimal.valueOf goes through the double's shortest text form, so 0.1 shows as 0.1
        // instead of its long binary expansion.
        tvCionNumber.setText(BigDecimal.valueOf(last) + " " + mChangeCionName);
    }

    public void refreshUserInfo(RefreshUserInfoBean refreshUserInfoBean) {
        // Only getIsLogin() == 1 counts as logged in; any other value hides the balances and shows
        // the login hint.
        if (refreshUserInfoBean.getIsLogin() == 1) {
            tvLoginHint.setVisibility(View.GONE);
            tvAvailableCion.setVisibility(View.VISIBLE);
            tvAvailableSell.setVisibility(View.VISIBLE);
            tvAvailableCionNumber.setVisibility(View.VISIBLE);
            tvAvailableSellNumber.setVisibility(View.VISIBLE);
            tvAvailableCionNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(refreshUserInfoBean.getVirtotal())).toPlainString() + " " + mTradeCionName);
            // With no latest price yet (doubleLast still 0.0), the second balance line shows the
            // raw amount. Otherwise it shows amount times price; for example, 2 at 3.5 gives 7.0
            // before decimal4ByUp scaling.
            if (doubleLast == 0.0) {
                tvAvailableSellNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(refreshUserInfoBean.getVirtotal())).toPlainString() + " " + mChangeCionName);
            } else {
                tvAvailableSellNumber.setText(MoneyUtils.decimal4ByUp(new BigDecimal(refreshUserInfoBean.getVirtotal() * doubleLast)).toPlainString() + " " + mChangeCionName);
            }
            mIsLogin = false;
            // When logged in, the password field appears only if the account needs a trade
            // password; when logged out, it is always shown.
            if (refreshUserInfoBean.isNeedTradePasswd()) {
                etPassword.setVisibility(View.VISIBLE);
            } else {
                etPassword.setVisibility(View.GONE);
            }
        } else {
            mIsLogin = true;
            etPassword.setVisibility(View.VISIBLE);
            tvLoginHint.setVisibility(View.VISIBLE);
            tvAvailableCion.setVisibility(View.GONE);
            tvAvailableSell.setVisibility(View.GONE);
            tvAvailableCionNumber.setVisibility(View.GONE);
            tvAvailableSellNumber.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWindowCirrencyInfoMsg(WindowCirrencyInfoMsgBean msg) {
        // Setting empty text fires both watchers, which reset the estimate to zero.
        etSellPrice.setText("");
        etCionSellNumber.setText("");
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times in the fragment's life while onDestroy runs once, so
        // registration is guarded, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onStart, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
