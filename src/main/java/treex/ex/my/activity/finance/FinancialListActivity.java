/*
 * Shows the user's finance products as a paged list, ten per request, with pull-to-refresh and
 * load-more. Every request reads the same state: the page counter, the shared entities list and
 * the count of loaded items. Page 1 replaces the list, and later pages append until the count
 * reaches the server's total. The first load, a refresh and a return from a successful transfer
 * all use page one. A failed request steps page back, so the next load-more asks for the same
 * page.
 */
package treex.ex.my.activity.finance;

import android.content.Intent;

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

/**
 * 理财列表
 */
@Route(path = "/my/activity/FinancialListActivity")
public class FinancialListActivity extends BaseActivity {


    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /*---------------------------------------------------------------------------------------------------*/

    private int page = 1;

    private FinancialListAdapter mAdapter;
    /**
     * The same list instance the adapter was created with, so clearing and refilling it changes
     * the adapter's data.
     */
    private List<FinancialListBean.DataBean> entities;
    private int totalCount;//总条数
    /**
     * Counts items received so far, not pages, and is compared with totalCount to decide whether
     * more pages exist.
     */
    private int totalPageSize;//已加载的数据条数


    @Override
    protected void initData() {
        setTitle(getString(R.string.financial));
        //RecyclerView绑定条目加载
        entities = new ArrayList<>();
        mAdapter = new FinancialListAdapter(entities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        //绑定数据显示数据(下拉刷新有数据变动)
        mAdapter.bindToRecyclerView(recyclerView);
        // The adapter shows this while the list is empty, such as before the first response.
        mAdapter.setEmptyView(R.layout.empty_view_no_data);

        // The first request runs with page still at its starting value of 1.
        getFinancialData();
    }

    @Override
    protected void initView() {
        initEvent();
    }

    private void initEvent() {
        //下拉刷新监听
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh always restarts from the first page, which replaces the list contents.
                page = 1;
                getFinancialData();
            }
        });
        //上拉加载监听
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // The page is advanced before the request, and the error callbacks undo this.
                page++;
                getFinancialData();
            }
        });
    }

    /**
     * 理财列表
     */
    private void getFinancialData() {
        RequestUtils.get()
                .url("/api/v2/account/finance/projects")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<FinancialListBean>() {
                    @Override
                    public void onCallBackNext(FinancialListBean o) {

                        // Ends a running pull-to-refresh after a one-second delay. It is called on
                        // every success, load-more responses included.
                        smartRefresh.finishRefresh(1000);
                        totalCount = o.getTotalCount();//统计
                        if (page == 1) {
                            totalPageSize = o.getData().size();//设置当前大小
                            entities.clear();
                            entities.addAll(o.getData());
                            mAdapter.setNewData(entities);
                        } else {
                            // The check uses the count from before this page is added. With 25
                            // items in total, page 1 sets 10, page 2 gives 20 and page 3 gives 25.
                            // Page 4 then finds 25 not below 25, so it ends load-more with no more
                            // data and discards the response, while page stays at 4.
                            if (totalPageSize < totalCount) {
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize = totalPageSize + o.getData().size();//设置当前大小
                                mAdapter.addData(o.getData());//加载更多
                            } else {
                                smartRefresh.finishLoadMore(1000, true, true);
                                showToast(getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        //下拉刷新异常处理
                        smartRefresh.finishRefresh(false);//刷新失败
                        // Also ends any running load-more, marking it failed so it can be retried.
                        smartRefresh.finishLoadMore(1000, false, false);
                        // Steps back the page that load-more advanced, so a retry asks for it
                        // again; page 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                        Throwable cause = throwable.getCause();
                        // Shows the wrapped cause when there is one, otherwise the error itself.
                        showToast((cause != null ? cause : throwable).toString());
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msgId) {
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(false);
                        if (page > 1) {
                            page--;
                        }
                        showToast(msgId);
                    }
                });
    }


    /**
     * 当从一个Activity（比如M页面）用startActivityForResult跳转（使用intent）到另外一个Activity（比如N页面）发生了回调
     * onActivityResult的requestCode只能返回发起跳转的Activity（本例是M页面）的startActivityForResult函数中的requestCode值，
     * 但是这时resultCode的返回依然是N页面的setResult函数中的resultCode值，如果N页面中的setResult函数没有resultCode值就默认为0。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the result FinancialFlowsActivity sets after a successful transfer. Any other
        // result, including a plain back press, leaves the list as it is.
        if (resultCode == 100) {
            page = 1;
            getFinancialData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_list;
    }
}
