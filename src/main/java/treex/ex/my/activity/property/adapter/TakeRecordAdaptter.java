/*
 * Fills each withdrawal record row with the address, formatted time, amount, fee label and fee
 * value, then draws the status. Status 1 shows the wait block and hides the plain status text.
 * Statuses 2 to 4 hide the wait block and show the status text with a label and colour for each
 * status. The cancel view is registered as a clickable child, so TakeRecordActivity's item-child
 * listener can offer cancellation.
 */
package treex.ex.my.activity.property.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;
import treex.ex.my.activity.property.bean.TakeRecordBean;

/**
 *  提币记录Adaptter
 */

public class TakeRecordAdaptter extends BaseQuickAdapter<TakeRecordBean.DataBean, BaseViewHolder> {
    public TakeRecordAdaptter(@Nullable List<TakeRecordBean.DataBean> data) {
        super(R.layout.my_item_take_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TakeRecordBean.DataBean item) {
        helper.setText(R.id.tv_item_take_address, item.getAddress());
        helper.setText(R.id.tv_item_take_time, DateUtil.timerFormat(String.valueOf(item.getTime())));
        helper.setText(R.id.tv_take_record_number, item.getAmount());
        // The fee label carries the fee type in brackets: the label text, then "(", the fee type
        // name and ")".
        helper.setText(R.id.record_service_charge, mContext.getString(R.string.mine_take_cost)+"("+item.getFeeTypeName()+")");
        helper.setText(R.id.tv_take_record_service_charge, item.getFfees());
        //'状态:1.待审核  2 通过3已打币 4 已撤销'
       switch (item.getStatus()){
           case 1:
               helper.setText(R.id.tv_take_wait_status, mContext.getString(R.string.mine_take_wait));
               // Only status 1 uses the wait block; every other case hides it again, because rows
               // are reused.
               helper.setVisible(R.id.rl_wait_status, true);
               helper.setVisible(R.id.tv_take_record_status, false);
               helper.setTextColor(R.id.tv_take_wait_status, Color.parseColor("#FFFFFF"));
               break;
           case 2:
               helper.setText(R.id.tv_take_record_status, mContext.getString(R.string.mine_is_dispose));
               helper.setVisible(R.id.rl_wait_status, false);
               helper.setVisible(R.id.tv_take_record_status, true);
               helper.setTextColor(R.id.tv_take_record_status, Color.parseColor("#FFFFFF"));
               break;
           case 3:
               helper.setText(R.id.tv_take_record_status, mContext.getString(R.string.mine_take_success));
               helper.setVisible(R.id.rl_wait_status, false);
               helper.setVisible(R.id.tv_take_record_status, true);
               helper.setTextColor(R.id.tv_take_record_status, Color.parseColor("#24A272"));
               break;
           // TakeRecordActivity also sets status 4 locally after a successful cancel, so that row
           // switches to this branch on the next redraw.
           case 4:
               helper.setText(R.id.tv_take_record_status, mContext.getString(R.string.mine_take_revocation));
               helper.setTextColor(R.id.tv_take_record_status, Color.parseColor("#666666"));
               helper.setVisible(R.id.rl_wait_status, false);
               helper.setVisible(R.id.tv_take_record_status, true);
               break;
        }

        // Registered on every row whatever its status; the click is handled by
        // TakeRecordActivity's item-child listener.
        helper.addOnClickListener(R.id.tv_item_take_cancel);
    }
}
