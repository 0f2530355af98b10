/*
 * Shows one fixed-term product's invested coin, reward coin and daily rate, which arrive as route
 * extras and fill the three Autowired fields. initData sets the title, and initView writes the
 * values into the bound text views, so it reads both the extras and the bindings.
 */
package treex.ex.my.activity.finance;

import android.annotation.SuppressLint;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import java.math.BigDecimal;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;

/**
 * 固定理财币种收益详情
 */
@Route(path = "/my/activity/CurrencyDetailActivity")
public class CurrencyDetailActivity extends BaseActivity {


    @Autowired
    String coinStr;//币种类型 - 理财币种
    @Autowired
    String gainCoinStr;//币种类型 - 收益币种
    @Autowired
    double dayRate;//每日利率

    @BindView(R.id.currency_type01)//币种类型
            TextView currencyType01;
    @BindView(R.id.currency_type02)//币种类型
            TextView currencyType02;
    @BindView(R.id.currency_rate)//每日利率
            TextView currencyRate;

    @Override
    protected void initData() {
        setTitle(getString(R.string.currency_detail));
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        currencyType01.setText(coinStr);
        currencyType02.setText(gainCoinStr);
        // Going through BigDecimal.valueOf keeps the double's shortest decimal form, so 0.0012
        // becomes 0.1200 after multiplying and 0.12 after the zeros are stripped.
        BigDecimal percent = BigDecimal.valueOf(dayRate).multiply(BigDecimal.valueOf(100)).stripTrailingZeros();
        // dayRate is a fraction shown as a percent, so 0.5 displays as "50%".
        String rate = percent.toPlainString() + "%";//百分比
        currencyRate.setText(rate);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_currency_detail;
    }
}
