/*
 * Binds each exchange order to a list row: a coloured buy/sell label, a status text, the pair
 * name, date, amount, unit price, total and a flow number. Only a buy order that is still
 * unchecked shows the payment-info button. Clicks on that button are registered as child clicks
 * and reach the adapter's child-click listener.
 */
package treex.ex.c2c.adapter;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.c2c.bean.ExchangeBean;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.MoneyUtils;

public class ExchangeListAdapter extends BaseQuickAdapter<ExchangeBean.DataBean, BaseViewHolder> {
    public ExchangeListAdapter(@Nullable List<ExchangeBean.DataBean> data) {
        super(R.layout.item_c2c_exchange, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, ExchangeBean.DataBean dataBean) {
        // Type and status are matched as exact strings. Any other value sets none of the label,
        // colour, state or button views for this row.
        switch (dataBean.getType()) {
            case "BUY":
                viewHolder.setTextColor(R.id.exchange_txt_buyorsell, Color.parseColor("#D52A38"));
                viewHolder.setText(R.id.exchange_txt_buyorsell, mContext.getString(R.string.trading_buy));
                switch (dataBean.getStatus()) {
                    case "UN_CHECK":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_wait);
                        // An unchecked buy order is the only case that shows the payment-info
                        // button; passed and rejected buy orders hide it.
                        viewHolder.setVisible(R.id.exchange_btn_PaymentMsg, true);
                        break;
                    case "PASSED":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_complete);
                        viewHolder.setVisible(R.id.exchange_btn_PaymentMsg, false);
                        break;
                    case "NO_PASSED":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_revoke);
                        viewHolder.setVisible(R.id.exchange_btn_PaymentMsg, false);
                        break;
                }
                break;
            case "SELL":
                viewHolder.setTextColor(R.id.exchange_txt_buyorsell, Color.parseColor("#24A272"));
                // Sell orders hide the button before checking status, so their inner switch only
                // sets the state text.
                viewHolder.setVisible(R.id.exchange_btn_PaymentMsg, false);
                viewHolder.setText(R.id.exchange_txt_buyorsell, mContext.getString(R.string.trading_sell));
                switch (dataBean.getStatus()) {
                    case "UN_CHECK":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_wait);
                        break;
                    case "PASSED":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_complete);
                        break;
                    case "NO_PASSED":
                        viewHolder.setText(R.id.exchange_txt_state, R.string.c2c_revoke);
                        break;
                }
                break;
        }
        // The pair label appends "/CNY" to the coin's short name, for example BTC/CNY.
        viewHolder.setText(R.id.exchange_txt_currencytype, dataBean.getCoin().getFShortName() + "/CNY")
                .setText(R.id.exchange_txt_Date, DateUtil.timerFormat(dataBean.getCreateTime()))
                .setText(R.id.exchange_txt_Number, MoneyUtils.decimal4ByUp(BigDecimal.valueOf(dataBean.getAmount())).stripTrailingZeros().toPlainString())
                .setText(R.id.exchange_txt_UnitPrice, MoneyUtils.decimal4ByUp(BigDecimal.valueOf(dataBean.getPrice())).stripTrailingZeros().toPlainString())
                .setText(R.id.exchange_txt_TotalPrice, MoneyUtils.decimal4ByUp(BigDecimal.valueOf(dataBean.getAmount()).multiply(BigDecimal.valueOf(dataBean.getPrice()))).stripTrailingZeros().toPlainString())
                .setText(R.id.exchange_txt_Flownumber, mContext.getString(R.string.c2c_stream) + ":" + DateUtil.flowNumber(dataBean.getCreateTime(), dataBean.getId()))
                .addOnClickListener(R.id.exchange_btn_PaymentMsg);
    }
}
