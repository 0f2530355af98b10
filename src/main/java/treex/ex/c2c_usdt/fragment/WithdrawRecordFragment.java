/*
 * Lists withdraw records a page at a time from /api/v1/account/myCcLog, using the type passed to
 * create. onResume and pull-to-refresh call loadData(true), which restarts at page 1 and replaces
 * the list. The adapter's load-more callback calls loadData(false), which appends the next page.
 * page is shared across requests and advances only after a successful response, so a failed page
 * is requested again next time. Tapping a row opens /c2c/withdraw_detail with the type and the
 * tapped record.
 */
package treex.ex.c2c_usdt.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c_usdt.adapter.WithdrawRecordAdapter;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.c2c_usdt.bean.TradeRecordRespBean;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SpacesItemDecoration;

public class WithdrawRecordFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recycler_record)
    RecyclerView recyclerRecord;
    @BindView(R.id.srl)
    SwipeRefreshLayout srl;

    private int mType;

    /**
     * pageSize sets the size of each request, and the success path compares the returned count
     * against it to decide whether more pages exist.
     */
    int pageSize = 10;
    /**
     * page is 1-based and always holds the next page to request.
     */
    int page = 1;

    private WithdrawRecordAdapter mAdapter;

    /**
     * The type is stored in the argument bundle under "type", and initData copies it into mType.
     */
    public static WithdrawRecordFragment create(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        WithdrawRecordFragment withdrawRecordFragment = new WithdrawRecordFragment();
        withdrawRecordFragment.setArguments(bundle);
        return withdrawRecordFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_withdraw_record;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        srl.setOnRefreshListener(this);
        srl.setColorSchemeResources(R.color.colorAccent);

        mAdapter = new WithdrawRecordAdapter();
        mAdapter.bindToRecyclerView(recyclerRecord);
        recyclerRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 10dp spacing is converted to pixels for the current screen density before it reaches
        // the decoration.
        recyclerRecord.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(getContext(), 10.0F), 5734));
        mAdapter.setOnItemClickListener(this);
        mAdapter.setEnableLoadMore(true);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        mAdapter.setOnLoadMoreListener(this, recyclerRecord);
    }

    @Override
    protected void initData() {
        // Without arguments mType stays 0, and that 0 is sent as the type parameter and passed on
        // to the detail screen.
        if(getArguments() != null) {
            mType = getArguments().getInt("type");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, which drops pages that were appended earlier.
        loadData(true);
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data list, which setNewData and addData fill.
        TradeRecordBean tradeRecordBean = mAdapter.getData().get(position);
        baseStartActivityWith("/c2c/withdraw_detail").withInt("type", mType).withParcelable("bean", tradeRecordBean).navigation();
    }


    @Override
    public void onLoadMoreRequested() {
        loadData(false);
    }

    public void loadData(boolean isRefresh) {
        if (isRefresh) {
            // srl is used without a null check here, so a refresh must only start while the views
            // are bound.
            page = 1;
            srl.setRefreshing(true);
        }
        RequestUtils.get().url("/api/v1/account/myCcLog").
                addParams("page", String.valueOf(page))
                .addParams("pageSize",String.valueOf(pageSize))
                .addParams("type", mType + "")
                .build()
                .compose(this.<TradeRecordRespBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<TradeRecordRespBean>() {
                    @Override
                    public void onCallBackNext(TradeRecordRespBean string) throws JSONException {
                        // For example, asking for 10 and receiving 7 calls loadMoreEnd, and
                        // load-more stops. Receiving exactly 10 calls loadMoreComplete, which
                        // allows one more request even if it comes back empty.
                        if (string.getData().size() < pageSize) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                        // The spinner is stopped only on the refresh branch, because load-more
                        // never starts it.
                        if (isRefresh) {
                            mAdapter.setNewData(string.getData());
                            // srl is null after unbind, so this guard covers a response that
                            // arrives after the views are cleared.
                            if (srl != null) {
                                srl.setRefreshing(false);
                            }
                        } else {
                            mAdapter.addData(string.getData());
                        }
                        // After page 1 loads, page becomes 2 for the next load-more. Neither error
                        // path increments it, so a failed page is retried.
                        page++;


                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        // Only a load-more failure marks the adapter footer as failed. A failed
                        // refresh keeps the current list and only hides the spinner.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        if (srl != null) {
                            srl.setRefreshing(false);
                        }
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }
}
