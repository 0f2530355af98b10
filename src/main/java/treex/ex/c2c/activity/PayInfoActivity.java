/*
 * Shows the seller's payment details for a C2C order: name, branch, formatted account number,
 * amount, a remark built from the order id, and a fixed state text. When the launcher sets type,
 * the values come straight from the injected intent extras. Otherwise a loading dialog is shown,
 * the order is fetched by id from the ccDetail endpoint, and the callback fills the same views and
 * closes the dialog.
 */
package treex.ex.c2c.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c.bean.CcDetail;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.CardUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.MoneyUtils;

@Route(path = "/c2c/PayInfoActivity")
public class PayInfoActivity extends BaseAppCompatActivity {

    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_tip_title)
    TextView tvTipTitle;

    @Autowired
    String name;
    //支行
    @Autowired
    String branch;
    //账号
    @Autowired
    String account;
    //数量
    @Autowired
    String amount;
    //状态
    @Autowired
    String status;
    //订单id
    @Autowired
    String id;

    @Autowired
    boolean type;//true不查询接口，直接填入
    @Override
    protected int getLayoutId() {
        return R.layout.c2c_activity_pay_info;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.c2c_order));
    }

    @Override
    protected void initData() {
        // On this path amount must be a numeric string, because new BigDecimal throws on null or
        // non-numeric text.
        if (type){
            tvPayName.setText(name);
            tvBankName.setText(branch);
            tvAccount.setText(CardUtils.formatStrToBankNo(account));
            // decimal4ByUp's result is then stripped of trailing zeros and printed without
            // exponent notation, so a value such as 12.5000 shows as 12.5.
            tvMoney.setText(MoneyUtils.decimal4ByUp(new BigDecimal(amount)).stripTrailingZeros().toPlainString());
            // The remark is the order id followed by the fill-in hint in parentheses, for example
            // "123(hint)".
            tvRemarks.setText(id+"("+getString(R.string.c2c_fill_in)+")");
            tvState.setText(R.string.c2c_pay_state);
        }else {
            // The loading dialog opened here is closed in onCallBackNext, onCallBackError or
            // onCallbackErrorWithMsg.
            DialogUtils.showDialogLoading(this);
            getCcDetail();
        }

    }

    /**
     * 承兑商订单信息
     */
    public void getCcDetail() {
        // The request sends the injected order id. bindUntilEvent disposes the subscription at
        // DESTROY, so no callback touches the views of a destroyed activity.
        RequestUtils.get()
                .url("/api/v1/account/ccDetail")
                .addParams("id", id)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CcDetail>() {

                    @Override
                    public void onCallBackNext(CcDetail ccDetail) throws JSONException {
                        // The dialog is dismissed before the views are filled, so it is closed
                        // even if one of the following lines throws.
                        DialogUtils.dismissDialogLoading();
                        CcDetail.DataBean beans = ccDetail.getData();
                        tvPayName.setText(beans.getSeller().getName());//卖方姓名
                        tvBankName.setText(beans.getSeller().getBranch());//支行
                        tvAccount.setText(CardUtils.formatStrToBankNo(beans.getSeller().getAccount()));//账号
                        tvMoney.setText(MoneyUtils.decimal4ByUp(new BigDecimal(beans.getAmount())).stripTrailingZeros().toPlainString());//总价
                        tvRemarks.setText(beans.getId()+"("+getString(R.string.c2c_fill_in)+")");//备注
                        tvState.setText(R.string.c2c_pay_state);
                    }
                    @Override
                    public void onCallBackError(Throwable e) {
                        // Every error path also dismisses the loading dialog; otherwise it would
                        // stay on screen after a failed request.
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        DialogUtils.dismissDialogLoading();
                    }

                });
    }
}
