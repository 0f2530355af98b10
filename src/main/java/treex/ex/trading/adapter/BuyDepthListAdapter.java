/*
 * Shows buy-side depth rows, each a string list with price at index 0 and amount at index 1,
 * formatting both through MoneyUtils.decimalAutoByUp at the precisions given to setPrrcision. Each
 * row is titled with the buy label plus its position counted from 1, so position 0 reads label +
 * "1".
 */
package treex.ex.trading.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.MoneyUtils;

/**
 * Function：买盘列表适配器
 */
public class BuyDepthListAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    private int pricePrecision;
    private int amountPrecision;
    /**
     * Both precisions stay 0 until this runs, and rows already on screen keep their old text until
     * they are bound again.
     */
    public void setPrrcision(int pricePrecision, int amountPrecision) {
        this.amountPrecision = amountPrecision;
        this.pricePrecision = pricePrecision;
    }
    public BuyDepthListAdapter(@Nullable List<List<String>> data) {
        super(R.layout.main_item_buy_sell_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        helper.addOnClickListener(R.id.rl_layout_buy);
        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorLow));
        helper.setText(R.id.tv_sell_buy_title, mContext.getString(R.string.home_buy_one_price)+(helper.getAdapterPosition() + 1));
        // new BigDecimal throws NumberFormatException if the server text is not numeric;
        // toPlainString keeps the result out of exponent notation.
        helper.setText(R.id.tv_price, MoneyUtils.decimalAutoByUp(new BigDecimal(item.get(0)),pricePrecision).toPlainString());
        helper.setText(R.id.tv_number, MoneyUtils.decimalAutoByUp(new BigDecimal(item.get(1)),amountPrecision).toPlainString());
    }
}
