/*
 * Fills area-code list rows from AreaCodeBean items, passing the row layout and the initial list
 * straight to BaseQuickAdapter.
 */
package treex.ex.login.register.adapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.login.register.bean.AreaCodeBean;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeBean, BaseViewHolder> {

    public AreaCodeAdapter(@LayoutRes int layoutResId, @Nullable List<AreaCodeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AreaCodeBean item) {
        helper.setText(R.id.tv_number, item.getNumber());
        helper.setText(R.id.tv_name, item.getName());
        // Registers the whole row for child-click dispatch, so a tap reaches the adapter's
        // item-child click listener rather than a plain item click.
        helper.addOnClickListener(R.id.rl_layout_area_code);
    }
}
