/*
 * Lists the user's coin balances in a two-column grid and routes a tapped coin to recharge,
 * withdrawal or address management, depending on the flag from the route. initData creates the
 * list that the adapter and the request callback share, starts the balances request and builds the
 * adapter. The callback appends the returned coins to that list and notifies the adapter. A tapped
 * item's position indexes the same list.
 */
package treex.ex.my.activity.property;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.LinkedList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.my.activity.property.adapter.PropertyAdapter;
import treex.ex.my.activity.property.bean.PropertyBean;

/**
 * 充值、提币、币种列表
 */
@Route(path = "/my/activity/property")
public class RechargeOnTakeActivity extends BaseAppCompatActivity {

    @BindView(R.id.rv_property_list)
    RecyclerView rvPropertyList;

    /**
     * Adapter over propertyBeansList; the request callbacks refresh it and swap its empty view.
     */
    PropertyAdapter propertyAdapter;

    /**
     * Selects the title and click target: 1 is recharge, 2 is withdrawal, 3 is address management.
     * Any other value sets no title and makes taps do nothing.
     */
    @Autowired()
    int flag;
    List<PropertyBean.DataBean> propertyBeansList;
    static final int FLAG_ONE = 1;
    static final int FLAG_TWO = 2;
    static final int FLAG_THREE = 3;

    /**
     * Only the title depends on flag here; the list and the request are the same for all three
     * modes.
     */
    @Override
    protected void initView() {
        switch (flag) {
            case FLAG_ONE:
                setTitle(getString(R.string.mine_coin_recharge_list_title));
                break;
            case FLAG_TWO:
                setTitle(getString(R.string.mine_coin_Cash_list_title));
                break;
            case FLAG_THREE:
                setTitle(getString(R.string.mine_address_administration));
                break;
            default:
                break;
        }
    }

    @Override
    protected void initData() {
        propertyBeansList = new LinkedList<>();
        getPropertyList();
        initAdapter();
    }

    public void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvPropertyList.setLayoutManager(manager);
        // The second call replaces the linear manager, so items lay out in two columns.
        rvPropertyList.setLayoutManager(new GridLayoutManager(this,2));

        propertyAdapter = new PropertyAdapter(R.layout.my_item_property, propertyBeansList);
        rvPropertyList.setAdapter(propertyAdapter);
        // The loading layout shows while the list is empty. A failed request swaps it for the
        // no-data view; it stays up if the request returns no coins.
        propertyAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvPropertyList.getParent());
        propertyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Item lookups use position directly on propertyBeansList, which is the adapter's
                // data list, so both must stay the same list object.
                switch (flag) {
                    case FLAG_ONE:
                        // A coin not open for deposit only shows a toast; any other coin opens
                        // RechargeActivity with its name and id.
                        if (!propertyBeansList.get(position).getIsRecharge()) {
                            showToast(getString(R.string.mine_cannot_recharge_money));
                        } else {
                            baseStartActivityWith("/my/activity/RechargeActivity")
                                    .withString("name", propertyBeansList.get(position).getName())
                                    .withInt("id", propertyBeansList.get(position).getId())
                                    .navigation();
                        }
                        break;
                    case FLAG_TWO:
                        // Withdrawal is gated on getIsWithDraw and also forwards the coin's hasTag
                        // value.
                        if (!propertyBeansList.get(position).getIsWithDraw()) {
                            showToast(getString(R.string.mine_cannot_withdraw_money));
                        } else {
                            baseStartActivityWith("/my/activity/TakeActivity")
                                    .withString("name", propertyBeansList.get(position).getName())
                                    .withInt("id", propertyBeansList.get(position).getId())
                                    .withBoolean("hasTag", propertyBeansList.get(position).isHasTag())
                                    .navigation();
                        }
                        break;

                    // Address management is not gated by either coin flag and opens the address
                    // route for every coin.
                    case FLAG_THREE:
                        baseStartActivityWith("/my/address")
                                .withInt("flag", -2)
                                .withInt("id", propertyBeansList.get(position).getId())
                                .withBoolean("hasTag", propertyBeansList.get(position).isHasTag())
                                .navigation();
                        break;
                    default:
                        break;
                }
            }
        });
    }


    /**
     * Fetches all balances in one request with no paging parameters. Results are appended, so a
     * repeated call would add duplicate entries to the list.
     */
    public void getPropertyList() {
        StringCallBack stringCallBack=new StringCallBack<PropertyBean>() {
            @Override
            public void onCallBackNext(PropertyBean propertyBean) {
                propertyBeansList.addAll(propertyBean.getData());
                propertyAdapter.notifyDataSetChanged();
                // loadMoreComplete resets the adapter's load-more state after the new items are
                // shown.
                propertyAdapter.loadMoreComplete();

            }

            @Override
            public void onCallBackError(Throwable e) {
                // The no-data view replaces the loading view only when nothing is listed yet; the
                // toast shows either way.
                if (propertyBeansList.size() <= 0) {
                    propertyAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvPropertyList.getParent());
                }
                showToast(getString(R.string.net_error));

            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                if (propertyBeansList.size() <= 0) {
                    propertyAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvPropertyList.getParent());
                }

                showToast(msg);

            }
        };
        // The subscription is tied to DESTROY, so callbacks stop touching the views once the
        // activity is destroyed.
        GetBuilder getBuilder = RequestUtils.get().url("/api/v1/account/balances");
        getBuilder.build()
                .compose(this.<PropertyBean>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(stringCallBack);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_property_list;
    }
}
