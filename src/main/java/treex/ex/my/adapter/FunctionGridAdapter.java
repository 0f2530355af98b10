/*
 * Fills each grid cell from a FeaturesBean, placing its drawable resource as the icon and its name
 * as the label in the my_item_features layout.
 */
package treex.ex.my.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.my.bean.FeaturesBean;

public class FunctionGridAdapter extends BaseQuickAdapter<FeaturesBean, BaseViewHolder> {
    public FunctionGridAdapter(@Nullable List<FeaturesBean> data) {
        super(R.layout.my_item_features, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeaturesBean item) {
        // The stored int is passed straight through as a drawable resource id.
        helper.setImageResource(R.id.my_rv_img, item.getImgID());
        helper.setText(R.id.my_rv_txtname, item.getFeaturesName());
    }
}
