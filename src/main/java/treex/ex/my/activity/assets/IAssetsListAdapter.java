/*
 * Renders interest account rows with the same name, total, frozen and icon fields as the trade
 * rows, but with no converted value. It registers the tv_turn view so the owning page's child
 * click listener receives its taps.
 */
package treex.ex.my.activity.assets;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.utils.GlideUtils;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.my.bean.IAssertBean;

public class IAssetsListAdapter extends BaseQuickAdapter<IAssertBean.DataBean, BaseViewHolder> {
    public IAssetsListAdapter(@Nullable List<IAssertBean.DataBean> data) {
        super(R.layout.my_item_assets_i, data);
    }

    /**
     * Built without data, the adapter starts empty and shows rows only once data is given to it
     * later.
     */
    public IAssetsListAdapter() {
        super(R.layout.my_item_assets_i);
    }

    @Override
    protected void convert(BaseViewHolder helper, IAssertBean.DataBean item) {

        helper.setText(R.id.assets_item_type, item.getName());
        helper.setText(R.id.assets_item_available, MoneyUtils.decimal4ByUp(new BigDecimal(item.getTotal())).toPlainString() + " " + item.getName());
        helper.setText(R.id.assets_item_freeze, MoneyUtils.decimal4ByUp(new BigDecimal(item.getFrozen())).toPlainString() + " " + item.getName());
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl + item.getUrl(), (ImageView) helper.getView(R.id.assets_item_img));

        helper.addOnClickListener(R.id.tv_turn);

    }

}
