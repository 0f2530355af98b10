/*
 * Fills each recharge record row, using a fixed item layout, with the formatted time, the amount
 * and a status label with its text colour.
 */
package treex.ex.my.activity.property.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;
import treex.ex.my.activity.property.bean.RechargeRecordBean;

/**
 *  充值记录Adaptter
 */

public class RechargeRecordAdaptter extends BaseQuickAdapter<RechargeRecordBean.DataBean, BaseViewHolder> {
    public RechargeRecordAdaptter(@Nullable List<RechargeRecordBean.DataBean> data) {
        super(R.layout.my_item_recharge_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeRecordBean.DataBean item) {
        // The numeric time is turned into a string before DateUtil formats it for display.
        helper.setText(R.id.tv_item_record_time, DateUtil.timerFormat(String.valueOf(item.getTime())));
        helper.setText(R.id.tv_record_number, item.getAmount());
        // Only status 3 shows the success label in its own colour. Every other status, including
        // values this code does not list, shows the processing label in white.
        if (item.getStatus()==3){
            helper.setText(R.id.tv_record_status, mContext.getString(R.string.mine_recharge_success));
            helper.setTextColor(R.id.tv_record_status, Color.parseColor("#F64A4E"));
        }else {
            helper.setText(R.id.tv_record_status, mContext.getString(R.string.mine_is_dispose));
            helper.setTextColor(R.id.tv_record_status, Color.parseColor("#FFFFFF"));
        }
    }
}
