/*
 * Fills each vote result row with the entry's name, coin label and amount spent, plus a status
 * text.
 */
package treex.ex.my.activity.vote;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;

public class VoteResultAdapter extends BaseQuickAdapter<VoteResultBean.DataBean, BaseViewHolder> {
    public VoteResultAdapter(@Nullable List<VoteResultBean.DataBean> data) {
        super(R.layout.item_vote_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteResultBean.DataBean item) {
        helper.setText(R.id.item_result_name, item.getName());
        helper.setText(R.id.item_currency_name, item.getCoinStr());
        // The coin amount is shown through BigDecimal.toString instead of being set directly.
        helper.setText(R.id.item_consume_number, BigDecimal.valueOf(item.getCoinAmount()).toString());
        // The status is the same string resource on every row; nothing on the item is read for it.
        helper.setText(R.id.item_vote_state, R.string.have_voted);
    }
}
