/*
 * Shows one C2C recharge order passed in the intent, lets the user copy its payee details, counts
 * down the time left, and posts a payment confirmation. initData reads the TradeRecordBean and
 * "from" extras, fills the text views, maps the status code through setupStatus, and starts a
 * CountDownTimer. When the timer expires, it shows trade_status_3 and hides the operator row.
 * Tapping a detail view copies its text through showClipSuccess, and the confirm button opens a
 * dialog whose left button runs ensureTransfer, which posts mId and then leaves the screen. The
 * timer is cancelled in onDestroy.
 */
package treex.ex.c2c_usdt.activity;

import android.content.ClipboardManager;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c_usdt.bean.PayoffRespBean;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.c2c_usdt.fragment.RechargeFragment;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.widget.SimpleDialog;

@Route(path = "/c2c/usdt_recharge_order_detail")
public class RechargeOrderDetailActivity extends BaseAppCompatActivity {
    /**
     * Holds the order id as a string. It is set from the bean in initData and sent as the id
     * parameter by ensureTransfer, and it stays null when no bean was passed.
     */
    private String mId;
    @BindView(R.id.tv_pay_name_title)
    TextView tvPayNameTitle;
    @BindView(R.id.tv_pay_name)
    TextView tvPayName;
    @BindView(R.id.tv_bank_name_title)
    TextView tvBankNameTitle;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_bank_name_b)
    TextView tv_bank_name_b;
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
    @BindView(R.id.tv_tip_countdown)
    TextView tvTipCountdown;
    @BindView(R.id.c2c_btn_confirm)
    Button c2cBtnConfirm;
    @BindView(R.id.ll_operator_view)
    LinearLayout llOperatorView;
    /**
     * Holds the name of the screen that opened this one, which ensureTransfer compares with
     * RechargeFragment's simple name. getStringExtra replaces the empty default and may store
     * null, which that equals call accepts because it is made on the class name.
     */
    private String from = "";
    private CountDownTimer mTimer;

    @Override
    protected void initView() {
        setTitle(getString(R.string.c2c_title_recharge_detail));
    }

    @OnClick({R.id.tv_pay_name, R.id.tv_bank_name, R.id.tv_account, R.id.tv_money
                    , R.id.tv_remarks, R.id.tv_bank_name_b})
    public void onClick(View v) {
        // Each case copies the current text of the view that was clicked; ids not in the list fall
        // through to the default and do nothing.
        switch (v.getId()) {
            case R.id.tv_pay_name:
                showClipSuccess(tvPayName.getText().toString());
                break;
            case R.id.tv_bank_name:
                showClipSuccess(tvBankName.getText().toString());
                break;
            case R.id.tv_bank_name_b:
                showClipSuccess(tv_bank_name_b.getText().toString());
                break;
            case R.id.tv_account:
                showClipSuccess(tvAccount.getText().toString());
                break;
            case R.id.tv_money:
                showClipSuccess(tvMoney.getText().toString());
                break;
            case R.id.tv_remarks:
                showClipSuccess(tvRemarks.getText().toString());
                break;
            default:
                break;
        }
    }

    private void showClipSuccess(String data) {
        // Gets the android.content ClipboardManager, whose setText places the plain string on the
        // clipboard, then confirms the copy with a toast.
        ClipboardManager cmb = (ClipboardManager) getSystemService(this.CLIPBOARD_SERVICE);
        cmb.setText(data);

        showToast(getString(R.string.mine_copy_success));
    }

    @Override
    protected void initData() {
        // The bean comes from the caller's intent. With no bean, every view keeps its layout text
        // and setupStatus is not called.
        TradeRecordBean bean = (TradeRecordBean) getIntent().getParcelableExtra("bean");
        if (bean != null) {
            mId = String.valueOf(bean.getId());
            tvPayName.setText(bean.getSellerName());
            tvBankName.setText(bean.getSellerBankName());
            tv_bank_name_b.setText(bean.getSellerBankBranch());
            tvAccount.setText(bean.getSellerBankAccount());
            // Appending an empty string turns the total into text for setText.
            tvMoney.setText(bean.getTotal() + "");
            tvRemarks.setText(bean.getNote());
            setupStatus(bean.getStatus());
        }
        from = getIntent().getStringExtra("from");

        // seconds is the time left to pay. A zero, negative or missing value falls back to 600000
        // ms, which is ten minutes. For example, 125 seconds gives a 125000 ms timer that ticks
        // every second.
        int seconds = bean != null ? bean.getSeconds() : 0;
        mTimer = new CountDownTimer(seconds > 0 ? seconds * 1000 : 600000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Converts the remaining milliseconds to whole seconds, truncating, then splits
                // them into minutes and seconds padded to two digits below 10. For example, 125000
                // ms gives 125 s, which is minute 2 and second 5, shown as 02:05; 124999 ms shows
                // 02:04.
                long millis = millisUntilFinished / 1000;
                long minute = millis / 60;
                long second = millis % 60;
                tvTipCountdown.setText("剩余时间：" + (minute < 10 ? "0" + minute : minute) + ":" + (second < 10 ? "0" + second : second));
            }

            @Override
            public void onFinish() {
                // On expiry, the order shows the trade_status_3 text and the operator row with the
                // confirm button is hidden, whatever status the bean had.
                tvState.setText(R.string.trade_status_3);
                llOperatorView.setVisibility(View.GONE);
            }
        };
        // The timer starts whatever the order's status is, including when no bean was passed.
        mTimer.start();
    }

    /**
     * 依据状态码设置状态及UI展示
     */
    private void setupStatus(int code) {
        // Only code 1 makes llOperatorView visible. Other codes leave its visibility as the layout
        // sets it, so this method exposes the confirm button only for status 1. Codes outside 0 to
        // 4 show trade_status_unknown.
        switch (code) {
            case 0:
                tvState.setText(R.string.trade_status_0);
                break;
            case 1:
                tvState.setText(R.string.trade_status_1);
                llOperatorView.setVisibility(View.VISIBLE);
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
        return R.layout.activity_recharge_order_detail;
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks and onFinish from writing to views after the activity is
        // gone. mTimer is null only if initData never ran.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.c2c_btn_confirm)
    public void onViewClicked() {
        // Confirmation goes through a dialog first. Only its left button, labelled confirm, gets a
        // listener here, and that listener calls ensureTransfer.
        SimpleDialog mDialog = new SimpleDialog(this);
        mDialog.setTitle(getString(R.string.warning));
        mDialog.setMessage(getString(R.string.c2c_dialog_msg));
        mDialog.setLeftButtonText(getString(R.string.confirm));
        mDialog.setLeftBtnColor(Color.parseColor("#a31e08"));
        mDialog.setRightButtonText(getString(R.string.cancle));
        mDialog.setRightBtnColor(Color.parseColor("#0b9e49"));
        mDialog.setOnClickLeftButtonListener(new SimpleDialog.OnClickLeftButtonListener() {
            @Override
            public void onClickLeftButton() {
                ensureTransfer();
            }
        });
        mDialog.show();
    }

    private void ensureTransfer() {
        DialogUtils.showDialogLoading(this);
        // Posts the order id to the payoff endpoint. bindUntilEvent(DESTROY) disposes the request
        // when the activity is destroyed, so no callback runs on a destroyed screen.
        RequestUtils.post().url("/api/v1/account/payoff")
                .addParams("id", mId)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<PayoffRespBean>() {
                    @Override
                    public void onCallBackNext(PayoffRespBean resp) throws JSONException {
                        showToast(resp.getMsg());
                        // When opened from RechargeFragment, the user is sent on to the trade
                        // record list; from anywhere else, the screen just closes and returns to
                        // its caller.
                        if (RechargeFragment.class.getSimpleName().equals(from)) {
                            baseStartActivity("/c2c/trade_record");
                            finish();
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Dismissing the loading dialog here as well as in onComplete closes it on
                        // a failed request too.
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Shows the error message supplied through the callback; this callback
                        // does not dismiss the loading dialog itself.
                        showToast(msg);
                    }
                });

    }
}
