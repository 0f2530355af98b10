/*
 * Renders trade account rows: the coin name, total and frozen amounts followed by the coin name,
 * and the coin icon loaded from the image base URL plus the item's url. It also shows a converted
 * value whose target currency depends on the position field set by the owning page.
 */
package treex.ex.my.activity.assets;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.my.bean.TradeAccountBean;

public class AssetsListAdapter extends BaseQuickAdapter<TradeAccountBean.DataBean, BaseViewHolder> {

    /**
     * Selects the converted currency: 0 is BTC, 1 is TFM and any other value USDT. It is 0 until
     * setPosition is called, and setting it does not redraw rows already bound.
     */
    private int position;

    public void setPosition(int position) {
        this.position = position;
    }

    public AssetsListAdapter(@Nullable List<TradeAccountBean.DataBean> data) {
        super(R.layout.my_item_assets, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeAccountBean.DataBean item) {
        helper.setText(R.id.assets_item_type, item.getName());
        // toPlainString keeps very large or very small amounts out of exponent notation.
        helper.setText(R.id.assets_item_available, MoneyUtils.decimal4ByUp(new BigDecimal(item.getTotal())).toPlainString() + " " + item.getName());
        helper.setText(R.id.assets_item_freeze, MoneyUtils.decimal4ByUp(new BigDecimal(item.getFrozen())).toPlainString() + " " + item.getName());
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl + item.getUrl(), (ImageView) helper.getView(R.id.assets_item_img));
        // convert_into is a format string filled with the currency code. Example: with position 2
        // the label is formatted with "USDT" and the value comes from getUSDTmoney.
        String string = mContext.getResources().getString(R.string.convert_into);
        if (position == 0) {
            helper.setText(R.id.convert_into, String.format(string, "BTC"));
            helper.setText(R.id.convert_into_btc, item.getBTCmoney());
        } else if (position == 1) {
            helper.setText(R.id.convert_into, String.format(string, "TFM"));
            helper.setText(R.id.convert_into_btc, item.getTFMmoney());
        } else {
            helper.setText(R.id.convert_into, String.format(string, "USDT"));
            helper.setText(R.id.convert_into_btc, item.getUSDTmoney());
        }
    }
}
