/*
 * Shows the list of tradable currencies in a layout chosen by the caller. Each row gets the pair
 * name as the short name and fname_sn joined by a slash, and an icon loaded through GlideUtils
 * from GdproApplication.strImageUrl followed by the item's furl.
 */
package treex.ex.trading.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.utils.GlideUtils;

/**
 * Function：交易币种的信息
 */
public class PopupCurrencyInfoAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {

    public PopupCurrencyInfoAdapter(@LayoutRes int layoutResId, @Nullable List<TradingCurrencyInfoBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        helper.setText(R.id.tv_name, item.getFShortName() + "/" + item.getFname_sn());
        ImageView imageView = helper.getView(R.id.iv_icon);
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl + item.getFurl(),imageView);
        // Taps on the row container reach the adapter's item-child click listener, not the item
        // click listener.
        helper.addOnClickListener(R.id.rl_layout_currency_info);
    }
}
