/*
 * Transfer screen that posts type "0" with the entered amount, the password and the coin id from
 * the "fid" extra. initData fills the balance label and builds the amount hint from the coin name.
 * Confirm checks that both inputs are non-empty, then disables the button and shows a loading
 * dialog while the request runs. Each callback dismisses the dialog, enables the button and clears
 * both inputs. Success or the menu icon leads to the record list with type "0" and closes this
 * screen.
 */
package treex.ex.my.activity.assets.trade;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.UpdateBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.my.bean.TurnBean;

/**
 * 交易账户向我的资产划转
 */

@Route(path = "/my/assert/TradeToIActivity")
public class TradeToIActivity extends BaseAppCompatActivity {

    /**
     * Displayed as given in tv_amount_remain; the entered amount is never checked against it.
     */
    @Autowired
    String remainAmount;

    /**
     * Sent as fvirtualcointype; it is null if the extra was not supplied.
     */
    @Autowired
    String fid;

    /**
     * Used only in the hint, e.g. "ETH" gives "0.0000ETH", while null gives "0.0000null".
     */
    @Autowired
    String coin;

    @BindView(R.id.tv_amount_remain)
    TextView tv_amount_remain;

    @BindView(R.id.et_account_number)
    EditText et_account_number;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.btn_confirm)
    Button btn_confirm;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_trade_to_i;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.assert_turn));
        setMenu(R.mipmap.turn_assert_record);
    }

    @Override
    protected void initData() {
        tv_amount_remain.setText(remainAmount);
        et_account_number.setHint("0.0000" +coin);
    }

    @Override
    public void setMenuOnClickListener() {
        // The base handling runs before jump, which leaves for the record list.
        super.setMenuOnClickListener();
        //跳转
        jump();
    }

    /**
     * The type "0" passed to the record screen matches the type this screen posts. Calling finish
     * means Back from the list does not return here.
     */
    private void jump() {
        baseStartActivityWith("/my/assert/TurnTradeRecordActivity")
                .withString("type", "0")
                .navigation();
        finish();
    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        // Only btn_confirm reaches this handler; an unmatched id does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                //划转
                search();
                break;
        }
    }

    /**
     * Called from every callback, so a failed transfer still leaves both fields empty.
     */
    private void clearText() {
        et_password.setText("");
        et_account_number.setText("");
    }


    /**
     * Amount and password are sent exactly as typed; no numeric or format check is done before
     * posting.
     */
    private void search() {
        String amount = et_account_number.getText().toString();
        String password = et_password.getText().toString();

        // A failed check toasts and returns before the button is disabled, so the user can correct
        // the input and tap again.
        if (TextUtils.isEmpty(amount)) {
            showToast(getString(R.string.please_input_amout));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.please_input_pass));
            return;
        }


        // Disabling the button before posting blocks a duplicate transfer from repeated taps.
        // onCallBackNext, onCallBackError and onCallbackErrorWithMsg enable it again.
        btn_confirm.setEnabled(false);

        DialogUtils.showDialogLoading(this);

        // Sends type "0", the amount, the password and the coin id to the transfer path. The
        // TurnBean result reaches exactly one of the three callbacks.
        RequestUtils.post()
                .addParams("type", "0")
                .addParams("amount",  amount)
                .addParams("password", password + "")
                .addParams("fvirtualcointype", fid)
                .url("/api/account/v1/transfer")
                .build()
                .subscribe(new StringCallBack<TurnBean>() {
                    @Override
                    public void onCallBackNext(TurnBean result) {
                        // 200 means success: jump closes the screen and an UpdateBean(0) is posted
                        // on EventBus. Otherwise the server's msg is toasted.
                        if (result.getCode() == 200) {
                            jump();
                            EventBus.getDefault().post(new UpdateBean(0));
                        } else {
                            showToast(result.getMsg());
                            et_password.setText("");
                        }
                        // These steps run after either branch, so the dialog is dismissed even
                        // when jump has already finished the activity.
                        btn_confirm.setEnabled(true);
                        DialogUtils.dismissDialogLoading();
                        clearText();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // The exception message is treated as a code and mapped by showMsg;
                        // unmatched or null messages show no toast.
                        String message = e.getMessage();
                        showMsg(message);
                        btn_confirm.setEnabled(true);
                        clearText();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // The callback already supplies display text, which is toasted as is.
                        DialogUtils.dismissDialogLoading();
                        btn_confirm.setEnabled(true);
                        clearText();
                        showToast(msg);
                    }
                });
    }

    /**
     * Turns the codes "-8", "-7", "-5" and "-6" into their localized toasts; any other string, or
     * null, is ignored.
     */
    private void showMsg(String s) {
        if (s == null) {
            return;
        }
        switch (s) {
            case "-8":
                showToast(getString(R.string.balance_insufficient));
                break;
            case "-7":
                showToast(getString(R.string.count_illegal));
                break;
            case "-5":
                showToast(getString(R.string.pass_empty));
                break;
            case "-6":
                showToast(getString(R.string.pass_error));
                break;
        }
    }
}
