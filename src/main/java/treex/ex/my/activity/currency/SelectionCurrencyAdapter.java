/*
 * Binds each project item into a list row. It loads the row's image from the app's image base URL
 * plus the item's url, then fills labelled text for name, status, brief, start and end times,
 * total amount, minimum unit and price.
 */
package treex.ex.my.activity.currency;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.GlideUtils;

public class SelectionCurrencyAdapter extends BaseQuickAdapter<SelectionCurrencyBean.DataBean, BaseViewHolder> {

    public SelectionCurrencyAdapter(@Nullable List<SelectionCurrencyBean.DataBean> data) {
        super(R.layout.item_selection_currency, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionCurrencyBean.DataBean item) {


        GlideUtils.getInstance().displayCurrencyImage(mContext, GdproApplication.strImageUrl + item.getUrl(),(ImageView) helper.getView(R.id.item_selection_img));

        helper.setText(R.id.item_selection_name, item.getCoinStr());

        // Status 0 shows the not-confirmed label; any other value shows the confirmed label.
        if (item.getStatus() == 0) {
            helper.setText(R.id.item_selection_type, R.string.btn_no_confirm);
        } else {
            helper.setText(R.id.item_selection_type, R.string.btn_already_confirm);
        }

        helper.setText(R.id.item_selection_tip, item.getBrief());

        // Start and end times become strings by appending "", are formatted by
        // DateUtil.timerFormat and follow a localized prefix.
        helper.setText(R.id.item_selection_start, mContext.getString(R.string.selection_start_time) + DateUtil.timerFormat(item.getStartTime() + ""));

        helper.setText(R.id.item_selection_end, mContext.getString(R.string.selection_end_time) + DateUtil.timerFormat(item.getEndTime() + ""));

        // Amounts are followed by the coin string; the price is followed by the pay coin string
        // instead.
        helper.setText(R.id.item_selection_total, mContext.getString(R.string.new_currency_total) + item.getTotalAmount() + item.getCoinStr());

        helper.setText(R.id.item_selection_small, mContext.getString(R.string.small_buy_unit) + item.getUnit() + item.getCoinStr());

        helper.setText(R.id.item_selection_price, mContext.getString(R.string.buy_price) + item.getPrice() + item.getPayCoinStr());

    }
}
