/*
 * Binds each profit record to one item_profit_detail row, writing its coin amount, daily rate,
 * gained coin amount and creation time as text.
 */
package treex.ex.my.activity.finance;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.math.BigDecimal;
import java.util.List;

import treex.ex.R;
import treex.ex.common.utils.DateUtil;

public class ProfitDetailAdapter extends BaseQuickAdapter<ProfitDetailBean.DataBean, BaseViewHolder> {
    public ProfitDetailAdapter(@Nullable List<ProfitDetailBean.DataBean> data) {
        super(R.layout.item_profit_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitDetailBean.DataBean item) {
        helper.setText(R.id.item_profit_balance, item.getCoinAmount()+"");
        // dayRate is shown as a percentage. For example 0.5 becomes "50%".
        helper.setText(R.id.item_profit_rate, BigDecimal.valueOf(item.getDayRate()).multiply(BigDecimal.valueOf(100)).stripTrailingZeros().toPlainString() + "%");
        // toPlainString keeps small amounts out of exponent form, but without stripTrailingZeros a
        // value such as 2.0 still shows as "2.0".
        helper.setText(R.id.item_profit_currency_number, BigDecimal.valueOf(item.getGainCoinAmount()).toPlainString());
        // createTime is turned into its decimal text and passed to DateUtil.stampToDate, whose
        // result fills the date cell.
        helper.setText(R.id.item_profit_date, DateUtil.stampToDate(item.getCreateTime()+""));
    }
}
