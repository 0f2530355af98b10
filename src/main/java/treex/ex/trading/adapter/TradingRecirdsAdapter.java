/*
 * Shows trade records for one trading pair in a layout chosen by the caller. It reads string lists
 * where index 0 is the side ("1" is sell, otherwise buy), 1 the price, 2 the amount, 4 the status
 * code and 6 the time. fnameSn must set the two coin names before rows bind. Rendering follows the
 * entrust list, differing only in where the layout comes from and in these index positions.
 */
package treex.ex.trading.adapter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;

public class TradingRecirdsAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    /**
     * Null until fnameSn runs; titles then contain the text "null".
     */
    private String mTradeCionName;
    private String mChangeCionName;

    public TradingRecirdsAdapter(@LayoutRes int layoutResId, @Nullable List<List<String>> data) {
        super(layoutResId, data);
    }

    public void fnameSn(String tradeCionName, String changeCionName) {
        this.mTradeCionName = tradeCionName;
        this.mChangeCionName = changeCionName;
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        helper.setText(R.id.tv_timer, DateUtil.timerFormat(item.get(6)));
        // Registered on every row; whether the button shows depends on the status below, and taps
        // arrive at the item-child click listener.
        helper.addOnClickListener(R.id.tv_cancel);
        // Only codes 1 and 2 show the cancel button; an unmatched code leaves the earlier status
        // text and visibility of a recycled view in place.
        switch (item.get(4)) {
            case "1"://未成交
                helper.setText(R.id.tv_state, R.string.trading_no);
                helper.setVisible(R.id.tv_cancel, true);
                break;
            case "2"://部分成交
                helper.setText(R.id.tv_state, mContext.getString(R.string.trading_portion));
                helper.setVisible(R.id.tv_cancel, true);
                break;
            case "3"://完全成交
                helper.setText(R.id.tv_state, mContext.getString(R.string.trading_whole));
                helper.setVisible(R.id.tv_cancel, false);
                break;
            case "4"://已取消
                helper.setText(R.id.tv_state, mContext.getString(R.string.trading_user_cancel));
                helper.setVisible(R.id.tv_cancel, false);
                break;
        }
        // Any side value other than exactly "1" is rendered as a buy.
        if (item.get(0).equals("1")) {//卖出
            String tiitle = mContext.getString(R.string.trading_sell) + mTradeCionName + "/" + mChangeCionName;
            // The span covers just the side label: for a label of length 2 the range is 0 to 2, so
            // the coin pair keeps the default colour.
            int red = mContext.getString(R.string.trading_sell).length();
            SpannableStringBuilder styledText = new SpannableStringBuilder(tiitle);
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#24A272")), 0, red, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_fname_sn, styledText);
            helper.setText(R.id.tv_price_title, mContext.getString(R.string.trading_entrust_price) + "(" + mChangeCionName + ")");
            // The value goes through double before BigDecimal, so "5" becomes "5.0", "0.10"
            // becomes "0.1" and "0.0000001" becomes "0.00000010".
            helper.setText(R.id.tv_price, BigDecimal.valueOf(Double.valueOf(item.get(1))).toPlainString());
            helper.setText(R.id.tv_number_title, mContext.getString(R.string.trading_enturs_amount) + "(" + mTradeCionName + ")");
            // The amount passes through the same double conversion as the price.
            helper.setText(R.id.tv_number, BigDecimal.valueOf(Double.valueOf(item.get(2))).toPlainString());
        } else {//买入
            String tiitle = mContext.getString(R.string.trading_buy) + mTradeCionName + "/" + mChangeCionName;
            int red = mContext.getString(R.string.trading_buy).length();
            SpannableStringBuilder styledText = new SpannableStringBuilder(tiitle);
            // #D52A38 tints buy labels and #24A272 tints sell labels.
            styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#D52A38")), 0, red, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            helper.setText(R.id.tv_fname_sn, styledText);
            helper.setText(R.id.tv_price_title, mContext.getString(R.string.trading_entrust_price) + "(" + mChangeCionName + ")");
            helper.setText(R.id.tv_price, BigDecimal.valueOf(Double.valueOf(item.get(1))).toPlainString());
            helper.setText(R.id.tv_number_title, mContext.getString(R.string.trading_enturs_amount) + "(" + mTradeCionName + ")");
            helper.setText(R.id.tv_number, BigDecimal.valueOf(Double.valueOf(item.get(2))).toPlainString());
        }
    }
}
