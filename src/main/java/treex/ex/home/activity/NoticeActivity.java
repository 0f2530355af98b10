/*
 * Lists the article types fetched from /api/v2/getArticleType, and pull-to-refresh reloads the
 * whole list. Tapping a type routes to NoticeDetailActivity with its name and id, and the
 * customer-service row opens the web page activity. The entities list is shared by reference with
 * the adapter, so the response handler refills that same list and click positions index straight
 * into it.
 */
package treex.ex.home.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.builder.GetBuilder;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.home.adapter.NoticeAdapter;
import treex.ex.home.bean.NoticeBean;

@Route(path = "/notice/NoticeActivity")
public class NoticeActivity extends BaseAppCompatActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.customer_service)
    LinearLayout customerService;

    private List<NoticeBean.DataBean> entities;
    private NoticeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    protected void initData() {
        entities = new ArrayList<>();
        mAdapter = new NoticeAdapter(entities);
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.help_center));
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mManager);
        // Relies on initData having created mAdapter; the first request goes out before the
        // listeners are attached, and its result still arrives through its own subscription.
        recyclerView.setAdapter(mAdapter);
        getNoticeData();
        initEvent();
    }

    private void initEvent() {
        // The request carries no paging parameters, so load-more is turned off and only
        // pull-to-refresh is used.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getNoticeData();
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeBean.DataBean dataBean = entities.get(position);
                // The id is sent as a string extra, which NoticeDetailActivity's injector reads
                // back with getStringExtra.
                baseStartActivityWith("/notice/NoticeDetailActivity")
                        .withString("name", dataBean.getName())
                        .withString("id", String.valueOf(dataBean.getId()))
                        .navigation();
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

    private void getNoticeData() {
        GetBuilder getBuilder = RequestUtils.get().url("/api/v2/getArticleType");
        // bindUntilEvent(DESTROY) disposes the subscription when the activity is destroyed, so the
        // callbacks do not touch the views of a destroyed activity.
        getBuilder.build().compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<NoticeBean>() {
                    @Override
                    public void onCallBackNext(NoticeBean baseBean) {
                        // finishRefresh(1000) ends the refresh animation after a 1000 ms delay;
                        // clearing before addAll replaces the items rather than appending, so a
                        // refresh never duplicates them.
                        smartRefresh.finishRefresh(1000);
                        entities.clear();
                        entities.addAll(baseBean.getData());
                        mAdapter.setNewData(entities);

                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // A failure ends the refresh as unsuccessful and keeps the previous list;
                        // a thrown error shows a generic network message, while a server message
                        // is shown as it is.
                        smartRefresh.finishRefresh(false);
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        smartRefresh.finishRefresh(false);
                        showToast(msg);
                    }
                });
    }
}
