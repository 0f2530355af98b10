/*
 * Fills each row of the interest-record list from one record: its creation time, whether it came
 * from this account or a subordinate one, and its amount. The view ids are named after coin fields
 * but hold those three values.
 */
package treex.ex.my.activity.interest;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;

/**
 * The type Interest record adapter.
 */
public class InterestRecordAdapter extends BaseQuickAdapter<InterestRecordBean.DataBean, BaseViewHolder> {

    /**
     * Instantiates a new Interest record adapter.
     *
     * @param data the data
     */
    public InterestRecordAdapter(@Nullable List<InterestRecordBean.DataBean> data) {
        // Every row uses the same item layout, and the given list becomes the adapter's data.
        super(R.layout.item_interest_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestRecordBean.DataBean item) {
        //时间
        helper.setText(R.id.item_tv_coin_type, DateUtil.stampToDate(item.getCreateTime() + ""));
        //来源
        if (item.getBearSource() == 1) {
            // Only a source value of 1 means this account. Every other value, including unknown
            // ones, is shown as a subordinate account.
            helper.setText(R.id.item_tv_coin_num, "本账户");
        } else {
            helper.setText(R.id.item_tv_coin_num, "下级账户");
        }
        //总金额
        helper.setText(R.id.item_tv_coin_time, item.getBearCount() + "KEO");

    }


}
