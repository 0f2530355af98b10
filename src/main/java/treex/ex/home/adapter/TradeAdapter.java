/*
 * Binds trading-pair beans to the item_trade row. Volume shortening follows the same
 * language-based rules as the rate list, and the today_rate field shows a CNY deal value from a
 * language-specific getter. There is no change badge; only the colour of the last price reflects
 * whether the change is up or down.
 */
package treex.ex.home.adapter;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.common.utils.SharedPreferencesUtils;

public class TradeAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {
    public TradeAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.item_trade,data);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        TradingCurrencyInfoBean bean = item;
        helper.setText(R.id.tv_name01,bean.getFShortName());
        helper.setText(R.id.tv_name02,"/"+bean.getFname_sn());
        String lang = SharedPreferencesUtils.getInstance().getString("lang", "cn");
        String volume="";
        double v = Double.parseDouble(bean.getVolumn() + "");
        // A "lang" value that contains "cn" (the default) picks getDealValueCny and the Chinese
        // unit scale. Any other value picks getDealValueCnyEn and the K/W/M/B scale.
        if (lang.contains("cn")) {

            helper.setText(R.id.today_rate, bean.getDealValueCny());
        // Chinese scale example: 300,000,000 is at least 1e8, so the point moves 8 places to give
        // 3, which is rounded and followed by curency_y. Values of 10,000 or less are shown at
        // four decimals without a unit.
        if(v>10000&&v<100000000){
            volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(4)) + mContext.getString(R.string.curency_w);
        }else if(v>=100000000){
            volume =MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(8))+mContext.getString(R.string.curency_y);
        }else {
            volume=  MoneyUtils.decimal4ByUp(new BigDecimal(bean.getVolumn()+"")).toString();
        }
        }else {
           helper.setText(R.id.today_rate,bean.getDealValueCnyEn());

            // English scale example: 45,000 lies in [10,000, 1,000,000), so it is divided by 10^4
            // and shown as 4.5 followed by "W". Values of 1,000 or less are shown at four
            // decimals.
            if(v>1000&&v<10000){
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(3)) + "K";
            }else if(v>=10000&&v<1000000){
                volume =MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(4))+"W";
            }else  if(v>=1000000&&v<100000000){
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(6))+ "M";
            }else if(v>=100000000){
                volume =MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(8))+"B";
            }else {
                volume=  MoneyUtils.decimal4ByUp(new BigDecimal(bean.getVolumn()+"")).toString();
            }
       }
        helper.setText(R.id.tv_volume,mContext.getString(R.string.home_volume_24h)+"："+volume);
        helper.setText(R.id.tv_sell,bean.getCoinToRmb()+"(CNY)");
        // The last price is shown as plain BigDecimal text. Only its colour depends on the change
        // value, with zero treated as up.
        BigDecimal dualDecimal = BigDecimal.valueOf(bean.getLastDealPrize());
        if (bean.getFupanddown()>=0){


            helper.setText(R.id.tv_buy,dualDecimal.toString());
            helper.setTextColor(R.id.tv_buy,mContext.getResources().getColor(R.color.colorUp));
        }else {

            helper.setText(R.id.tv_buy,dualDecimal.toString());
            helper.setTextColor(R.id.tv_buy,mContext.getResources().getColor(R.color.colorLow));
        }
    }
}
