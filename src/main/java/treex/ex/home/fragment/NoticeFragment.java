/*
 * Shows a paged list of articles of one type, fetched from /api/v1/articleList, in a vertical
 * RecyclerView with load-more paging. newInitialize stores the type id and a title in the
 * arguments, and initData reads them back, sets up the list and adapter, and requests page 1. Each
 * response appends to mArticleList, the list the adapter shows, and recomputes totalPageSize.
 * onLoadMoreRequested moves to the next page only while pages remain, a failed load-more rolls
 * page back, and tapping an item opens a web page for that article.
 */
package treex.ex.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.LinkedList;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.home.adapter.NoticeDetailAdapter;
import treex.ex.home.bean.ArticleListBean;

/**
 * 公告资讯fragment
 */
public class NoticeFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rvPublicRecyclerview;

    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * updates the screen; the click handler also indexes it by position.
     */
    private List<ArticleListBean.DataBean> mArticleList;
    private NoticeDetailAdapter mNoticeAdapter;

    /**
     * 1-based page number sent to the server; it is raised before each load-more request and
     * lowered again if that request fails.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * The number of pages rounded up from totalCount and pageSize; it stays 0 until the first
     * response arrives.
     */
    private int totalPageSize;
    private int totalCount;

    private String strId;
    private String strTitle;

    /**
     * initData reads these two arguments back, so the fragment has to be created through this
     * method to have them.
     */
    public static NoticeFragment newInitialize(String id, String title) {
        NoticeFragment fragment = new NoticeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        mArticleList = new LinkedList<>();
        Bundle bundle = getArguments();
        strId = bundle.getString("id");
        strTitle = bundle.getString("title");

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvPublicRecyclerview.setLayoutManager(mLayoutManager);
        rvPublicRecyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));
        mNoticeAdapter = new NoticeDetailAdapter(mArticleList);
        rvPublicRecyclerview.setAdapter(mNoticeAdapter);
        // Load-more stays off while the items cannot fill the screen; the listener set next fires
        // when the user scrolls to the end.
        mNoticeAdapter.disableLoadMoreIfNotFullPage(rvPublicRecyclerview);
        mNoticeAdapter.setOnLoadMoreListener(this, rvPublicRecyclerview);
        // The loading layout is the empty view until the first response either fills the list or
        // swaps in the no-data layout.
        mNoticeAdapter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvPublicRecyclerview.getParent());
        articleList();

        mNoticeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail URL is built from the base H5 address, the tapped article's id and
                // the saved language, which defaults to cn; the fragment's title is passed along.
                baseStartActivityWith("/common/WebPageLoading")
                        .withString("url", GdproApplication.strH5Url + "/news/mobile-detail?id=" + mArticleList.get(position).getId() + "&lang=" + SharedPreferencesUtils.getInstance().getString("lang", "cn"))
                        .withString("title", strTitle)
                        .navigation();
            }
        });
    }

    /**
    * @Description: 文章列表
    */
    public void articleList() {
        // The subscription is disposed on DESTROY, so none of these callbacks run after the
        // fragment is destroyed.
        RequestUtils.get()
                .url("/api/v1/articleList")
                .addParams("type", strId)
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<ArticleListBean>() {
                    @Override
                    public void onCallBackNext(ArticleListBean bean) {
                        totalPageSize = 0;

                        totalCount = bean.getTotalCount();
                        // Rounds up: with totalCount 25 and pageSize 10, 25 / 10 gives 2 and the
                        // remainder 5 raises it to 3.
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize++;
                        }
                        if (bean.getData().size() > 0) {
                            mArticleList.addAll(bean.getData());
                            mNoticeAdapter.notifyDataSetChanged();
                        } else {
                            // An empty page replaces the loading layout with the no-data layout as
                            // the adapter's empty view.
                            mNoticeAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvPublicRecyclerview.getParent());
                        }

                        // With 10 or fewer items at pageSize 10, load-more is switched off;
                        // otherwise the current load-more is marked complete so another can be
                        // requested.
                        if (totalCount < pageSize + 1) {
                            mNoticeAdapter.disableLoadMoreIfNotFullPage(rvPublicRecyclerview);
                        } else {
                            mNoticeAdapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        markLoadMoreFailed();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        markLoadMoreFailed();
                    }
                });
    }

    /**
     * Only a load-more (page above 1) is undone: page steps back so the next attempt asks for the
     * same page again, and the adapter shows its failed state.
     */
    private void markLoadMoreFailed() {
        if (page > 1) {
            page -= 1;
            mNoticeAdapter.loadMoreFail();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // With totalPageSize 3, being on page 1 or 2 requests the next page, while page 3 tells
        // the adapter there is no more data; false is the gone flag, so the end view stays
        // visible.
        if (page >= totalPageSize) {
            mNoticeAdapter.loadMoreEnd(false);
        } else {
            page +=1;
            articleList();
        }
    }
}
