/*
 * Binds each coin-type entry to one row of a layout the caller picks. The coin icon is loaded
 * through GlideUtils from the application's image base URL joined with the item's furl, and the
 * row text shows the coin's short name.
 */
package treex.ex.otc.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.utils.GlideUtils;
import treex.ex.otc.bean.OtcCoinTypeBean;

public class CoinListAdapter extends BaseQuickAdapter<OtcCoinTypeBean.DataBean, BaseViewHolder> {

    public CoinListAdapter(int layoutResId, @Nullable List<OtcCoinTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtcCoinTypeBean.DataBean item) {
        ImageView item_iv_coin_type = helper.getView(R.id.item_iv_coin_type);
        // The base URL and furl are joined by plain concatenation, with no separator added between
        // them.
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl+item.getFurl(), item_iv_coin_type);
        helper.setText(R.id.item_tv_coin,item.getFShortName());
    }
}
