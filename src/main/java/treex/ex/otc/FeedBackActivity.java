/*
 * Lets the user type a note and post it to the otcApply endpoint with the autowired logId as its
 * id, then reports the outcome. The screen is opened through ARouter with cid, logId and which
 * extras. On success, which decides what UpdateDetail event is posted before the activity closes.
 * On failure the button is enabled again and either the server's message or a toast chosen by
 * showMsg from a status code is shown.
 */
package treex.ex.otc;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;

import org.greenrobot.eventbus.EventBus;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CommonBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.otc.bean.event.UpdateDetail;

@Route(path = "/otc/FeedBackActivity")
public class FeedBackActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.btn_2)
    Button btn_2;
    @Autowired
    String cid;
    @Autowired
    String logId;
    @Autowired
    String which;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.fill_feedback_reason));
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_2)
    public void onClick(View view) {
        // Only the submit button is handled; any other id falls through with no action.
        switch (view.getId()) {
            case R.id.btn_2:
                feedBack();
                break;
        }
    }

    private void feedBack() {
        String content = et_content.getText().toString();
        // Only an empty note stops the request; the name and phone fields are neither checked nor
        // sent.
        if (TextUtils.isEmpty(content)) {
            showToast(getString(R.string.content_is_null));
            return;
        }
        // Disabled until the request ends so repeated taps cannot post the same note twice.
        // Success and both error callbacks turn it back on.
        btn_2.setEnabled(false);
        DialogUtils.showDialogLoading(FeedBackActivity.this);
        // Prefixing with an empty string turns each value into a String, so a null logId is sent
        // as the text null.
        RequestUtils.post()
                .addParams("note", "" + content)
                .addParams("id", "" + logId)
                .url("/api/v1/account/otcApply")
                .build()
                .subscribe(new StringCallBack<CommonBean>() {

                    @Override
                    public void onCallBackNext(CommonBean commonBean) {
                        showToast(getString(R.string.success));
                        btn_2.setEnabled(true);
                        DialogUtils.dismissDialogLoading();
                        // A which of "0" posts UpdateDetail(0) and "1" posts the two-argument
                        // form. Any other value, null included, posts nothing, and the activity
                        // finishes in every case.
                        if ("0".equals(which)) {
                            EventBus.getDefault().post(new UpdateDetail(0));
                        }
                        if ("1".equals(which)) {
                            EventBus.getDefault().post(new UpdateDetail(0, 0));
                        }
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable errorMsg) {
                        DialogUtils.dismissDialogLoading();
                        btn_2.setEnabled(true);
                        // The throwable's message is handed to showMsg as a status code; for
                        // example, "2" shows the order-changed toast.
                        String message = errorMsg.getMessage();
                        showMsg(message);
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        DialogUtils.dismissDialogLoading();
                        btn_2.setEnabled(true);
                        showToast(message);
                    }
                });
    }


    /**
     * Maps a status code to a toast. "2" and "104" get their own texts, "102" and "103" show
     * nothing, and any other code shows the network-error text.
     */
    private void showMsg(String message) {
        switch (message) {
            case "2":
                showToast(getString(R.string.order_has_changed));
                return;
            case "102":
                break;
            case "103":
                break;
            case "104":
                showToast(getString(R.string.content_is_null));
                return;
            default:
                showToast(getString(R.string.net_error));
                break;
        }
    }
}
