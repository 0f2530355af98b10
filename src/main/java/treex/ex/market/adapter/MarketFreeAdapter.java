/*
 * Renders each TradingCurrencyInfoBean as a market row with the same layout, change badge and
 * volume scaling as the currency list. Prices, however, are rounded by decimal4ByUp and shown
 * without trailing zeros. The sign of getFupanddown picks the badge and price colors, and the
 * stored "lang" preference picks the volume units.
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

public class MarketFreeAdapter extends BaseQuickAdapter<TradingCurrencyInfoBean, BaseViewHolder> {

    public MarketFreeAdapter(@Nullable List<TradingCurrencyInfoBean> data) {
        super(R.layout.home_item_currency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TradingCurrencyInfoBean item) {
        helper.setText(R.id.tv_name, item.getFShortName() + "/" + item.getFname_sn());
        // A zero or negative last price skips formatting and shows "0.00 " in both price fields.
        if (item.getLastDealPrize() <= 0) {
            helper.setText(R.id.tv_price, "0.00 ");
            helper.setText(R.id.tv_price_china, "0.00 ");
        } else {
            // The BigDecimal is built from the value's decimal string form. stripTrailingZeros with
            // toPlainString avoids exponent form, so 100.0000 shows as 100, not 1E+2.
            helper.setText(R.id.tv_price, MoneyUtils.decimal4ByUp(new BigDecimal(String.valueOf(item.getLastDealPrize()))).stripTrailingZeros().toPlainString());
            // The RMB value gets the same rounding and plain-string form as the price, after a
            // fullwidth yen sign.
            helper.setText(R.id.tv_price_china, "\uffe5" + MoneyUtils.decimal4ByUp(new BigDecimal(String.valueOf(item.getCoinToRmb()))).stripTrailingZeros().toPlainString());
        }
        // Zero change is shown as a rise, with the up background, a "+" prefix and the up price
        // color.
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
        // Volume is parsed from its text form; non-numeric text throws NumberFormatException.
        double vloumn = Double.parseDouble(item.getVolumn() + "");
        String s;
        if (english) {
            // Values strictly between 10^4 and 10^8 move four places; for example, 52,000 gives
            // 5.2 before decimal2ByUp, and exactly 10,000 stays unscaled.
            if (vloumn > 10000 && vloumn < 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(4)) + mContext.getString(R.string.curency_w);
            } else if (vloumn >= 100000000) {
                s = MoneyUtils.decimal2ByUp(BigDecimal.valueOf(vloumn).movePointLeft(8)) + mContext.getString(R.string.curency_y);
            } else {
                s = MoneyUtils.decimal2ByUp(new BigDecimal(item.getVolumn() + "")).toString();
            }
        } else {
            // K, W, M and B scale by 10^3, 10^4, 10^6 and 10^8, so 4,200 becomes 4.2 plus "K".
            // Values of 1,000 or less use decimal4ByUp unscaled.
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
        // The label joins the localized 24h volume title, a fullwidth colon and the scaled value.
        helper.setText(R.id.tv_volume, mContext.getString(R.string.home_volume_24h) + "：" + s);
    }
}
