/*
 * Shows each stored history pair as its short name and, in a second view, getFname_sn.
 */
package treex.ex.market.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.bean.TradingCurrencyInfoBean;

public class SearchHistoryAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {
    public SearchHistoryAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.item_history_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        helper.setText(R.id.item_currency01, item.getFShortName());
        // The slash is part of the second text so the two views read as one pair name.
        helper.setText(R.id.item_currency02, "/" + item.getFname_sn());
    }
}
