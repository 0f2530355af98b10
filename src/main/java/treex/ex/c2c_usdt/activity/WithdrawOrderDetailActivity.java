/*
 * Displays one withdrawal record passed as a TradeRecordBean intent extra: payee account, fee in
 * USDT, total and a status text. initData fills the views when the bean is present and maps its
 * status code through setupStatus. Unlike the recharge detail screen, it has no timer, clipboard
 * copy or confirm action.
 */
package treex.ex.c2c_usdt.activity;

import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;

import treex.ex.R;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.common.base.BaseAppCompatActivity;

@Route(path = "/c2c/withdraw_detail")
public class WithdrawOrderDetailActivity extends BaseAppCompatActivity {

    private String mId;

    @BindView(R.id.tv_pay_name_title)
    TextView tvPayNameTitle;

    @BindView(R.id.tv_pay_account)
    TextView tvPayAccount;

    @BindView(R.id.tv_charge)
    TextView tvCharge;

    @BindView(R.id.tv_money)
    TextView tvMoney;

    @BindView(R.id.tv_state)
    TextView tvState;
    private String from = "";

    @Override
    protected void initView() {
        setTitle(getString(R.string.c2c_title_withdraw_detail));
    }

    @Override
    protected void initData() {
        TradeRecordBean bean = (TradeRecordBean) getIntent().getParcelableExtra("bean");
        if (bean != null) {
            mId = String.valueOf(bean.getId());
            // An empty or null account leaves tvPayAccount with whatever text the layout gives it.
            if (!TextUtils.isEmpty(bean.getSellerBankAccount())) {
                tvPayAccount.setText(bean.getSellerBankAccount());
            }
            //手续费 + (USDT)
            tvCharge.setText(bean.getFees() + "(USDT)");
            // The fee gets a (USDT) suffix, while the total is converted with an empty string and
            // gets no suffix. For example, a fee that prints as 2 shows 2(USDT).
            tvMoney.setText(bean.getTotal() + "");
            setupStatus(bean.getStatus());
        }
        // from is read even when no bean was passed, and may be set to null.
        from = getIntent().getStringExtra("from");
    }

    /**
     * 依据状态码设置状态及UI展示
     */
    private void setupStatus(int code) {
        // Uses the same code-to-text mapping as the recharge screen, but no case changes
        // visibility here; codes outside 0 to 4 show trade_status_unknown.
        switch (code) {
            case 0:
                tvState.setText(R.string.trade_status_0);
                break;
            case 1:
                tvState.setText(R.string.trade_status_1);
                break;
            case 2:
                tvState.setText(R.string.trade_status_2);
                break;
            case 3:
                tvState.setText(R.string.trade_status_3);
                break;
            case 4:
                tvState.setText(R.string.trade_status_4);
                break;
            default:
                tvState.setText(R.string.trade_status_unknown);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdraw_order_detail;
    }
}
