/*
 * Screen for renaming an existing address-book entry. It shows the injected address and name, lets
 * the user edit the name, and posts it with the entry's id to the update endpoint. A successful
 * update, the base back action, the back key and onBackPressed all end in resultInfo, which sets
 * result code 7 and finishes.
 */
package treex.ex.my.activity.property;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.utils.TextUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.Map;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CodeMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;
import treex.ex.my.activity.address.AddresslListActivity;

/**
 * desc for:地址薄修改备注
 */
@Route(path = "/my/activity/AlterAddressActivity")
public class AlterAddressActivity extends BaseAppCompatActivity {

    @BindView(R.id.et_alter_addressName)
    EditText etAlterAddressName;
    @BindView(R.id.et_alter_address)
    EditText etAlterAddress;
    @BindView(R.id.bt_alter_address)
    Button btAlterAddress;
    /**
     * Built by onViewClicked just before updateFlag reads it.
     */
    private Map<String, String> paramsAlter;
    @Autowired
    String addressName;
    @Autowired
    String address;
    /**
     * addressName and address are shown in initData; addressId identifies the entry being changed.
     */
    @Autowired
    int addressId;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_alter_address;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_mine_modification_address));
    }

    @Override
    protected void initData() {
        etAlterAddress.setText(address);
        etAlterAddressName.setText(addressName);
        // Places the cursor at the end of the name; this needs addressName to be set, since its
        // length is read.
        etAlterAddressName.setSelection(addressName.length());
    }

    @Override
    public void back() {
        resultInfo();
    }


    @OnClick(R.id.bt_alter_address)
    public void onViewClicked() {
        String text = etAlterAddressName.getText().toString();
        // Only the name is checked and sent; the address field is displayed but is not part of the
        // request.
        if (TextUtils.isEmpty(text)) {
            showToast(getString(R.string.mine_input_address_name));
        } else {
            DialogUtils.showDialogLoading(this);
            paramsAlter = new HashMap<>();
            // The edited name is sent under the key flag, with the entry id as a decimal string.
            paramsAlter.put("flag", etAlterAddressName.getText().toString());
            paramsAlter.put("id", String.valueOf(addressId));
            updateFlag();
        }
    }

    /**
     * Unlike addAddress, every plain error shows the generic network text with no per-code
     * handling; the request is bound to DESTROY.
     */
    public void updateFlag() {
        RequestUtils.post()
                .url("/api/v1/account/updateFlag")
                .params(paramsAlter)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CodeMsgBean>() {
                    @Override
                    public void onCallBackNext(CodeMsgBean response) {
                        showToast(getString(R.string.mine_mine_modify_sucesessed));
                        DialogUtils.dismissDialogLoading();
                        // The dialog is dismissed before resultInfo closes the screen with result
                        // code 7.
                        resultInfo();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        resultInfo();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key calls resultInfo, and the event still goes to the
        // superclass.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
            resultInfo();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void resultInfo() {
        // Result code 7 marks a return from this screen; the intent carries no extras.
        setResult(7, new Intent(this, AddresslListActivity.class));
        this.finish();
    }
}
