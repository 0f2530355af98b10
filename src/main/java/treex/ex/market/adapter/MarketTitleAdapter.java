/*
 * Draws one market title tab per MarketTitleBean, showing its name and choosing colors from
 * isSelect.
 */
package treex.ex.market.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.market.bean.MarketTitleBean;

public class MarketTitleAdapter extends BaseQuickAdapter<MarketTitleBean, BaseViewHolder> {
    public MarketTitleAdapter(@Nullable List<MarketTitleBean> data) {
        super(R.layout.item_market_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketTitleBean item) {
        TextView marketItem = (TextView) helper.getView(R.id.item_market);
        marketItem.setText(item.getName());
        // Both branches set background and text color because rows are recycled; without the else,
        // a reused view would keep a previous tab's selected colors.
        if (item.isSelect()) {
            marketItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_1A8FF3));
            marketItem.setTextColor(mContext.getResources().getColor(R.color.color_FFFFFF));

        } else {
            marketItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_FFFFFF));
            marketItem.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
