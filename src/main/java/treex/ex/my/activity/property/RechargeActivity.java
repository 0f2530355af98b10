/*
 * Shows the deposit address and optional tag for one coin, and lets the user create an address or
 * copy either value. name and id come from the route's extras. initData writes the warning text
 * and queries the address. showViews then switches between the create button and the address rows,
 * depending on whether the server returned an address. Both requests are bound to the activity's
 * DESTROY event, so their subscriptions end once it is destroyed.
 */
package treex.ex.my.activity.property;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.trello.rxlifecycle2.android.ActivityEvent;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CodeMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DialogUtils;

@Route(path = "/my/activity/RechargeActivity")
public class RechargeActivity extends BaseAppCompatActivity {


    /**
     * Coin name from the "name" extra; if the extra was absent it is null, and the tip text in
     * initData then prints it as "null".
     */
    @Autowired()
    String name;
    @BindView(R.id.tv_recharge_address)
    TextView tvRechargeAddress;
    @BindView(R.id.tv_copy_address)
    TextView tvCopyAddress;
    @BindView(R.id.tv_recharge_tag)
    TextView tvRechargeTag;
    @BindView(R.id.tv_copy_tag)
    TextView tvCopyTag;
    @BindView(R.id.tv_recharge_tip)
    TextView tvRechargeTip;
    @BindView(R.id.bt_get_address)
    Button btGetAddress;
    @BindView(R.id.rl_tag)
    RelativeLayout rlTag;
    @BindView(R.id.rl_address)
    RelativeLayout rlAddress;
    /**
     * Coin id from the "id" extra; sent as the symbol query parameter and forwarded to the record
     * screen.
     */
    @Autowired()
    int id;

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_coin_recharge_title));
        setMenu(getString(R.string.mine_recharg_record));

    }

    @OnClick(R.id.tv_copy_address)
    public void onViewClicked() {

    }

    /**
     * The menu action opens the recharge record screen for the same coin id.
     */
    @Override
    public void setMenuOnClickListener() {
        baseStartActivityWith("/my/activity/RechargeRecordActivity")
                .withInt("id", id)
                .navigation();
    }


    @Override
    protected void initData() {

        // The coin name is inserted twice between three string resources. With name "A" the text
        // is forbid + "A" + is + "A" + property.
        tvRechargeTip.setText(getString(R.string.mine_recharg_forbid) + name + getString(R.string.mine_recharg_is) + name + getString(R.string.mine_recharg_property));
        getCoinAddress();


    }

    /**
     * Copies the view's current text to the system clipboard as plain text and confirms with a
     * toast; an empty view copies an empty string.
     */
    private void showClipSuccess(TextView textView) {
        ClipboardManager cmb = (ClipboardManager) this.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(textView.getText().toString());
        showToast(getString(R.string.mine_copy_success));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_recharge;
    }

    @OnClick({R.id.bt_get_address, R.id.tv_copy_address, R.id.tv_copy_tag})
    public void onClick(View view) {
        // Dispatches by view id; the copy-address view has already gone through onViewClicked in
        // the binder before reaching here.
        switch (view.getId()) {
            case R.id.bt_get_address:
                // The loading dialog is closed in the onCallBackNext, onCallBackError and
                // onCallbackErrorWithMsg callbacks of createCoinAddress.
                DialogUtils.showDialogLoading(this);
                createCoinAddress();
                break;
            case R.id.tv_copy_address:
                showClipSuccess(tvRechargeAddress);
                break;
            case R.id.tv_copy_tag:
                showClipSuccess(tvRechargeTag);
                break;
            default:
                break;
        }
    }

    /**
     * Only asks for an existing address. Unlike createCoinAddress it sends no create flag and
     * shows no loading dialog, and a response with null data leaves the views unchanged.
     */
    public void getCoinAddress() {
        RequestUtils.get().url("/api/v1/account/getCoinAddress")
                .addParams("symbol", String.valueOf(id))
                .build()
                .compose(this.<CodeMsgBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CodeMsgBean>() {
                    @Override
                    public void onCallBackNext(CodeMsgBean codeMsgBean) {
                        if (codeMsgBean.getData() != null) {
                            showViews(codeMsgBean);
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                    }
                });

    }

    /**
     * An empty or null address shows the create button and hides both rows. Otherwise the address
     * row is shown and filled, and the tag row is shown only for a non-empty tag; with an empty
     * tag its visibility is left as it was.
     */
    private void showViews(CodeMsgBean codeMsgBean) {
        if (TextUtils.isEmpty(codeMsgBean.getData().getAddress())) {
            btGetAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
            rlTag.setVisibility(View.GONE);
        } else {
            btGetAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            tvRechargeAddress.setText(codeMsgBean.getData().getAddress());

            if (!TextUtils.isEmpty(codeMsgBean.getData().getTag())) {
                rlTag.setVisibility(View.VISIBLE);

                tvRechargeTag.setText(codeMsgBean.getData().getTag());

            }
        }
    }

    /**
     * Same endpoint as getCoinAddress plus create=1. A successful reply with data goes through the
     * same showViews path, so a returned address hides the create button.
     */
    public void createCoinAddress() {
        RequestUtils.get().url("/api/v1/account/getCoinAddress")
                .addParams("symbol", String.valueOf(id))
                .addParams("create", "1")
                .build()
                .compose(this.<CodeMsgBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CodeMsgBean>() {
                    @Override
                    public void onCallBackNext(CodeMsgBean codeMsgBean) {
                        DialogUtils.dismissDialogLoading();

                        if (codeMsgBean.getData() != null) {
                            showViews(codeMsgBean);
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        DialogUtils.dismissDialogLoading();
                        showToast(msg);
                    }
                });
    }
}
