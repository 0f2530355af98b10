/*
 * Turns each LabelBean into one item_currency_introduce row, setting the row's item_currency text
 * to the bean's label; rows follow the order of the list the adapter holds.
 */
package treex.ex.my.activity.currency;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;

public class CurrencyIntroduceAdapter extends BaseQuickAdapter<CurrencyIntroduceBean.DataBean.LabelBean, BaseViewHolder> {

    public CurrencyIntroduceAdapter(@Nullable List<CurrencyIntroduceBean.DataBean.LabelBean> data) {
        super(R.layout.item_currency_introduce, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrencyIntroduceBean.DataBean.LabelBean item) {
        helper.setText(R.id.item_currency, item.getLabel());
    }
}
