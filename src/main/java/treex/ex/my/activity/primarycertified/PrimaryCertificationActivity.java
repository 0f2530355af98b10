/*
 * Form screen that submits a name and an ID number for the primary identity check. A submit tap
 * shows the loading dialog and posts both fields. On success it calls the base class's getSession.
 * When userSession is then called with the session, this screen dismisses the dialog, shows a
 * success toast and finishes. On failure it dismisses the dialog and picks a toast from the error.
 */
package treex.ex.my.activity.primarycertified;

import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

@Route(path = "/my/primarycertified")
public class PrimaryCertificationActivity extends BaseAppCompatActivity {
    @BindView(R.id.PrimaryCertification_et_neme)
    EditText PrimaryCertificationEtTneme;
    @BindView(R.id.PrimaryCertification_et_idnumber)
    EditText PrimaryCertificationEtIdnumber;
    @BindView(R.id.PrimaryCertification_btn_submit)
    Button PrimaryCertificationBtnSubmit;

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_primary_authorize));
    }

    /**
     * The dialog shown here is dismissed in userSession or in either error callback.
     */
    @OnClick(R.id.PrimaryCertification_btn_submit)
    public void onClick() {
        DialogUtils.showDialogLoading(this);
        goPrimaryCertification();
    }

    @Override
    protected void initData() {
    }

    @Override
    public void userSession(SessionBean bean) {
        super.userSession(bean);
        DialogUtils.dismissDialogLoading();
        showToast(getString(R.string.safety_Submission_success));
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.safety_activity_primarycertification;
    }

    public void goPrimaryCertification() {
        // Both fields are sent as typed, with no trimming or empty check, under the parameter
        // names name and no. bindUntilEvent stops delivery of the result once the activity is
        // destroyed.
        RequestUtils.post().url("/api/v1/account/auth")
                .addParams("name", PrimaryCertificationEtTneme.getText().toString())
                .addParams("no", PrimaryCertificationEtIdnumber.getText().toString())
                .build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String strings) {
                        getSession();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        // Errors are told apart by the exception message. "4" shows the ID-card
                        // string and "2018" shows the network-error string; any other message only
                        // dismisses the dialog.
                        switch (e.getMessage()) {
                            case "4":
                                showToast(getString(R.string.safety_idcard_boundok));
                                break;
                            case "2018":
                                showToast(getString(R.string.net_error));
                                break;
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String string) {
                        DialogUtils.dismissDialogLoading();
                        showToast(string);
                    }
                });

    }
}
