/*
 * Renders each transfer record row, filling the item_turn_each_other_record layout from a
 * TurnRecorderBean.DataBean with the coin name, the amount followed by " KEO", and the formatted
 * last-update time. The activity supplies the rows through setNewData and addData.
 */
package treex.ex.my.activity.assets.trade;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;

public class TurnTradeRecordAdapter extends BaseQuickAdapter<TurnRecorderBean.DataBean, BaseViewHolder> {

    public TurnTradeRecordAdapter(@Nullable List<TurnRecorderBean.DataBean> data) {
        super(R.layout.item_turn_each_other_record, data);
    }

    /**
     * Starts with no items; the activity fills them later.
     */
    public TurnTradeRecordAdapter() {
        super(R.layout.item_turn_each_other_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, TurnRecorderBean.DataBean item) {
        // 币种名称
        helper.setText(R.id.item_tv_coin_type, item.getFshortName());
        // 币种数量
        helper.setText(R.id.item_tv_coin_num, item.getTransfermount() + " KEO");
        // 币种时间戳
        helper.setText(R.id.item_tv_coin_time, DateUtil.stampToDate(item.getTLastUpdateTime() + ""));
    }

}
