/*
 * Shows a paged, pull-to-refresh list of projects from the account IEO projects endpoint and opens
 * a detail screen when an item is tapped. initData builds the list and adapter; initView attaches
 * them, wires the listeners and loads page 1. Refresh, load-more and a returning detail screen all
 * go through getSelectionData, which reads the shared page counter and merges each response into
 * entities.
 */
package treex.ex.my.activity.currency;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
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
 * 新币精选
 */
@Route(path = "/my/activity/SelectionCurrencyActivity")
public class SelectionCurrencyActivity extends BaseActivity {

    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    private SelectionCurrencyAdapter mAdapter;
    /**
     * Backing list handed to the adapter; the item click listener reads it by position.
     */
    private List<SelectionCurrencyBean.DataBean> entities;
    /**
     * One-based page sent with each request: refresh resets it to 1, load-more increments it, and
     * a failed request past page 1 steps it back.
     */
    private int page = 1;
    private int totalCount;
    /**
     * Counts the items loaded so far across pages and is compared with totalCount to decide
     * whether another page is appended.
     */
    private int totalPageSize;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scelection_currency;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.selection_currency));
        entities = new ArrayList<>();
        mAdapter = new SelectionCurrencyAdapter(entities);

    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // Binding comes before setEmptyView, which inflates the empty layout for this
        // RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);

        initEvnet();

        getSelectionData();

    }

    /**
     * 事件
     */

    private void initEvnet() {

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getSelectionData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                page++;
                getSelectionData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SelectionCurrencyBean.DataBean cops = entities.get(position);
                // Opens the detail screen with the item's id as a string and its url, using
                // request code 101; onActivityResult handles its result.
                ARouter.getInstance().build("/my/activity/CurrencyIntroduceActivity").withString("id", cops.getId() + "").withString("url", cops.getUrl()).navigation(mActivity, 101);
            }
        });
    }

    /**
     * 获取列表数据
     */
    public void getSelectionData() {
        // Requests 10 items for the current page; bindUntilEvent disposes the subscription on
        // DESTROY, so callbacks do not run against a destroyed activity.
        RequestUtils.get()
                .url("/api/v2/account/ieo/projects")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(10))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<SelectionCurrencyBean>() {
                    @Override
                    public void onCallBackNext(@NonNull SelectionCurrencyBean bean) {
                        smartRefresh.finishRefresh(1000);
                        totalCount = bean.getTotalCount();
                        // Page 1 replaces the list and resets the loaded count, and later pages
                        // append only while fewer than totalCount items are loaded. With
                        // totalCount 25: page 1 sets 10, page 2 brings it to 20, page 3 adds 5 to
                        // reach 25, and page 4 finds 25 not below 25 and only shows the
                        // no-more-data toast.
                        if (page == 1) {
                            entities.clear();
                            totalPageSize = bean.getData().size();
                            entities.addAll(bean.getData());
                            mAdapter.setNewData(entities);
                        } else {
                            if (totalPageSize < totalCount) {
                                // Ends the load-more animation after 1000 ms as successful,
                                // without marking the list as having no more data.
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize = totalPageSize + bean.getData().size();
                                mAdapter.addData(bean.getData());
                            } else {
                                smartRefresh.finishLoadMore();
                                showToast(getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable ex) {
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(1000, false, false);
                        // Undoes the load-more increment so that the next attempt asks for the
                        // same page; page 1 is never decremented.
                        if (page > 1) {
                            page--;
                        }
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads from page 1 when the opened screen finishes with result code 101; only
        // resultCode is tested.
        if (resultCode == 101) {
            page = 1;
            getSelectionData();
        }
    }
}
