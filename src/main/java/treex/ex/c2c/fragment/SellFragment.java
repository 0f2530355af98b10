/*
 * Shows the sell side of the C2C page. C2CFragment pushes the sell price, coin id and coin name in
 * through the setters, and the user enters an amount. A click checks the amount, shows a loading
 * dialog and posts a type 1 trade with the amount and the stored coin id. Success clears the
 * amount and shows a confirmation dialog; failure maps the server's code to a toast, and here that
 * mapping also covers -6.
 */
package treex.ex.c2c.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class SellFragment extends BaseFragment {
    @BindView(R.id.c2c_tv_SellPrice)
    TextView c2cTvSellPrice;
    @BindView(R.id.c2c_et_SellPrice)
    EditText c2cEtSellPrice;
    @BindView(R.id.c2c_tv_SellStyle)
    TextView c2cTvSellStyle;
    @BindView(R.id.c2c_ed_SellStyle)
    EditText c2cEdSellStyle;
    //建立私有化出售的ID号
    private String strId;
    /**
     * One instance is shared statically while it lives; C2CFragment places it in its pager.
     */
    private static SellFragment mSellFragment;

    /**
     * Creates the fragment on the first call and returns the same instance on every later call
     * until that one is destroyed.
     */
    public static SellFragment getSellFragment() {
        if (mSellFragment == null) {
            mSellFragment = new SellFragment();
        }
        return mSellFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed page leaves the static slot, so it and its activity are not kept for a new
        // host.
        if (mSellFragment == this) {
            mSellFragment = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c2c_sell_frament;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // The price box shows the server's sell price only, and ccTrade never reads it.
        c2cEtSellPrice.setEnabled(false);
        InputFilter[] filter = {new CashierInputFilterUtils(4)};
        // setFilters replaces any filters from the layout with this single one on the amount box.
        c2cEdSellStyle.setFilters(filter);
    }

    /**
     * 前端获取货币名称
     */
    public void frontCcCoinName(String frontCcCoinName) {

        // The label is c2c_txt_sellStyle with the coin name in parentheses, so a name ABC gives
        // that label followed by (ABC).
        c2cTvSellStyle.setText(mContext.getString(R.string.c2c_txt_sellStyle) + "(" + frontCcCoinName + ")");
    }

    /**
     * 前端获取货币id
     */
    public void frontCcCoinId(String frontCcCoinId) {
        strId = frontCcCoinId;

    }

    /**
     * 前端获取出售价格
     */
    public void sellPrice(String sellPrice) {
        // This value is for display only; the trade request sends amount, type and cid but not
        // this price.
        c2cEtSellPrice.setText(sellPrice);
    }

    @OnClick(R.id.c2c_btn_Sell)
    public void onViewClicked() {
        // An empty amount shows c2c_amount and sends nothing.
        if (TextUtils.isEmpty(c2cEdSellStyle.getText().toString())) {
            showToast(getString(R.string.c2c_amount));//发起交易提示
        } else {
            // The accepted range is 100 to 1000000 inclusive. For example, 100 and 1000000 pass,
            // while 99.9 or 1000001 shows c2c_section.
            if (Double.parseDouble(c2cEdSellStyle.getText().toString()) < 100 || Double.parseDouble(c2cEdSellStyle.getText().toString()) > 1000000) {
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
     * C2C出售OTC交易
     */
    public void ccTrade() {
        // Uses the same endpoint as the buy page but with type 1. The subscription ends when the
        // fragment is destroyed, so no callback runs on a destroyed page.
        RequestUtils.post()
                .url("/api/v1/account/ccTrade")
                .addParams("amount", c2cEdSellStyle.getText().toString())
                .addParams("type", "1")
                .addParams("cid", strId)
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<CcTradeBean>() {
                    @Override
                    public void onCallBackNext(CcTradeBean ccTradeBean) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // Clearing the amount means a repeat tap needs a new value rather than
                        // resending the same sale.
                        c2cEdSellStyle.getText().clear();
                        // Unlike a buy, a sale opens no payment screen; the dialog's confirm
                        // button only closes it.
                        new AlertDialog.Builder(mContext).setTitle(R.string.c2c_hint)
                                .setMessage(R.string.c2c_sell_success)
                                .setPositiveButton(R.string.trading_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();


                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The error code arrives as the throwable's message. Codes -2 to -6 each
                        // map to a string, with -6 going to trading_not_enough_money, which only
                        // this page uses, and anything else shows net_error.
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
                            case "-6":
                                showToast(getString(R.string.trading_not_enough_money));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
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
