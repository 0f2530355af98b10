/*
 * Shows the buy side of the C2C page. C2CFragment pushes the current buy price, coin id and coin
 * name in through the three setters, and the user types an amount. A click checks that amount,
 * shows a loading dialog and posts a type 0 trade with the amount and the stored coin id. On
 * success it opens the payment screen with the seller's details; on failure it maps the server's
 * code to a toast.
 */
package treex.ex.c2c.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c.bean.CcTradeBean;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CashierInputFilterUtils;
import treex.ex.common.utils.DialogUtils;

public class BuyFragment extends BaseFragment {
    @BindView(R.id.c2c_tv_buyPrice)
    TextView c2cTvBuyPrice;
    @BindView(R.id.c2c_et_buyPrice)
    EditText c2cEtBuyPrice;
    @BindView(R.id.c2c_tv_buyStyle)
    TextView c2cTvBuyStyle;
    @BindView(R.id.c2c_ed_buyStyle)
    EditText c2cEdBuyStyle;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_explain_email)
    TextView tvExplainEmail;
    //建立私有化购买的ID号
    private String strId;
    /**
     * One instance is shared statically while it lives; C2CFragment places it in its pager.
     */
    private static BuyFragment mBuyFragment;

    /**
     * Creates the fragment on the first call and returns the same instance on every later call
     * until that one is destroyed.
     */
    public static BuyFragment getBuyFragment() {
        if (mBuyFragment == null) {
            mBuyFragment = new BuyFragment();
        }
        return mBuyFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed page leaves the static slot, so it and its activity are not kept for a new
        // host.
        if (mBuyFragment == this) {
            mBuyFragment = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c2c_buy_frament;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The price box only displays the value from buyPrice and ccTrade never reads it, so
        // disabling it keeps the user from editing a figure that is shown only.
        c2cEtBuyPrice.setEnabled(false);
        // setFilters replaces any filters the layout set on the amount box with this single one.
        InputFilter[] filter = {new CashierInputFilterUtils(4)};
        c2cEdBuyStyle.setFilters(filter);
    }

    @OnClick(R.id.c2c_btn_buy)
    public void onViewClicked() {
        // An empty amount box shows the c2c_amount toast and sends nothing.
        if (TextUtils.isEmpty(c2cEdBuyStyle.getText().toString())) {
            showToast(getString(R.string.c2c_amount));//发起交易提示
        } else {
            // Only amounts from 100 through 1000000 inclusive pass. For example, 99.99 or
            // 1000000.01 shows c2c_section, while 100 or 1000000 goes on to the request.
            if (Double.parseDouble(c2cEdBuyStyle.getText().toString()) < 100 || Double.parseDouble(c2cEdBuyStyle.getText().toString()) > 1000000) {
                showToast(getString(R.string.c2c_section));
            } else {
                // The loading dialog shown here is dismissed in onCallBackNext,
                // onCallBackError and onCallbackErrorWithMsg.
                DialogUtils.showDialogLoading(mContext);
                ccTrade();
            }
        }
    }

    /**
     * 前端获取货币名称
     */
    public void frontCcCoinName(String frontCcCoinName) {
        // The label is the c2c_txt_buyStyle string followed by the coin name in parentheses, so a
        // name ABC gives that label plus (ABC).
        c2cTvBuyStyle.setText(mContext.getString(R.string.c2c_txt_buyStyle) + "(" + frontCcCoinName + ")");
    }

    /**
     * 前端获取货币id
     */
    public void frontCcCoinId(String frontCcCoinId) {
        strId = frontCcCoinId;
    }

    /**
     * 前端获取购买价格
     */
    public void buyPrice(String buyPrice) {
        // Fills the disabled price box; this value is shown but not sent with a trade.
        c2cEtBuyPrice.setText(buyPrice);
    }

    /**
     * C2C购买OTC交易
     */
    public void ccTrade() {
        // Posts the amount as typed, type 0 and cid from strId. The subscription ends when the
        // fragment is destroyed, so the callbacks below do not run on a destroyed page.
        RequestUtils.post()
                .url("/api/v1/account/ccTrade")
                .addParams("amount", c2cEdBuyStyle.getText().toString())
                .addParams("type", "0")
                .addParams("cid", strId)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CcTradeBean>() {
                    @Override
                    public void onCallBackNext(CcTradeBean ccTradeBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // Clearing the amount after success means a second tap without retyping
                        // hits the empty-amount toast instead of repeating the trade.
                        c2cEdBuyStyle.getText().clear();
                        CcTradeBean.DataBean dataBean = ccTradeBean.getData();
                        // Routes to PayInfoActivity with the seller's name, branch and account
                        // plus the order's amount, status and id.
                        baseStartActivityWith("/c2c/PayInfoActivity")
                                .withString("name", dataBean.getSeller().getName())
                                .withString("branch", dataBean.getSeller().getBranch())
                                .withString("account", dataBean.getSeller().getAccount())
                                .withString("amount", dataBean.getAmount())
                                .withString("status", dataBean.getStatus())
                                .withString("id", dataBean.getId())
                                .withBoolean("type", true)//最后判断是否是购买交易
                                .navigation();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The server's error code arrives as the throwable's message. Codes -2 to
                        // -5 each get their own string, and any other message falls back to
                        // net_error.
                        switch (e.getMessage()) {
                            case "-2":
                                showToast(getString(R.string.c2c_no_receipt));
                                break;
                            case "-3":
                                showToast(getString(R.string.c2c_unbound));
                                break;
                            case "-4":
                                showToast(getString(R.string.c2c_non_existent));
                                break;
                            case "-5":
                                showToast(getString(R.string.c2c_not_allow));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String s) {
                        DialogUtils.dismissDialogLoading();
                        // The text supplied by the server is shown as it is.
                        showToast(s);
                    }
                });
    }

}
