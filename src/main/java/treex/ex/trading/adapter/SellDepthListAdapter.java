/*
 * Shows sell-side depth rows in a layout chosen by the caller. Each row is a string list with
 * price at index 0 and amount at index 1, formatted by MoneyUtils.decimalAutoByUp at the
 * precisions set through setPrrcision. Unlike the buy list, the titles count down toward the end
 * of the list.
 */
package treex.ex.trading.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.MoneyUtils;

/**
 * Function：卖盘的列表适配器
 */
public class SellDepthListAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    private int amountPrecision;
    private int pricePrecision;

    public void setPrrcision(int pricePrecision, int amountPrecision) {
        this.amountPrecision = amountPrecision;
        this.pricePrecision = pricePrecision;
    }

    public SellDepthListAdapter(@LayoutRes int layoutResId, @Nullable List<List<String>> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        List<List<String>> itemArray = getData();
        // Registers the same container id as the buy list adapter, so one click handler can serve
        // rows from either list.
        helper.addOnClickListener(R.id.rl_layout_buy);
        helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorUp));
        // Rows are numbered from the bottom: with 5 rows, position 0 shows 5 and position 4 shows
        // 1.
        helper.setText(R.id.tv_sell_buy_title, mContext.getString(R.string.home_sell_one_price) + (itemArray.size() - helper.getAdapterPosition()));
        helper.setText(R.id.tv_price, MoneyUtils.decimalAutoByUp(new BigDecimal(item.get(0)),pricePrecision).toPlainString());
        helper.setText(R.id.tv_number, MoneyUtils.decimalAutoByUp(new BigDecimal(item.get(1)),amountPrecision).toPlainString());
    }
}
