/*
 * Shows the user's messages in a paged pull-to-refresh list, opens a message's detail screen on
 * tap, and deletes a message after confirmation. initData creates the shared list and builds the
 * adapter, which sends the first page request, and only then attaches the refresh, load-more and
 * click listeners. The page field is shared by the two refresh handlers and getMessages: refresh
 * sets it to 1, load-more increments it, and a failed later page steps it back. Deletion stores
 * the clicked position and id in fields that deletMessage and its success callback read.
 */
package treex.ex.my.activity.news;

import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.LinkedList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.PostBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.my.activity.news.adapter.NewsListAdapter;
import treex.ex.my.activity.news.bean.NewsBean;

/**
 * 我的--消息中心
 */
@Route(path = "/my/news")
public class NewsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    /**
     * Built over mNewsBeanList, the same list instance that the delete path edits directly before
     * notifying the adapter.
     */
    NewsListAdapter mAdapter;
    /**
     * Created in initData; a page 1 response clears it and refills it with that page's items.
     */
    private List<NewsBean.DataBean> mNewsBeanList;
    /**
     * One-based page index sent to the server with a fixed pageSize of 10.
     */
    private int page = 1;
    /**
     * Counts the items received so far: set to page 1's size, then increased by each appended
     * page's size, and compared with totalCount to decide whether to append more.
     */
    private int totalPageSize;
    /**
     * Id of the message awaiting deletion, sent as the "ids" parameter.
     */
    private String ids;
    /**
     * Index in mNewsBeanList of the message awaiting deletion, removed when the server confirms.
     */
    private int intPosition;
    /**
     * Total message count reported by the most recent successful response.
     */
    private int totalCount;


    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_news;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_news_title));
    }

    @Override
    protected void initData() {
        mNewsBeanList = new LinkedList<>();
        initAdapter();
        initEvent();
    }

    /**
     * Sets up a vertical list and attaches the adapter with an empty-state layout, then requests
     * the first page while page is still 1.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewsListAdapter(mNewsBeanList);
        // The item spacing is 10dp converted to pixels for the current screen density.
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10.0F), 5734));
        recyclerView.setAdapter(mAdapter);
        // bindToRecyclerView comes before setEmptyView, because the layout-id form of setEmptyView
        // inflates into the bound RecyclerView.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        getMessages();
    }

    private void initEvent() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the success callback replace the list instead of
                // appending to it.
                page = 1;
                getMessages();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // If this request fails, the error callbacks decrement page again, so the next
                // load-more retries the same page.
                page += 1;
                getMessages();
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.ll_layout_content:
                        // Opens the detail screen through the router and passes the message id
                        // under "contentId", which NewsContentActivity receives in its injected
                        // field.
                        baseStartActivityWith("/news/NewsContentActivity").withString("contentId", mNewsBeanList.get(position).getId())
                                .navigation();
                        break;
                    case R.id.news_item_delete:
                        // The cancel button does nothing; only the confirm button starts the
                        // deletion.
                        new AlertDialog.Builder(NewsActivity.this)
                                .setTitle(getString(R.string.trading_cancel))
                                .setMessage(R.string.news_delete_msg)
                                .setNegativeButton(R.string.login_cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .setPositiveButton(R.string.trading_confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The position and id are copied into fields because
                                        // deletMessage takes no arguments and its callback removes
                                        // the entry by intPosition.
                                        intPosition = position;
                                        ids = mNewsBeanList.get(position).getId();
                                        DialogUtils.showDialogLoading(NewsActivity.this);
                                        deletMessage();
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
    }


    /**
     * Posts the stored id to the delete endpoint, with the subscription bound to the DESTROY event
     * so it ends when the screen is destroyed. Every outcome closes the loading dialog that the
     * confirm handler opened.
     */
    @SuppressWarnings("unchecked")
    public void deletMessage() {
        PostBuilder builder = RequestUtils.post().addParams("ids", ids).url("/api/v1/account/delMessage");
        builder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String s) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.news_delet_msg));
                        // The local row is removed only on success, using the position captured at
                        // confirm time, and the whole adapter is then refreshed.
                        mNewsBeanList.remove(intPosition);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        DialogUtils.dismissDialogLoading();
                        showToast(errorMessage);
                    }
                });
    }

    /**
     * Posts the current page with a pageSize of 10, bound to the DESTROY event like the delete
     * request.
     */
    @SuppressWarnings("unchecked")
    public void getMessages() {
        PostBuilder builder = RequestUtils.post().addParams("page", page + "").addParams("pageSize", "10").url("/api/v1/account/messages");
        builder.build().compose(this.<String>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<NewsBean>() {
                    @Override
                    public void onCallBackNext(NewsBean newsBean) {
                        // Both finish calls run on every success, so whichever indicator is active
                        // stops after 1000 ms, and load-more is marked as successful with more
                        // data possible.
                        smartRefresh.finishRefresh(1000);
                        smartRefresh.finishLoadMore(1000, true, false);
                        totalCount = newsBean.getTotalCount();
                        // Page 1 replaces the contents: a refresh returning 10 items sets
                        // totalPageSize to 10 and the list to exactly those 10.
                        if (page == 1) {
                            totalPageSize = newsBean.getData().size();
                            mNewsBeanList.clear();
                            mNewsBeanList.addAll(newsBean.getData());
                            mAdapter.setNewData(mNewsBeanList);
                        } else {
                            // A later page is appended only while the count received before this
                            // response is below totalCount. For example, with totalCount 25 and 20
                            // items received, page 3 is added and the count becomes 25; a page 4
                            // response then finds 25 not below 25, so it shows the no-more-data
                            // toast without adding its items.
                            if (totalPageSize < totalCount) {
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize += newsBean.getData().size();
                                mAdapter.addData(newsBean.getData());
                            } else {
                                smartRefresh.finishLoadMore();
                                showToast(getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        // On failure the refresh indicator is finished as unsuccessful.
                        smartRefresh.finishRefresh(false);
                        // A failed load is finished with success false and noMoreData false.
                        smartRefresh.finishLoadMore(1000, false, false);
                        // Only later pages are rolled back; page 1 stays at 1, so a retry by
                        // refresh requests it again.
                        if (page > 1) {
                            page -= 1;
                        }
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String errorMessage) {
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(1000, false, false);
                        if (page > 1) {
                            page -= 1;
                        }
                        // A server-supplied message is shown as given, while a network failure
                        // shows the generic error string.
                        showToast(errorMessage);
                    }
                });
    }
}
