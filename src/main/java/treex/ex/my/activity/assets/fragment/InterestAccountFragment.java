/*
 * Shows a list of account balances loaded from a balances endpoint, with swipe-to-refresh and a
 * click-through to a trade screen. initData reads the type argument, creates mBalancesList and
 * calls initAdapter, which sets up the RecyclerView and adapter and then makes the first request.
 * getBalances fills that shared list in place, so the adapter shows new rows after
 * notifyDataSetChanged. The fragment registers with EventBus in onCreate and unregisters in
 * onDestroy, and an UpdateBean with status 0 in between triggers a refresh.
 */
package treex.ex.my.activity.assets.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.UpdateBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.my.activity.assets.IAssetsListAdapter;
import treex.ex.my.bean.IAssertBean;

public class InterestAccountFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    private int mType;
    private IAssetsListAdapter mAdapter;
    /**
     * The adapter is built on this exact instance, so responses clear and add to it rather than
     * replacing it; a new list would leave the adapter showing stale rows.
     */
    private List<IAssertBean.DataBean> mBalancesList;
    /**
     * Set by onRefresh and cleared after every success or error; while true, the next response
     * replaces the rows instead of appending.
     */
    private boolean isRefresh;

    @BindView(R.id.assets_rv)
    RecyclerView assetsRv;

    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    int pageSize = 10;
    int page = 1;

    /**
     * Stores type in the arguments bundle under "type", the key initData reads back.
     */
    public static InterestAccountFragment create(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        final InterestAccountFragment fragment = new InterestAccountFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initAdapter() {
        assetsRv.setLayoutManager(new LinearLayoutManager(mContext));

        // mBalancesList must already exist here, which initData ensures by creating it before
        // calling initAdapter.
        mAdapter = new IAssetsListAdapter(mBalancesList);
        assetsRv.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10.0F), 5734));
        assetsRv.setAdapter(mAdapter);
        // The empty view is inflated into the RecyclerView's parent and shown while the list has
        // no rows.
        mAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) assetsRv.getParent());

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the trade screen for the tapped row, passing its id, total and name as
                // strings; prefixing with "" turns the id and total into text.
                baseStartActivityWith("/my/assert/IToTradeActivity")
                        .withString("fid", "" + mAdapter.getItem(position).getId())
                        .withString("remainAmount", "" + mAdapter.getItem(position).getTotal())
                        .withString("coin", mAdapter.getItem(position).getName())
                        .navigation();
            }
        });
        // Initial load: first is true, so any rows already in the list are replaced.
        getBalances(true);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_coin_balance));
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorAccent);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        mBalancesList = new LinkedList<>();
        initAdapter();
    }

    /**
     * first is true for the initial load and swipe refresh, and false when called from
     * onLoadMoreRequested, where the response is appended to the current rows.
     */
    public void getBalances(boolean first) {
        RequestUtils.get()
                .url("/api/account/v1/soundaccount/balances")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<IAssertBean>() {
                    @Override
                    public void onCallBackNext(IAssertBean bean) {
                        // A first load or swipe refresh replaces old rows with this response; a
                        // load-more call appends it.
                        if(isRefresh || first){
                            mBalancesList.clear();
                        }
                        mBalancesList.addAll(bean.getData());
                        mAdapter.notifyDataSetChanged();
                        // The unbinder sets srl to null when the view is torn down, so a late
                        // response must check it before stopping the spinner.
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        isRefresh = false;
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        isRefresh = false;
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String s) {
                        // Only shows the server message; the spinner and isRefresh are reset in
                        // onCallBackError.
                        showToast(s);
                    }
                });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        getBalances(true);
    }

    @Override
    public void onLoadMoreRequested() {
        getBalances(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_assets_i;
    }

    /**
     * Runs on the main thread. Status 0 reloads the list, and the event is removed from the sticky
     * store in every case, so later subscribers do not receive it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderRecord(UpdateBean updateOrderBean) {
        if (updateOrderBean.getStatus() == 0) {
            onRefresh();
        }
        EventBus.getDefault().removeStickyEvent(updateOrderBean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here pairs with unregister in onDestroy, so events reach the fragment for
        // its whole created lifetime.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
