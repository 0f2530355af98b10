/*
 * Fills each asset row by loading the item's icon from the application's image base URL joined
 * with the item's url, and by showing its name. The name and the row layout are registered as
 * clickable children, so their clicks go to whatever item-child listener the host sets on this
 * adapter.
 */
package treex.ex.my.activity.property.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.utils.GlideUtils;
import treex.ex.my.activity.property.bean.PropertyBean;

public class PropertyAdapter  extends BaseQuickAdapter<PropertyBean.DataBean, BaseViewHolder> {

    public PropertyAdapter(@Nullable int layoutResId, @Nullable List<PropertyBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyBean.DataBean item) {
        ImageView circleImageView = helper.getView(R.id.item_property_icon);
        // The full icon address is strImageUrl followed directly by item.getUrl(), with no
        // separator added.
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl +  item.getUrl(), circleImageView);
        helper.setText(R.id.item_property_name, item.getName()).addOnClickListener(R.id.item_property_name);
        helper.addOnClickListener(R.id.rl_layout_property);
    }
}
