/*
 * Fills one row per ad record with its id, payment text, price, limit range, amount counts, update
 * time, a buy or sell label and a status. The status also decides whether the btn_ad_order button
 * is shown. Because convert registers that button for child clicks on every row, taps on it reach
 * the host through the adapter's item-child click listener.
 */
package treex.ex.otc.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.utils.DateUtil;
import treex.ex.otc.bean.AdRecordeBean;

public class OtcAdRecordAdapter extends BaseQuickAdapter<AdRecordeBean.DataBean, BaseViewHolder> {

    private SessionBean bean;

    public SessionBean getBean() {
        return bean;
    }

    public void setBean(SessionBean bean) {
        this.bean = bean;
    }

    public OtcAdRecordAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdRecordeBean.DataBean item) {
        helper.setText(R.id.tv_otc_order_num,mContext.getString(R.string.order_id)+item.getId());
        helper.setText(R.id.tv_otc_pay,item.getPay_s());
        helper.setText(R.id.tv_otc_money,mContext.getString(R.string.price_otc)+item.getPrice());
        // The limit shows as min-max after the limit_otc prefix, for example 10-500.
        helper.setText(R.id.tv_otc_limit,mContext.getString(R.string.limit_otc)+item.getMinAmount()+"-"+item.getMaxAmount());
        // Three counts are joined by slashes in the order amount/success/frozen, for example
        // 100/30/20.
        helper.setText(R.id.tv_otc_sum,mContext.getString(R.string.t_d_f_usdt)+
        item.getAmount()+"/"+item.getSuccessAmount()+"/"+item.getFrozenAmount());
        helper.setText(R.id.tv_otc_time, DateUtil.stampToDateH(item.getUpdateTime()+""));
        // The type is turned into a string before the comparison, so an int 0 and a "0" both pick
        // colorLow and the buy label. Every other type gets colorUp and the sell label, which the
        // next line sets with the same test.
        helper.setTextColor(R.id.tv_otc_sell,"0".equals(item.getType()+"")?mContext.getResources().getColor(R.color.colorLow):mContext.getResources().getColor(R.color.colorUp));
        helper.setText(R.id.tv_otc_sell,"0".equals(item.getType()+"")?mContext.getString(R.string.buy_otc)+item.getCoinName():mContext.getString(R.string.sell_otc)+item.getCoinName());

        // These status colors are applied to tv_otc_status, leaving the type color on tv_otc_sell.
        // Status 0 and 1 have their own text; every other value uses
        // has_d_otc.
        if (item.getStatus()==0){
            helper.setText(R.id.tv_otc_status,R.string.un_finish);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorLow));
        }else if(item.getStatus()==1){
            helper.setText(R.id.tv_otc_status,R.string.has_bean_finish);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorUp));
        }else{
            helper.setText(R.id.tv_otc_status,R.string.has_d_otc);
            helper.setTextColor(R.id.tv_otc_status,mContext.getResources().getColor(R.color.colorText1));
        }


        // Visibility is set both ways on every bind, because row views are reused. Only status 0
        // shows the button.
        helper.setVisible(R.id.btn_ad_order, item.getStatus()==0 ? true : false);
        helper.addOnClickListener(R.id.btn_ad_order);
    }
}
