/*
 * Screen for entering or editing a bank card; its routed fields hold the caller's extras. initData
 * fills a read-only holder name from the first stored session row. When the type flag is true, it
 * also prefills the bank name, branch and account. Tapping add sends the typed account, bank,
 * branch and safety code to the server. On success it posts a SessionMessgeBean, which the card
 * list screen handles by reloading, and then closes.
 */
package treex.ex.c2c_usdt.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.SessionMessgeBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

/**
 * Description:银行卡添加界面
 */
@Route(path = "/c2c/bank_card_add")
public class AddBankcardActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_branch)
    EditText etBankBranch;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_code)
    EditText etCode;
    /**
     * Filled from extras with the same names. Each is null when the caller leaves it out, as the
     * add route does for every one except title.
     */
    @Autowired
    String bankName, bankBranch, account, title;    //银行信息
    @Autowired
    boolean type;   //true-modify; false-add
    @Autowired
    String name;

    @Override
    protected void initView() {
        // The caption comes from the route extras, so the caller picks the add or modify wording.
        setTitle(title);
    }

    @Override
    protected void initData() {
        // The holder name cannot be edited. It shows either the stored real name or the
        // no_real_auth placeholder.
        etName.setFocusable(false);
        if (type) { //true-modify; false-add
            // Only the first session row is read. A null or empty result, or a null real name,
            // shows the placeholder instead.
            List<SessionBean> mSessionBean = SessionDaoOpe.queryAll(GdproApplication.mContext);
            if (mSessionBean != null && mSessionBean.size() > 0) {
                etName.setText(mSessionBean.get(0).getReal() == null ?
                        getString(R.string.no_real_auth) : mSessionBean.get(0).getReal());
            } else {
                etName.setText(getString(R.string.no_real_auth));
            }

            // Prefills from the extras sent by the list screen's modify action. A null extra
            // leaves the field empty.
            etBankName.setText(bankName);
            etBankBranch.setText(bankBranch);
            etBankAccount.setText(account);
        } else {
            List<SessionBean> mSessionBean = SessionDaoOpe.queryAll(GdproApplication.mContext);
            if (mSessionBean != null && mSessionBean.size() > 0) {
                etName.setText(mSessionBean.get(0).getReal() == null ?
                        getString(R.string.no_real_auth) : mSessionBean.get(0).getReal());
            } else {
                etName.setText(getString(R.string.no_real_auth));
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bankcard;
    }

    @OnClick(R.id.btn_add)
    public void onViewClicked(View view) {
        // Only btn_add is wired to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.btn_add://点击保存
                saveBank();
                break;
        }
    }

    /**
     * 请求接口添加银行卡
     */
    public void saveBank(){
        // Every callback below must dismiss this dialog, or it stays on screen.
        DialogUtils.showDialogLoading(AddBankcardActivity.this);
        // bindUntilEvent(DESTROY) ties the request to the activity's lifecycle, so no callback
        // reaches a destroyed screen.
        RequestUtils.post()
                .url("/api/v2/account/saveOtcInfo")
                .addParams("bankAccount", etBankAccount.getText().toString())
                .addParams("bankName", etBankName.getText().toString())
                .addParams("bankBranch", etBankBranch.getText().toString())
                .addParams("safeWord", etCode.getText().toString())
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String content) throws JSONException {
                        DialogUtils.dismissDialogLoading();
                        // BankcardListActivity subscribes to SessionMessgeBean and fetches again,
                        // so the list shows the saved card once this screen closes.
                        EventBus.getDefault().post(new SessionMessgeBean(""));
                        finish();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // A failure without a message only hides the dialog and leaves the form
                        // open for another try.
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessgeStr) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessgeStr);
                    }
                });
    }
}
