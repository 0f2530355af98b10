/*
 * Renders each TradingCurrencyInfoBean as a market row: the pair name, last price and RMB value, a
 * change badge, and a 24h volume label scaled to a unit. The sign of getFupanddown picks the badge
 * background and price color, and the stored "lang" preference picks which set of volume units is
 * used.
 */
package treex.ex.market.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.bean.TradingCurrencyInfoBean;
import treex.ex.common.utils.MoneyUtils;
import treex.ex.common.utils.SharedPreferencesUtils;

public class CurrencyListAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {

    public CurrencyListAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.home_item_currency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        helper.setText(R.id.tv_name, item.getFShortName() + "/" + item.getFname_sn());
        // A zero or negative last price shows "0.00 " in both price fields instead of the raw
        // values.
        if (item.getLastDealPrize() <= 0) {
            helper.setText(R.id.tv_price, "0.00 ");
            helper.setText(R.id.tv_price_china, "0.00 ");
        } else {
            // Price and RMB value are shown by plain string concatenation, with no rounding.
            helper.setText(R.id.tv_price, item.getLastDealPrize() + "");
            helper.setText(R.id.tv_price_china, "\uffe5" + item.getCoinToRmb());
        }
        // A change of exactly zero counts as a rise: it gets the up background, a "+" prefix and
        // the up color on the price.
        if (item.getFupanddown() >= 0) {
            helper.setBackgroundRes(R.id.btn_fupand_down, R.drawable.circular_btn_up_bg);
            helper.setText(R.id.btn_fupand_down, "+" + item.getFupanddown() + "%");
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorUp));
        } else {
            helper.setBackgroundRes(R.id.btn_fupand_down, R.drawable.circular_btn_low_red_bg);
            helper.setText(R.id.btn_fupand_down, item.getFupanddown() + "%");
            helper.setTextColor(R.id.tv_price, mContext.getResources().getColor(R.color.colorLow));
        }
        //判断中英文
        boolean english = SharedPreferencesUtils.getInstance().getString("lang", "cn").contains("cn");
        // Volume is parsed from its text form, so a value whose text is not numeric throws
        // NumberFormatException.
        double vloumn = Double.parseDouble(item.getVolumn() + "");
        String s;
        if (english) {
            // Values above 10,000 and below 100,000,000 move four places; for example, 25,000
            // becomes 2.5 before decimal2ByUp. Exactly 10,000 falls through to the unscaled
            // branch.
            if (vloumn > 10000 && vloumn < 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(4)) + mContext.getString(R.string.curency_w);
            } else if (vloumn >= 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(8)) + mContext.getString(R.string.curency_y);
            } else {
                s = MoneyUtils.decimal2ByUp(new BigDecimal(item.getVolumn() + "")).toString();
            }
        } else {
            // K, W, M and B divide by 10^3, 10^4, 10^6 and 10^8; for example, 3,500,000 moves six
            // places to 3.5 plus "M". Values of 1,000 or less keep four places via decimal4ByUp.
            if (vloumn > 1000 && vloumn < 10000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(3)) + "K";
            } else if (vloumn >= 10000 && vloumn < 1000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(4)) + "W";
            } else if (vloumn >= 1000000 && vloumn < 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(6)) + "M";
            } else if (vloumn >= 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(8)) + "B";
            } else {
                s = MoneyUtils.decimal4ByUp(new BigDecimal(item.getVolumn() + "")).toString();
            }
        }
        helper.setText(R.id.tv_volume, mContext.getString(R.string.home_volume_24h) + "：" + s);
    }
}
