/*
 * Shows trade account assets from an assets endpoint inside a SmartRefreshLayout. initData builds
 * the list and adapter, passes the type argument to the adapter through setPosition, makes the
 * first request and then enables pull-to-refresh with load-more turned off. Each successful
 * response replaces the contents of entities, sorts them ascending by total order and hands the
 * list back to the adapter. EventBus registration spans onCreate to onDestroy, and an UpdateBean
 * with status 0 reloads the data.
 */
package treex.ex.my.activity.assets.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.Collections;
import java.util.Comparator;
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
import treex.ex.my.activity.assets.AssetsListAdapter;
import treex.ex.my.bean.TradeAccountBean;

public class TradeAccountFragment extends BaseFragment {

    @BindView(R.id.assets_rv)
    RecyclerView assetsRv;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * The list the adapter was created with; each response refills this same instance.
     */
    private List<TradeAccountBean.DataBean> entities;
    private AssetsListAdapter mAdapter;

    /**
     * Puts type into the arguments under "type", which initData reads back.
     */
    public static TradeAccountFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        TradeAccountFragment tradeAccountFragment = new TradeAccountFragment();
        tradeAccountFragment.setArguments(bundle);
        return tradeAccountFragment;
    }
    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        setTitle(getString(R.string.mine_coin_balance));
    }

    @Override
    protected void initData() {
        // Stays 0 when the fragment was created without arguments.
        int mType = 0;
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }
        entities = new LinkedList<>();
        assetsRv.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter = new AssetsListAdapter(entities);
        assetsRv.setAdapter(mAdapter);
        mAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) assetsRv.getParent());
        mAdapter.setPosition(mType);

        getBalances();
        initEvent();
    }

    private void initEvent() {
        // Only pull-to-refresh is active; this screen has no paging.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getBalances();
            }
        });
    }

    public void getBalances() {
        RequestUtils.get()
                .url("/api/v2/account/assets")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<TradeAccountBean>() {
                    @Override
                    public void onCallBackNext(TradeAccountBean mAccountBean) {
                        // Ends the refresh animation after a 1000 ms delay, not at once.
                        smartRefresh.finishRefresh(1000);
                        entities.clear();
                        entities.addAll(mAccountBean.getData());
                        ascenSort(entities);
                        // Passes the same list instance the adapter already holds, now cleared,
                        // refilled and sorted.
                        mAdapter.setNewData(entities);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Ends the refresh and marks it as failed so the header shows failure
                        // rather than success.
                        smartRefresh.finishRefresh(false);
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        smartRefresh.finishRefresh(false);
                    }
                });
    }

    /**
     * 升序排序
     */
    private void ascenSort(List<TradeAccountBean.DataBean> entities) {
        // Orders rows by the text of their total order, character by character: "0.5" comes before
        // "12.0" because '0' sorts before '1'. Greater comparisons return 1, equal text returns 0
        // and everything else returns -1.
        Collections.sort(entities, new Comparator<TradeAccountBean.DataBean>() {
            @Override
            public int compare(TradeAccountBean.DataBean o1, TradeAccountBean.DataBean o2) {
                if(o1.getTotalOrder().compareTo(o2.getTotalOrder()) > 0){
                    return 1;
                }else {
                    if(TextUtils.equals(o1.getTotalOrder(),o2.getTotalOrder())){
                        return 0;
                    }
                    return -1;
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_assets;
    }

    /**
     * Runs on the main thread; status 0 reloads, and the sticky event is removed in every case so
     * it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderRecord(UpdateBean updateOrderBean) {
        if (updateOrderBean.getStatus() == 0) {
           getBalances();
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
        // Paired with unregister in onDestroy so the subscriber is never left registered after the
        // fragment is destroyed.
        EventBus.getDefault().register(this);
    }

}
