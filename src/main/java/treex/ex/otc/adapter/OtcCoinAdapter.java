/*
 * Binds each OTC ad to the item_otc layout. A row shows the poster's real name and trade count,
 * the price in CNY, the min~max limit, the quantity still available in the coin, and one
 * payment-channel icon picked from the payWay string.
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
import treex.ex.otc.bean.OtcCoinBean;

public class OtcCoinAdapter extends BaseQuickAdapter<OtcCoinBean.DataBean, BaseViewHolder> {

    public OtcCoinAdapter(@Nullable List<OtcCoinBean.DataBean> data) {
        super(R.layout.item_otc, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OtcCoinBean.DataBean item) {
        ImageView iv_user_profile = helper.getView(R.id.iv_user_profile);
        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl+item.getFurl(), iv_user_profile);
        helper.setText(R.id.tv_otc_username,item.getFuser().getFrealName());
        helper.setText(R.id.tv_otc_vol,mContext.getString(R.string.deal_done_count)+item.getFuser().getOtcTimes());
        helper.setText(R.id.tv_otc_price,item.getPrice()+" "+"CNY");
        helper.setText(R.id.tv_otc_limit_vol,mContext.getString(R.string.limit_otc_count)+item.getMinAmount()+"~"+item.getMaxAmount()+" "+item.getCoinName());
        // Available quantity is amount minus successAmount minus frozenAmount; for example, 100 -
        // 30 - 20 = 50.
        helper.setText(R.id.tv_otc_limit_count,mContext.getString(R.string.otc_vol)+(item.getAmount()-item.getSuccessAmount()-item.getFrozenAmount())+" "+item.getCoinName());

        ImageView pay_channel = helper.getView(R.id.pay_channel);
        // The checks run in order on substrings, so a payWay holding both 0 and 1 shows only the
        // bank-card icon. A payWay holding neither falls through to icon_wechat.
        if (item.getPayWay().contains("0")){
            pay_channel.setImageResource(R.mipmap.icon_bank_card);
        }else if (item.getPayWay().contains("1")){
            pay_channel.setImageResource(R.mipmap.icon_alipay);
        }else{
            pay_channel.setImageResource(R.mipmap.icon_wechat);
        }

    }
}
