/*
 * Lists the user's vote results in pages of ten, with pull-to-refresh returning to page 1 and
 * load-more advancing the page. initData builds the list, the adapter and the empty view, and
 * initView wires both listeners and sends the first request. Every request reads the shared page
 * field: on success page 1 replaces the list and later pages append, and each failure callback
 * rolls back a load-more page. The request subscription is bound to the activity's DESTROY event.
 */
package treex.ex.my.activity.vote;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;

@Route(path = "/my/activity/VoteResultActivity")
public class VoteResultActivity extends BaseActivity {
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private VoteResultAdapter mAdapter;

    /**
     * Page sent with each request: refresh sets it to 1, load-more raises it before requesting,
     * and a failed load-more lowers it again.
     */
    private int page = 1;
    //总的数据列表
    private List<VoteResultBean.DataBean> entities;

    /**
     * 当前已显示数据总数
     */
    private int totalPageSize;
    /**
     * 服务器中的数据总数
     */
    private int totalCount;

    @Override
    protected void initData() {
        setTitle(getString(R.string.vote_result));
        // The adapter is built on this same list, and page-1 results clear and refill it in place.
        entities = new ArrayList<>();
        mAdapter = new VoteResultAdapter(entities);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // setEmptyView with a layout id inflates against the RecyclerView bound here, so this bind
        // must come first.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.layout_no_vote_result);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initView() {
        // Listeners are set before the first request so that refresh and load-more are live while
        // it is loading.
        initEvent();
        getVoteResultData();
    }

    private void initEvent() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes the success callback replace the list rather than
                // append to it.
                page = 1;
                getVoteResultData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request, and both failure callbacks undo this.
                page++;
                getVoteResultData();
            }
        });
    }

    private void getVoteResultData() {
        // Sends the page number and a fixed pageSize of 10 as query parameters.
        RequestUtils.get().url("/api/v2/account/vote/detail").addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(10))
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<VoteResultBean>() {
            @Override
            public void onCallBackNext(VoteResultBean bean) {
                // Both indicators are closed after 1000 ms on every success; load-more is marked
                // successful without setting the no-more-data state.
                smartRefresh.finishRefresh(1000);
                smartRefresh.finishLoadMore(1000, true, false);
                // totalCount is read again from each response, so a later page can change the
                // limit.
                totalCount = bean.getTotalCount();
                if (page == 1) {
                    totalPageSize = bean.getData().size();
                    entities.clear();
                    entities.addAll(bean.getData());
                    mAdapter.setNewData(entities);
                } else {
                    // The check uses the count from before this page is added, so a page is
                    // appended whenever earlier pages had not yet reached the total.
                    if (totalPageSize < totalCount) {
                        smartRefresh.finishLoadMore(1000, true, false);
                        totalPageSize = totalPageSize + bean.getData().size();
                        mAdapter.addData(bean.getData());
                    } else {
                        // Closes the footer at once and only tells the user no more data exists;
                        // the items in this response are not added.
                        smartRefresh.finishLoadMore();
                        showToast(getString(R.string.no_more_data));
                    }
                }
            }

            @Override
            public void onCallBackError(Throwable e) {
                // On failure, refresh is finished as unsuccessful, the load-more footer is
                // finished as failed, and the page advanced for a load-more is handed back.
                smartRefresh.finishRefresh(false);
                smartRefresh.finishLoadMore(1000, false, false);
                // Page 1 is never lowered, so a failed refresh or first load still asks for page 1
                // next time.
                if (page > 1) {
                    page--;
                }
                showToast(getString(R.string.net_error));
            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                // Performs the same rollback as onCallBackError but shows the message supplied
                // with the failure.
                smartRefresh.finishRefresh(false);
                smartRefresh.finishLoadMore(1000, false, false);
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_result;
    }
}
