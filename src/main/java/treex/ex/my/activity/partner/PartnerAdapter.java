/*
 * Fills each partner row, whose layout the caller chooses, with the item's short coin name and its
 * total.
 */
package treex.ex.my.activity.partner;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;

public class PartnerAdapter extends BaseQuickAdapter<PartnerBean.DataBean.ListBean, BaseViewHolder> {
    public PartnerAdapter(int layoutResId, @Nullable List<PartnerBean.DataBean.ListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PartnerBean.DataBean.ListBean item) {
        helper.setText(R.id.tv_coin_type, item.getFShortName());
        // The empty-string concatenation turns the total into text before it is shown.
        helper.setText(R.id.tv_coin_num, item.getFtotal()+"");
    }
}
