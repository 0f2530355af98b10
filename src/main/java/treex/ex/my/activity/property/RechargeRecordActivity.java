/*
 * Shows a paged list of recharge records for the symbol held in id, with pull-to-refresh and
 * load-more. initData creates the row list, then initAdapter wires the swipe layout, RecyclerView
 * and adapter and sends the first request. Every request goes through coinIn, which reads the
 * shared page, pageSize and isRefresh fields. Its success callback replaces or appends rows,
 * recomputes totalPageSize and advances page. Refresh resets page to 1 and sets isRefresh, while
 * onLoadMoreRequested clears isRefresh and requests more only while page has not passed
 * totalPageSize.
 */
package treex.ex.my.activity.property;

import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.my.activity.property.adapter.RechargeRecordAdaptter;
import treex.ex.my.activity.property.bean.RechargeRecordBean;

@Route(path = "/my/activity/RechargeRecordActivity")
public class RechargeRecordActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Set from the launching Intent's "id" extra and sent as the "symbol" request parameter.
     */
    @Autowired
    int id;

    @BindView(R.id.rv_recharge_record_list)
    RecyclerView rvRechargeRecordList;
    @BindView(R.id.sr_SwipeRefreshLayout)
    SwipeRefreshLayout srSwipeRefreshLayout;

    /**
     * One-based number of the next page to request; set to 1 by refresh and incremented only after
     * a successful response.
     */
    private int page = 1;
    private int pageSize = 10;
    private int totalCount;
    /**
     * Number of pages, rounded up from totalCount; it stays 0 until the first success.
     */
    private int totalPageSize;
    /**
     * True makes the next success replace the rows; false makes it append them.
     */
    private boolean isRefresh = false;

    private List<RechargeRecordBean.DataBean> mRecordList;
    RechargeRecordAdaptter recordAdaptter;

    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_recharge_record;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_recharg_record));
    }

    @Override
    protected void initData() {
        // Must exist before initAdapter hands it to the adapter constructor.
        mRecordList = new LinkedList<>();
        initAdapter();
    }

    private void initAdapter() {
        srSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        srSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                // Restarts from the first page so the reply replaces the whole list.
                page = 1;
                coinIn();
            }
        });

        rvRechargeRecordList.setLayoutManager(new LinearLayoutManager(this));
        recordAdaptter = new RechargeRecordAdaptter(mRecordList);
        // Shows a loading view until the first response. It is swapped for the no-data view if
        // that response fails or leaves the list empty.
        recordAdaptter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvRechargeRecordList.getParent());
        rvRechargeRecordList.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0F), 0x1666));
        rvRechargeRecordList.setAdapter(recordAdaptter);
        // Makes the adapter call onLoadMoreRequested when the list scrolls to its end.
        recordAdaptter.setOnLoadMoreListener(this, rvRechargeRecordList);
        // First load: page is 1 and isRefresh is false, so the rows are appended to the empty
        // list.
        coinIn();
    }


    //充值列表
    public void coinIn() {
        // bindUntilEvent(DESTROY) stops delivery once the activity is destroyed, so no callback
        // touches released views.
        RequestUtils.get().addParams("symbol", id + "")
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .url("/api/v1/account/coinIn")
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<RechargeRecordBean>() {
                    @Override
                    public void onCallBackNext(RechargeRecordBean response) throws JSONException {
                        totalCount = 0;
                        totalCount = response.getTotalCount();
                        // Integer division plus the remainder check gives the ceiling: 20 records
                        // make 2 pages, 21 make 3.
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize = totalPageSize + 1;
                        }
                        // Ends the refresh spinner and re-enables pull-to-refresh.
                        srSwipeRefreshLayout.setRefreshing(false);
                        srSwipeRefreshLayout.setEnabled(true);
                        recordAdaptter.loadMoreEnd(false);
                        if (isRefresh) {
                            mRecordList.clear();
                            mRecordList.addAll(response.getData());
                            recordAdaptter.notifyDataSetChanged();
                        } else {
                            mRecordList.addAll(response.getData());
                            recordAdaptter.notifyDataSetChanged();
                        }
                        // Swaps the loading view for the no-data view when nothing arrived.
                        if (mRecordList.size() <= 0) {
                            recordAdaptter.setEmptyView(R.layout.empty_view_no_data,
                                    (ViewGroup) rvRechargeRecordList.getParent());
                        }
                        /*
                           没有更多数据
                         */
                        if (totalCount < pageSize - 2) {
                            // With pageSize 10, a totalCount of 5 (below 8) takes this branch; a
                            // totalCount of 8 or more takes loadMoreComplete.
                            recordAdaptter.disableLoadMoreIfNotFullPage(rvRechargeRecordList);
                        } else {
                            recordAdaptter.loadMoreComplete();
                        }
                        // Also runs after a refresh, so the next load-more asks for page 2.
                        page++;
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // page is not advanced here, so the next attempt asks for the same page
                        // again.
                        srSwipeRefreshLayout.setRefreshing(false);
                        recordAdaptter.loadMoreFail();
                        if (mRecordList.size() <= 0) {
                            recordAdaptter.setEmptyView(R.layout.empty_view_no_data,
                                    (ViewGroup) rvRechargeRecordList.getParent());
                        }
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Same handling as onCallBackError, but the toast shows the message passed
                        // in.
                        srSwipeRefreshLayout.setRefreshing(false);
                        recordAdaptter.loadMoreFail();
                        if (mRecordList.size() <= 0) {
                            recordAdaptter.setEmptyView(R.layout.empty_view_no_data,
                                    (ViewGroup) rvRechargeRecordList.getParent());
                        }
                        showToast(msg);
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: totalCount 25 gives totalPageSize 3, so after three successes page is 4 and
        // loading stops without a request.
        if (page > totalPageSize) {
            recordAdaptter.loadMoreEnd(false);
        } else {
            // Makes the coming response append instead of replace.
            isRefresh = false;
            coinIn();
        }
    }

}
