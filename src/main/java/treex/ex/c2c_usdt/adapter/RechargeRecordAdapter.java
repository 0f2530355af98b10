/*
 * Fills one item_c2c_recharge_record row for each TradeRecordBean. The creation time, order id,
 * amount and total are written as text, and the numeric status chooses both a label string and a
 * text color. One date formatter, built in the constructor, serves every row that convert binds.
 */
package treex.ex.c2c_usdt.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;

import treex.ex.R;
import treex.ex.c2c_usdt.bean.TradeRecordBean;

public class RechargeRecordAdapter extends BaseQuickAdapter<TradeRecordBean, BaseViewHolder> {
    /**
     * The pattern gives the date, 24-hour time and seconds, in the device's default time zone and
     * locale.
     */
    SimpleDateFormat mDateFormat;

    public RechargeRecordAdapter() {
        super(R.layout.item_c2c_recharge_record);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    protected void convert(BaseViewHolder helper, TradeRecordBean item) {
        // getCreateTime is read as milliseconds since the epoch, the unit the Date constructor
        // takes.
        helper.setText(R.id.tv_trade_dtime, mDateFormat.format(new Date(item.getCreateTime())));
        helper.setText(R.id.tv_order_no, item.getOrderId());
        // Appending an empty string hands setText the value's text form; a bare int would instead
        // be taken by BaseViewHolder as a string resource id.
        helper.setText(R.id.tv_amount, item.getAmount() + "");
        helper.setText(R.id.tv_total_price, item.getTotal() + "");
        int statusCode = item.getStatus();
        // Codes 0 to 4 each get their own label, and 0 and 4 share a color. Any other code, say 9,
        // shows trade_status_unknown in the color used for 3.
        switch (statusCode) {
            case 0:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_0);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#7a7a7a"));
                break;
            case 1:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_1);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#00a8d2"));
                break;
            case 2:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_2);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#04c015"));
                break;
            case 3:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_3);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#d60808"));
                break;
            case 4:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_4);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#7a7a7a"));
                break;
            default:
                helper.setText(R.id.tv_trade_status, R.string.trade_status_unknown);
                helper.setTextColor(R.id.tv_trade_status, Color.parseColor("#d60808"));
                break;
        }
    }
}
