/*
 * Screen where the user enters an amount and a password and posts a transfer with type "1" for the
 * coin whose id arrives in the "fid" extra. initData shows the passed balance and puts the coin
 * name in the amount hint. A confirm tap validates the input, disables the button, shows a loading
 * dialog and then posts. All three callbacks dismiss the dialog, re-enable the button and clear
 * both inputs. A successful response, like a tap on the menu icon, opens the transfer record list
 * with type "1" and finishes this screen.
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

@Route(path = "/my/assert/IToTradeActivity")
public class IToTradeActivity extends BaseAppCompatActivity {

    /**
     * Shown verbatim in tv_amount_remain; it is never parsed or compared with the entered amount.
     */
    @Autowired
    String remainAmount;

    /**
     * Sent as fvirtualcointype in the transfer request; it is null if the launcher omitted the
     * extra.
     */
    @Autowired
    String fid;

    /**
     * Appended to the amount hint, so coin "BTC" gives "0.0000BTC" and a null coin gives
     * "0.0000null".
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
        return R.layout.activity_i_to_trade;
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


    @OnClick(R.id.btn_confirm)
    public void onClick(View v) {
        // Only btn_confirm is routed here; any other id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.btn_confirm:
                //划转
                search();
                break;
        }
    }

    @Override
    public void setMenuOnClickListener() {
        super.setMenuOnClickListener();
        //跳转
        jump();
    }

    /**
     * The record screen gets type "1", the same value this screen posts. finish removes this
     * screen, so Back from the record list skips it.
     */
    private void jump() {
        baseStartActivityWith("/my/assert/TurnTradeRecordActivity")
                .withString("type", "1")
                .navigation();
        finish();
    }


    /**
     * Amount and password are sent as typed; the only local check is that neither is empty.
     */
    private void search() {
        String amount = et_account_number.getText().toString();
        String password = et_password.getText().toString();

        // Each empty check shows a toast and returns before the button is disabled, so a rejected
        // tap leaves the form usable.
        if (TextUtils.isEmpty(amount)) {
            showToast(getString(R.string.please_input_amout));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            showToast(getString(R.string.please_input_pass));
            return;
        }


        // The button stays disabled until a callback arrives, so a second tap cannot post a
        // duplicate transfer. onCallBackNext, onCallBackError and onCallbackErrorWithMsg turn it
        // back on.
        btn_confirm.setEnabled(false);

        DialogUtils.showDialogLoading(this);

        // Posts type "1", the amount, the password and the coin id to the transfer path. The
        // response arrives as a TurnBean in exactly one of the three callbacks below.
        RequestUtils.post()
                .addParams("type", "1")
                .addParams("amount", amount)
                .addParams("password", password + "")
                .addParams("fvirtualcointype", fid)
                .url("/api/account/v1/transfer")
                .build()
                .subscribe(new StringCallBack<TurnBean>() {
                    @Override
                    public void onCallBackNext(TurnBean result) {
                        // Code 200 is success: jump leaves the screen and an UpdateBean(0) event
                        // goes to EventBus subscribers. Any other code shows the server's msg as a
                        // toast.
                        if (result.getCode() == 200) {
                            jump();
                            EventBus.getDefault().post(new UpdateBean(0));
                        } else {
                            showToast(result.getMsg());
                            et_password.setText("");
                        }
                        // These steps run on both branches, even after jump has called finish, so
                        // the loading dialog is always dismissed.
                        btn_confirm.setEnabled(true);
                        DialogUtils.dismissDialogLoading();
                        clearText();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // The exception's message is passed to showMsg, which toasts only for the
                        // four codes it knows.
                        DialogUtils.dismissDialogLoading();
                        btn_confirm.setEnabled(true);
                        clearText();
                        String message = e.getMessage();
                        showMsg(message);
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // This failure already carries a readable message, which is shown
                        // unchanged.
                        DialogUtils.dismissDialogLoading();
                        btn_confirm.setEnabled(true);
                        clearText();
                        showToast(msg);
                    }
                });
    }

    /**
     * Maps the message strings "-5" through "-8" to localized toasts; a null or any other message
     * shows nothing.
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

    private void clearText() {
        et_password.setText("");
        et_account_number.setText("");
    }
}
