/*
 * Shows a paged list of records from /api/v1/account/myCcLog, filtered by the type passed to
 * create. onResume, pull-to-refresh and an EventBus UpdateBean with status 0 all call
 * loadData(true), which resets page to 1 and replaces the list. The adapter's load-more callback
 * calls loadData(false), which appends the next page. The page counter is shared by every request
 * and advances only on success, so a failed page is requested again on the next attempt. Tapping a
 * row opens the detail route with the same type and the tapped record.
 */
package treex.ex.c2c_usdt.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c_usdt.adapter.RechargeRecordAdapter;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.c2c_usdt.bean.TradeRecordRespBean;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.UpdateBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SpacesItemDecoration;

public class RechargeRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private int mType;
    /**
     * page is 1-based and always holds the next page to request. pageSize sets the size of each
     * request, and the success path also uses it to decide whether more pages remain.
     */
    int pageSize = 10;
    int page = 1;

    private RechargeRecordAdapter mAdapter;

    /**
     * The type travels in the argument bundle under "type", so Android keeps it when it re-creates
     * the fragment; initData reads it back.
     */
    public static RechargeRecordFragment create(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        RechargeRecordFragment rechargeRecordFragment = new RechargeRecordFragment();
        rechargeRecordFragment.setArguments(bundle);
        return rechargeRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recharge_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorAccent);

        mAdapter = new RechargeRecordAdapter();
        mAdapter.bindToRecyclerView(recyclerRecord);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        // The 10dp spacing is converted to pixels for the current screen density before it reaches
        // the decoration.
        recyclerRecord.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(getContext(), 10.0F), 5734));
        mAdapter.setOnLoadMoreListener(this, recyclerRecord);

    }

    @Override
    protected void initData() {
        // Without arguments mType stays 0, and that 0 is sent as the type parameter.
        if (getArguments() != null) {
            mType = getArguments().getInt("type");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the foreground reloads from page 1, which discards any pages already
        // appended.
        loadData(true);
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // A refresh restarts at page 1 and shows the spinner. srl is used without a null check
            // here, so loadData must only run while the views are bound.
            page = 1;
            srl.setRefreshing(true);
        }
        RequestUtils.get().url("/api/v1/account/myCcLog")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("type", mType + "")
                .build()
                .compose(this.<TradeRecordRespBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<TradeRecordRespBean>() {
                    @Override
                    public void onCallBackNext(TradeRecordRespBean string) throws JSONException {
                        // A page shorter than pageSize marks the end. For example, a request for
                        // 10 that returns 7 calls loadMoreEnd, and no further load-more callbacks
                        // follow. A page of exactly 10 calls loadMoreComplete so the adapter may
                        // ask again, even if that next page turns out to be empty.
                        if (string.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }

                        // A refresh replaces the adapter's list, while load-more appends to it.
                        if (isRefresh) {
                            mAdapter.setNewData(string.getData());
                        } else {
                            mAdapter.addData(string.getData());
                        }
                        // srl is null after unbind, so this check covers a response that arrives
                        // after the views are cleared.
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        // Loading page 1 leaves page at 2 for the next load-more. A failure never
                        // reaches this line, so the same page is retried.
                        page++;
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Only a load-more failure marks the adapter footer as failed. A failed
                        // refresh keeps the previous list and just hides the spinner.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                    }
                });

    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which setNewData and addData build.
        TradeRecordBean tradeRecordBean = mAdapter.getData().get(position);
        baseStartActivityWith("/c2c/usdt_recharge_order_detail").withInt("type", mType).withParcelable("bean", tradeRecordBean).navigation();
    }


    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderRecord(UpdateBean bean) {
        // Only status 0 triggers a reload. In every case the event is removed from EventBus's
        // sticky store, so a later registration does not receive it again.
        if (bean.getStatus() == 0) {
            loadData(true);
        }
        EventBus.getDefault().removeStickyEvent(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate and unregistering in onDestroy keeps the subscription for the
        // whole fragment lifetime, across view re-creation.
        EventBus.getDefault().register(this);
    }
}
