/*
 * Shows a paged list of articles for one type, whose id and name arrive as injected intent extras.
 * articleList requests the current page of 10 items; pull-to-refresh resets page to 1 and replaces
 * the list, while load-more increments page and appends. page, totalPageSize and totalCount are
 * shared between the listeners and the response handler, and a failed load-more lowers page again,
 * so the next attempt asks for the same page. Tapping an article opens a web page built from the
 * article id and the stored language.
 */
package treex.ex.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.home.adapter.NoticeDetailAdapter;
import treex.ex.home.bean.ArticleListBean;

@Route(path = "/notice/NoticeDetailActivity")
public class NoticeDetailActivity extends BaseAppCompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.customer_service)
    LinearLayout customerService;


    /**
     * Read from the intent extras by the ARouter injector; id is sent as the type request
     * parameter and name becomes the screen title.
     */
    @Autowired
    String id;
    @Autowired
    String name;
    private String strTitle;
    /**
     * 1-based page number sent with each request; the listeners change it before the request goes
     * out, and the error callbacks restore it.
     */
    private int page = 1;
    private int totalCount;
    /**
     * Counts the items loaded so far, not pages; it is compared with totalCount from the server to
     * decide whether more items remain.
     */
    private int totalPageSize;
    private NoticeDetailAdapter mAdapter;
    private List<ArticleListBean.DataBean> entities;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_detail;
    }


    @Override
    protected void initData() {
        entities = new ArrayList<>();
        mAdapter = new NoticeDetailAdapter(entities);
    }

    @Override
    protected void initView() {
        setTitle(name);
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setAdapter(mAdapter);
        // bindToRecyclerView lets the adapter inflate the empty view into the list, which is shown
        // while entities is empty.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        articleList();
        initEvent();
    }

    private void initEvent() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ArticleListBean.DataBean dataBean = entities.get(position);
                // Any stored lang containing "cn" selects the Chinese title and anything else the
                // English one; the raw value is also passed as the page's lang parameter and
                // defaults to cn when unset.
                boolean isChinese = SharedPreferencesUtils.getInstance().getString("lang", "cn").contains("cn");
                strTitle = isChinese ? dataBean.getTitle() : dataBean.getEnTitle();
                baseStartActivityWith("/common/WebPageLoading")
                        .withString("url", GdproApplication.strH5Url + "/news/mobile-detail?id=" + dataBean.getId() + "&lang=" + SharedPreferencesUtils.getInstance().getString("lang", "cn"))
                        .withString("title", strTitle)
                        .navigation();
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                articleList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is raised before the request; the error callbacks lower it again if the
                // load fails.
                page++;
                articleList();
            }
        });
        customerService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                baseStartActivityWith("/common/WebPageLoading")
                        .withString("url", "http://html.ecqun.com/kf/sdk/openwin.html?corpid=YOUR_CORP_ID&cstype=rand&mode=0&cskey=YOUR_CS_KEY&scheme=2")
                        .withString("title", getString(R.string.customer_service))
                        .navigation();
            }
        });
    }

    public void articleList() {
        RequestUtils.get().url("/api/v1/articleList")
                .addParams("type", id)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(10))
                .build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<ArticleListBean>() {
                    @Override
                    public void onCallBackNext(ArticleListBean baseBean) {
                        smartRefresh.finishRefresh(1000);
                        totalCount = baseBean.getTotalCount();
                        // Page 1 replaces the list and restarts the loaded count from the size of
                        // this response.
                        if (page == 1) {
                            totalPageSize = baseBean.getData().size();
                            entities.clear();
                            entities.addAll(baseBean.getData());
                            mAdapter.setNewData(entities);
                        } else {
                            // Example with totalCount 25: page 1 loads 10; page 2 sees 10 < 25 and
                            // appends 10 (count 20); page 3 sees 20 < 25 and appends 5 (count 25);
                            // page 4 sees 25 < 25 as false, so its data is not added and a
                            // no-more-data message is shown. The check uses the count from before
                            // this page.
                            if (totalPageSize < totalCount) {
                                // finishLoadMore(1000, true, false) ends loading as successful
                                // after 1000 ms without marking the list as having no more data.
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize = totalPageSize + baseBean.getData().size();
                                mAdapter.addData(baseBean.getData());
                            } else {
                                smartRefresh.finishLoadMore();
                                showToast(getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(1000, false, false);
                        // Only pages above 1 are rolled back, so page never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        showToast(e.getCause() != null ? e.getCause().toString() : e.toString());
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
}
