/*
 * Moves an amount into or out of one finance product, and the type extra sets the direction: "0"
 * means in and any other value means out. On start it fetches the available amount into data and
 * shows it in the field's hint. Typing toggles the confirm button, the all-amount tap copies data
 * into the field, and confirm posts the typed amount. After a successful transfer the screen
 * closes two seconds later with result code 100, which the list screen uses to reload.
 */
package treex.ex.my.activity.finance;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.widget.TextWatcherImpl;

/**
 * 转入转出
 */
@Route(path = "/my/activity/FinancialFlowsActivity")
public class FinancialFlowsActivity extends BaseActivity {


    @Autowired
    String id;
    @Autowired
    String type;//入金出金：0:入金 1:出金,
    @Autowired
    String coinStr;//币种类型 - 理财币种

    @BindView(R.id.flows_title)
    TextView flowsTitle;//理财记录 -- 转入转出标题
    @BindView(R.id.input_flows_number)
    TextView inputFlowsNumber;//转入转出 -- 输入转入数量
    @BindView(R.id.edit_number)
    EditText editNumber;//可转入/可转出 xxx
    @BindView(R.id.btn_confirm)
    Button btnConfirm;//确认

    /*---------------------------------------------------------------------------------------------------*/


    private double data;//可转入/可转出金额

    /**
     * The title view in the layout acts as the back control, so the shared toolbar is hidden.
     */
    @Override
    protected void initData() {
        mToolbar.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The labels follow type, and null or any value other than "0" takes the transfer-out
        // texts.
        if ("0".equals(type)) {
            flowsTitle.setText(getString(R.string.flows_title_in));
            inputFlowsNumber.setText(getString(R.string.input_flows_number_in));
            btnConfirm.setText(getString(R.string.confirm_in));
        } else {
            flowsTitle.setText(getString(R.string.flows_title_out));
            inputFlowsNumber.setText(getString(R.string.input_flows_number_out));
            btnConfirm.setText(getString(R.string.confirm_out));
        }
        // Loads the available amount once the labels are set; until it returns, data stays 0.
        balance();

        editNumber.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Re-checks the button on every edit, including the setText done by the all-amount
                // tap.
                validationOfDataLegality();
            }
        });
    }


    /**
     * 数据合法性校验
     */
    private void validationOfDataLegality() {
        // Only emptiness is checked, so any non-empty text enables confirm, even an amount above
        // the available one.
        boolean isValidation = !TextUtils.isEmpty(editNumber.getText().toString());
        btnConfirm.setEnabled(isValidation);
        btnConfirm.setAlpha(isValidation ? 1 : 0.5f);
    }


    @OnClick({R.id.number_all, R.id.flows_title, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flows_title:
                finish();
                break;
            case R.id.number_all://全部
                // Both directions behave alike. Nothing happens while data is 0 or less, which
                // includes the time before the balance request has answered. Otherwise the full
                // amount is written in plain form, so 1.5E-5 becomes "0.000015".
                if ("0".equals(type)) {
                    if (data <= 0) {
                        return;
                    }
                    editNumber.setText(BigDecimal.valueOf(data).toPlainString());
                    // Puts the cursor after the inserted amount.
                    editNumber.setSelection(editNumber.length());
                } else {
                    if (data <= 0) {
                        return;
                    }
                    editNumber.setText(BigDecimal.valueOf(data).toPlainString());
                    editNumber.setSelection(editNumber.length());
                }
                break;
            case R.id.btn_confirm:
                // Disabled before the request so a second tap cannot send the transfer twice. The
                // error callbacks re-enable it through the emptiness check, while success leaves
                // it off until the screen closes.
                btnConfirm.setEnabled(false);
                getFinancialData();
                break;
        }
    }

    /**
     * 查询可转入/可转出
     */
    private void balance() {
        // Asks for the amount of this product that can be moved in the chosen direction;
        // bindUntilEvent stops delivering the result once the activity is destroyed.
        RequestUtils.get()
                .url("/api/v2/account/finance/balance")
                .addParams("id", id)
                .addParams("type", type)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o);
                            // Reads the number under the data key; a missing or non-numeric value
                            // throws JSONException and ends in the toast below.
                            data = jsonObject.getDouble("data");
                            String string = "0".equals(type) ? getString(R.string.edit_total_in) : getString(R.string.edit_total_out);
                            // Fills the hint format with the plain amount first and the coin name
                            // second.
                            String format = String.format(string,
                                    BigDecimal.valueOf(data).toPlainString(),
                                    coinStr);
                            editNumber.setHint(format);
                        } catch (JSONException e) {
                            showToast(getString(R.string.net_error));
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msgId) {
                        showToast(msgId);
                    }
                });
    }

    /**
     * 转入转出API
     */
    private void getFinancialData() {
        // The amount is sent exactly as typed, with no local parsing or range check.
        RequestUtils.post()
                .url("/api/v2/account/finance/transfer")
                .addParams("id", id)
                .addParams("amount", editNumber.getText().toString())
                .addParams("type", type)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String o) {
                        if ("0".equals(type)) {
                            showToast(getString(R.string.turn_to_success));
                        } else {
                            showToast(getString(R.string.turn_out_success));
                        }
                        //关闭
                        handler.postDelayed(() -> {
                                    // Result code 100 tells the list screen, which started this
                                    // one for a result, to reload from page one. The two-second
                                    // delay leaves the toast visible before the screen closes.
                                    setResult(100);
                                    finish();
                                },
                                2000);
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        showToast(getString(R.string.net_error));
                        // Re-enables confirm when the field still holds text, so the user can
                        // retry.
                        validationOfDataLegality();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msgId) {
                        showToast(msgId);
                        validationOfDataLegality();
                    }
                });
    }

    /**
     * Main-thread handler used only for the delayed close after a successful transfer.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Dropping pending callbacks keeps the delayed setResult and finish from running after
            // the screen has been destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_flows;
    }
}
