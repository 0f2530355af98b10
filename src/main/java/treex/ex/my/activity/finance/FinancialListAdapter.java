/*
 * Renders each finance product row and turns taps on its four action views into routed screen
 * starts. convert writes the amounts and coin texts, then gives each action view a new OnClick
 * that holds the row's values at that moment. onClick picks the destination by the id of the
 * tapped view. Transfer in and out are started for a result with request code 100, so the
 * adapter's context must be an Activity.
 */
package treex.ex.my.activity.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import treex.ex.R;

/**
 * 理财列表——适配器
 */
public class FinancialListAdapter extends BaseQuickAdapter<FinancialListBean.DataBean, BaseViewHolder> {


    public FinancialListAdapter(@Nullable List<FinancialListBean.DataBean> data) {
        // The list passed in becomes the adapter's data, so the list screen's entities list is
        // shared with it.
        super(R.layout.item_financial_list, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FinancialListBean.DataBean item) {
        //绑定数据
        helper.setText(R.id.total_amt, item.getAmount() + "");//总金额
        helper.setText(R.id.currency_name, item.getCoinStr());//币种名称
        helper.setText(R.id.yesterday_profit, item.getYesterdayAward());//昨日收益
        helper.setText(R.id.total_profit, item.getTotalAward());//累计收益

        TextView currencyDetail = helper.getView(R.id.currency_detail);//币种详情
        TextView profitDetail = helper.getView(R.id.profit_detail);//收益详情
        Button financialIn = helper.getView(R.id.financial_in);//转入
        Button financialOut = helper.getView(R.id.financial_out);//转出

        //设置监听事件
        currencyDetail.setOnClickListener(new OnClick(item.getCoinStr(),item.getGainCoinStr(),item.getDayRate()));
        // Profit detail and both transfer buttons need only the product id and coin, while
        // currency detail needs the two coins and the daily rate instead.
        profitDetail.setOnClickListener(new OnClick(item.getId(),item.getCoinStr()));
        financialIn.setOnClickListener(new OnClick(item.getId(),item.getCoinStr()));
        financialOut.setOnClickListener(new OnClick(item.getId(),item.getCoinStr()));
    }

    /**
     * Each instance keeps values from one row. Fields that the chosen constructor does not set
     * stay null or 0, and each id's branch reads only the fields its constructor fills.
     */
    private class OnClick implements View.OnClickListener{

        private String id;
        private String coinStr;
        private String gainCoinStr;
        private double dayRate;

        public OnClick(String id, String coinStr) {
            this.id = id;
            this.coinStr = coinStr;
        }

        public OnClick(String coinStr,String gainCoinStr,double dayRate) {
            this.coinStr = coinStr;
            this.gainCoinStr = gainCoinStr;
            this.dayRate = dayRate;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.currency_detail:
                    // These extra keys match the Autowired field names in CurrencyDetailActivity,
                    // which is how that screen receives them.
                    ARouter.getInstance().build("/my/activity/CurrencyDetailActivity")
                            .withString("coinStr", coinStr)
                            .withString("gainCoinStr", gainCoinStr)
                            .withDouble("dayRate", dayRate)
                            .navigation();
                    break;
                case R.id.profit_detail:
                    ARouter.getInstance().build("/my/activity/ProfitDetailActivity")
                            .withString("id",id)
                            .navigation();
                    break;
                case R.id.financial_in:
                    // Request code 100 sends the outcome back to the list screen's
                    // onActivityResult. The 100 it checks there is a separate value, the result
                    // code set by the transfer screen.
                    ARouter.getInstance().build("/my/activity/FinancialFlowsActivity")
                            .withString("id",id)
                            .withString("coinStr", coinStr)
                            .withString("type","0")
                            .navigation((Activity)mContext,100);
                    break;
                case R.id.financial_out:
                    ARouter.getInstance().build("/my/activity/FinancialFlowsActivity")
                            .withString("id",id)
                            .withString("coinStr", coinStr)
                            .withString("type","1")
                            .navigation((Activity)mContext,100);
                    break;
            }
        }
    }
}
