/*
 * Binds trading-pair beans to the item_rate row. Each row shows the pair name, a 24h volume
 * shortened with a unit suffix chosen by language, the CNY value, the last price, and a change
 * badge. The badge and the price colour depend on the sign of the change.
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

public class RateAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {
    public RateAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.item_rate,data);
    }
    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        TradingCurrencyInfoBean bean = item;
        helper.setText(R.id.tv_name01, bean.getFShortName());
        helper.setText(R.id.tv_name02, "/"+bean.getFname_sn());
        String lang = SharedPreferencesUtils.getInstance().getString("lang", "cn");
        String volume = "";
        // The volume is turned into text and then parsed so the numeric comparisons below can run.
        // Text that is not a number throws NumberFormatException here.
        double v = Double.parseDouble(bean.getVolumn() + "");
        if (lang.contains("cn")) {
            // Chinese mode uses two unit scales. For example, 25,000 is above 10,000, so the point
            // moves left 4 places to give 2.5, which is rounded by decimal2ByUp and followed by
            // the curency_w string. Exactly 10,000 is not greater than 10,000, so it falls to the
            // else branch.
            if (v > 10000 && v < 100000000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(4)) + mContext.getString(R.string.curency_w);
            } else if (v >= 100000000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(8)) + mContext.getString(R.string.curency_y);
            } else {
                // Small volumes skip v and re-parse the original text into a BigDecimal, so they
                // keep the source's precision.
                volume = MoneyUtils.decimal4ByUp(new BigDecimal(bean.getVolumn() + "")).toString();
            }
        } else {
            // Every other language uses K, W, M and B steps. For example, 2,500,000 falls in [1e6,
            // 1e8), so the point moves 6 places and the result is 2.5 followed by "M". Values up
            // to and including 1,000 go to the else branch.
            if (v > 1000 && v < 10000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(3)) + "K";
            } else if (v >= 10000 && v < 1000000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(4)) + "W";
            } else if (v >= 1000000 && v < 100000000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(6)) + "M";
            } else if (v >= 100000000) {
                volume = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(v).movePointLeft(8)) + "B";
            } else {
                volume = MoneyUtils.decimal4ByUp(new BigDecimal(bean.getVolumn() + "")).toString();
            }
        }
        helper.setText(R.id.tv_volume, mContext.getString(R.string.home_volume_24h) + "：" + volume);
        helper.setText(R.id.tv_sell, bean.getCoinToRmb() + "(CNY)");
        BigDecimal dualDecimal = BigDecimal.valueOf(bean.getLastDealPrize());
        // Zero counts as up. The up case shows a "+" prefix, the up background and the colorUp
        // price colour. A negative value already carries its own minus sign, so no prefix is
        // added.
        if (bean.getFupanddown()>=0){
            helper.setBackgroundRes(R.id.btn_fupand_down,R.drawable.circular_btn_up_bg);
            helper.setText(R.id.btn_fupand_down,"+"+bean.getFupanddown()+"%");

            helper.setText(R.id.tv_buy,dualDecimal.toString());
            helper.setTextColor(R.id.tv_buy,mContext.getResources().getColor(R.color.colorUp));
        }else {
            helper.setBackgroundRes(R.id.btn_fupand_down,R.drawable.circular_btn_low_red_bg);
            helper.setText(R.id.btn_fupand_down,bean.getFupanddown()+"%");


            helper.setText(R.id.tv_buy,dualDecimal.toString());
            helper.setTextColor(R.id.tv_buy,mContext.getResources().getColor(R.color.colorLow));
        }
    }
}
