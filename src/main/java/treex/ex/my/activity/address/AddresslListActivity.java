/*
 * Shows the user's saved addresses for a given id, loaded from the server into a list that backs a
 * RecyclerView adapter. A footer opens the add screen and each row's edit icon opens the alter
 * screen, both for a result; when either returns result code 6 or 7 the list is reloaded. A long
 * press asks for confirmation, then deletes one address on the server and removes it locally on
 * success. When flag is -1, tapping a row returns that address and tag to the caller with result
 * code 8 and closes the screen.
 */
package treex.ex.my.activity.address;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CodeMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.my.activity.property.TakeActivity;

/**
 * 我的地址
 */
@Route(path = "/my/address")
public class AddresslListActivity extends BaseAppCompatActivity {
    @BindView(R.id.address_rv)
    RecyclerView addressRv;
    AddressListAdapter mAddressListAdapter;
    /**
     * Sent as the id parameter of the list request and forwarded to the add screen.
     */
    @Autowired
    int id;
    /**
     * A value of -1 puts the screen in picking mode, where tapping a row hands the address back;
     * any other value makes row taps do nothing.
     */
    @Autowired
    int flag;
    @Autowired
    boolean hasTag;   //是否用标签  
    /**
     * Created in initData before initAdapter, because the adapter is built around this list; every
     * later change to it is followed by notifyDataSetChanged.
     */
    private List<AddressBean.DataBean> mAddressList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_addreslist;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_site_list));
    }

    @Override
    protected void initData() {
        mAddressList = new ArrayList<>();
        initAdapter();
        // Whichever callback of getAddressByCoin fires dismisses this loading dialog.
        DialogUtils.showDialogLoading(this);
        getAddressByCoin();
    }

    private void initAdapter() {
        addressRv.setLayoutManager(new LinearLayoutManager(this));
        mAddressListAdapter = new AddressListAdapter(mAddressList);
        // The 10 dp spacing is converted to pixels for the current screen density.
        addressRv.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0F), 5734));
        // Inflated with the list's parent only for layout parameters and not attached, because
        // addFooterView attaches it.
        View inflate = getLayoutInflater().inflate(R.layout.footer_view, (ViewGroup) addressRv.getParent(), false);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses request code 6, but onActivityResult reloads on result codes, so the add
                // screen must return 6 or 7 for the list to refresh.
                baseStartActivityWith("/my/activity/AddAddressActivity")
                        .withInt("id", id)
                        .withBoolean("hasTag", hasTag)
                        .navigation(AddresslListActivity.this, 6);
            }
        });
        mAddressListAdapter.addFooterView(inflate, 0);
        addressRv.setAdapter(mAddressListAdapter);
        mAddressListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // No header view is added, so position indexes mAddressList directly; the footer
                // is not a data item.
                switch (view.getId()) {
                    case R.id.item_img_edit:
                        //编辑地址
                        baseStartActivityWith("/my/activity/AlterAddressActivity")
                                .withString("addressName", mAddressList.get(position).getFlag())
                                .withString("address", mAddressList.get(position).getAddress())
                                .withInt("addressId", mAddressList.get(position).getId())
                                .navigation(AddresslListActivity.this, 7);
                        break;
                    case R.id.rl_item_address:
                        // Example: with flag -1, tapping the second row puts that entry's address
                        // and tag into the result intent; with flag 0 the tap is ignored.
                        if (flag == -1) {
                            Intent intent = new Intent(AddresslListActivity.this, TakeActivity.class);
                            intent.putExtra("address", mAddressList.get(position).getAddress());
                            intent.putExtra("tag", mAddressList.get(position).getTag());
                            // Result code 8 marks a picked address; the intent's target class
                            // plays no part when it is only returned through setResult.
                            setResult(8, intent);
                            finish();
                        }
                        break;
                }
            }
        });
        mAddressListAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
                //删除
                Dialog(getString(R.string.mine_delete_title), getString(R.string.mine_delete_tip), mAddressList.get(position).getId(), position);

                // Returning true reports the long press as consumed.
                return true;
            }
        });
    }


    /**
     * Builds a two-button confirm dialog: cancel just dismisses it, while confirm shows the
     * loading dialog and calls deleteAddress with the id turned into a string.
     */
    private void Dialog(String title, String msg, final int id, final int position) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(msg)
                .setNegativeButton(getText(R.string.login_cancel),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(getText(R.string.trading_confirm),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                DialogUtils.showDialogLoading(AddresslListActivity.this);
                                deleteAddress(id + "", position);
                            }
                        }).create().show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // getAddressByCoin appends with addAll, so the list is emptied first to keep a reload from
        // duplicating rows.
        if (mAddressList.size() > 0) {
            mAddressList.clear();
        }
        if (resultCode == 6) {
            getAddressByCoin();
        } else if (resultCode == 7) {
            getAddressByCoin();
        }
    }


    /**
     * 地址列表
     */
    public void getAddressByCoin() {
        // Sends a GET with id as parameter; bindUntilEvent(DESTROY) drops the subscription when
        // the activity is destroyed, so no callback touches views after that.
        RequestUtils.get()
                .url("/api/v1/account/getAddressByCoin")
                .addParams("id", String.valueOf(id))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<AddressBean>() {
                    @Override
                    public void onCallBackNext(AddressBean bean) {
                        DialogUtils.dismissDialogLoading();
                        mAddressList.addAll(bean.getData());
                        mAddressListAdapter.notifyDataSetChanged();
                        mAddressListAdapter.loadMoreComplete();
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


    /**
     * 删除地址
     */
    public void deleteAddress(String addressId, final int pos) {
        RequestUtils.post()
                .url("/api/v1/account/deleteAddress")
                .addParams("id", addressId)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CodeMsgBean>() {
                    @Override
                    public void onCallBackNext(CodeMsgBean bean) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.mine_delete_success));
                        // Removes by the position captured at long press, and only after the
                        // server reports success.
                        mAddressList.remove(pos);
                        mAddressListAdapter.notifyDataSetChanged();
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
