package treex.ex.c2c.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.c2c.adapter.ExchangeListAdapter;
import treex.ex.c2c.bean.ExchangeBean;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.SpacesItemDecoration;

@Route(path = "/c2c/activity")
public class ExchangeActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.exchange_rv)
    RecyclerView exchangeRv;
    @BindView(R.id.exchange_refresh)
    SwipeRefreshLayout exchangeRefresh;

    private List<ExchangeBean.DataBean> mExchangeList;
    ExchangeListAdapter mExchangeListAdapter;
    private int page = 1;//页数
    private int pageSize = 10;//每页最多显示多少个内容
    private int totalCount; //数据总数
    private int totalPageSize;//总页数
    private boolean isRefresh = false;


    @Override
    protected int getLayoutId() {
        return R.layout.c2c_activity_exchange;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.c2c_exchange_record));
    }

    @Override
    protected void initData() {
        mExchangeList = new LinkedList<>();
        initAdapter();
        myCcLog();
    }

    private void initAdapter() {
        exchangeRefresh.setColorSchemeResources(R.color.colorAccent);
        exchangeRv.setLayoutManager(new LinearLayoutManager(this));
        mExchangeListAdapter = new ExchangeListAdapter(mExchangeList);
        mExchangeListAdapter.setEmptyView(R.layout.layout_loading_view, ((ViewGroup) exchangeRv.getParent()));
        exchangeRv.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10), 5734));
        exchangeRv.setAdapter(mExchangeListAdapter);
        mExchangeListAdapter.setOnLoadMoreListener(this, exchangeRv);
        mExchangeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                baseStartActivityWith("/c2c/PayInfoActivity")
                        .withBoolean("type", false)
                        .withString("id", mExchangeList.get(position).getId())
                        .navigation();

            }
        });

        //设置下拉刷新
        exchangeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isRefresh = true;
                page = 1;
                myCcLog();
            }
        });


    }

    public void myCcLog() {
        RequestUtils.post().url("/api/v1/account/myCcLog")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<ExchangeBean>() {
                    @Override
                    public void onCallBackNext(ExchangeBean exchangeBean) throws JSONException {
                        totalCount = 0;
                        totalCount = exchangeBean.getTotalCount();
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize = totalPageSize + 1;
                        }
                        exchangeRefresh.setRefreshing(false);
                        exchangeRefresh.setEnabled(true);
                        mExchangeListAdapter.loadMoreEnd(false);
                        if (isRefresh) {
                            mExchangeList.clear();
                            mExchangeList.addAll(exchangeBean.getData());
                            mExchangeListAdapter.notifyDataSetChanged();
                        } else {
                            mExchangeList.addAll(exchangeBean.getData());
                            mExchangeListAdapter.notifyDataSetChanged();
                        }
                        if (mExchangeList.size() <= 0){
                            mExchangeListAdapter.setEmptyView(R.layout.empty_view_no_data,
                                    ((ViewGroup) exchangeRv.getParent()));
                        }
                        if (totalCount < 8) {
                            mExchangeListAdapter.disableLoadMoreIfNotFullPage(exchangeRv);
                        } else {
                            mExchangeListAdapter.loadMoreComplete();
                        }
                        page++;
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        exchangeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            mExchangeListAdapter.loadMoreFail();
                        }
                        if (mExchangeList.size() <= 0) mExchangeListAdapter.setEmptyView(R.layout.empty_view_no_data,
                                ((ViewGroup) exchangeRv.getParent()));
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        exchangeRefresh.setRefreshing(false);
                        if (!isRefresh) {
                            mExchangeListAdapter.loadMoreFail();
                        }
                        if (mExchangeList.size() <= 0) mExchangeListAdapter.setEmptyView(R.layout.empty_view_no_data,
                                ((ViewGroup) exchangeRv.getParent()));
                        showToast(msg);
                    }
                });

    }


    @Override
    public void onLoadMoreRequested() {
        if (page > totalPageSize) {
            mExchangeListAdapter.loadMoreEnd(false);
        } else {
            isRefresh = false;
            myCcLog();
        }


    }
}
