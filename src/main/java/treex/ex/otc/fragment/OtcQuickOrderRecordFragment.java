/*
 * Lists the user's own OTC deal records for one currency and status, fetched from
 * /api/v1/account/findMyDealOtcList ten at a time. Loading starts in initData and again each time
 * the fragment becomes visible after its view exists. A pull-to-refresh or an UpdateDetail event
 * with refreshList 0 also reloads page 1, and scrolling to the end asks for the next page. The
 * fields page, isRefresh and totalPageSize are shared between the request callback and
 * onLoadMoreRequested and decide whether a response replaces or extends the rows. dataList mirrors
 * the adapter's rows so the click handler can find the record at a position.
 */
package treex.ex.otc.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.otc.adapter.OtcQuickRecordAdapter;
import treex.ex.otc.bean.BuyDetailBean;
import treex.ex.otc.bean.event.UpdateDetail;

/**
 * 交易记录
 */

public class OtcQuickOrderRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener
        , SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rv_public_recyclerview;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout sr_refresh;
    private OtcQuickRecordAdapter otcCoinAdapter;
    /**
     * This list is separate from the adapter's own list but kept in step with it: it is cleared
     * and refilled on a refresh and extended on a load-more.
     */
    private List<BuyDetailBean.DataBean> dataList = new ArrayList<>();
    String cid = "";
    String status = "";
    String coinUrl = "";
    /**
     * When true, the callback replaces the rows, and a failure is not reported to the adapter as a
     * load-more failure.
     */
    private boolean isRefresh = false;
    /**
     * page is the next page to request. It starts at 1 and goes up by one after each successful
     * response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * totalPageSize is the ceiling of totalCount over pageSize. For 23 records, 23 / 10 = 2, and
     * the remainder 3 adds one, giving 3 pages.
     */
    private int totalPageSize;
    private int totalCount;
    /**
     * Holds the first stored session, or an empty SessionBean when none is stored, and is handed
     * to the adapter.
     */
    private SessionBean bean;
    String coinName;
    List<SessionBean> sessionBeen;

    public static OtcQuickOrderRecordFragment create(String currencyId, String status, String coinUrl, String coinName) {
        Bundle bundle = new Bundle();
        bundle.putString("cid", currencyId);
        bundle.putString("status", status);
        bundle.putString("coinUrl", coinUrl);
        bundle.putString("coinName", coinName);

        OtcQuickOrderRecordFragment otcCoinBuyFragment = new OtcQuickOrderRecordFragment();
        otcCoinBuyFragment.setArguments(bundle);

        return otcCoinBuyFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview_fresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        isLoad = false;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        isInit = true;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isCanLoadData();
    }

    // 视图是否已经初初始化
    protected boolean isInit = false;
    protected boolean isLoad = false;

    /**
     * Every time the fragment becomes visible with its view created, page 1 is reloaded, so
     * returning to this tab shows fresh records.
     */
    private void isCanLoadData() {
        if (!isInit) {
            return;
        }
        if (getUserVisibleHint()) {
            onRefresh();
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        getDataList();
    }

    @Override
    protected void initData() {
        // If the query returns null or nothing, bean keeps the empty SessionBean created on the
        // next line.
        sessionBeen = SessionDaoOpe.queryAll(GdproApplication.mContext);
        bean = new SessionBean();
        if (sessionBeen != null && sessionBeen.size() > 0) {
            bean = sessionBeen.get(0);
        }
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            coinUrl = getArguments().getString("coinUrl");
            coinName = getArguments().getString("coinName");
            status = getArguments().getString("status");
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter starts with its own empty list, not dataList. The callback keeps the two in
        // step.
        otcCoinAdapter = new OtcQuickRecordAdapter(new ArrayList<BuyDetailBean.DataBean>());
        otcCoinAdapter.setBean(bean);
        // Passing the RecyclerView ties load-more to it, and onLoadMoreRequested runs when the
        // list is scrolled to its end.
        otcCoinAdapter.setOnLoadMoreListener(this, rv_public_recyclerview);
        rv_public_recyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10), 5734));

        rv_public_recyclerview.setLayoutManager(linearLayoutManager);
        rv_public_recyclerview.setAdapter(otcCoinAdapter);
        // While the rows do not fill a page on screen, the adapter keeps load-more off, so an
        // empty or short list does not request page 2 at once.
        otcCoinAdapter.disableLoadMoreIfNotFullPage();
        otcCoinAdapter.setEmptyView(R.layout.empty_view_no_data);

        sr_refresh.setOnRefreshListener(this);
        sr_refresh.setColorSchemeResources(R.color.colorAccent);
        sr_refresh.setRefreshing(false);
        otcCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every extra is read from dataList at the tapped position. "which" is always "1",
                // and the ids are turned into strings by appending "".
                baseStartActivityWith("/otc/QuickOrderBuyDetailActivity")
                        .withString("coinUrl", coinUrl)
                        .withString("coinName", coinName)
                        .withString("cid", cid)
                        .withString("logId", dataList.get(position).getId() + "")
                        .withString("status", dataList.get(position).getStatus() + "")
                        .withString("which", "1")
                        .withString("userId", dataList.get(position).getOtcOrder().getFuser().getFid() + "")
                        .withString("type", dataList.get(position).getOtcOrder().getType() + "")
                        .navigation();
            }
        });
        getDataList();
    }

    public void getDataList() {
        if ("0".equals(status)) {
        } else {
        }
        RequestUtils.get().url("/api/v1/account/findMyDealOtcList")
                .addParams("cid", cid)
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .addParams("status", status)
                .build()
                .compose(this.<BuyDetailBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<BuyDetailBean>() {
                    @Override
                    public void onCallBackNext(BuyDetailBean bean) throws JSONException {
                        // This fixes the page count before the range check below. For 0 records
                        // both values are 0, so page 1 exceeds it and load-more is turned off.
                        totalCount = bean.getTotalCount();
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize += 1;
                        }
                        sr_refresh.setRefreshing(false);
                        sr_refresh.setEnabled(true);
                        // page is still the page just requested here. With 3 pages, a response to
                        // page 4 disables load-more.
                        if (page > totalPageSize) {
                            otcCoinAdapter.setEnableLoadMore(false);
                        } else {
                            otcCoinAdapter.setEnableLoadMore(true);
                        }
                        List<BuyDetailBean.DataBean> data = bean.getData();
                        for (BuyDetailBean.DataBean dataBean : data) {
                            dataBean.setCoinUrl(coinUrl);
                            dataBean.setCoinName(coinName);
                        }
                        // On a refresh, the adapter gets the new rows and dataList is emptied
                        // before the shared addAll below. Otherwise both lists have the page
                        // appended.
                        if (isRefresh) {
                            page = 1;
                            otcCoinAdapter.setNewData(data);
                            dataList.clear();
                        } else {
                            otcCoinAdapter.addData(data);
                        }
                        dataList.addAll(data);
                        // An empty page attaches the no-data view to the RecyclerView's parent.
                        if (data.size() <= 0) {
                            otcCoinAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rv_public_recyclerview.getParent());
                        }
                        // When fewer records exist than one page holds, load-more is switched off.
                        // Otherwise loadMoreComplete lets the next scroll to the end trigger
                        // another request.
                        if (totalCount < pageSize) {
                            otcCoinAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            otcCoinAdapter.loadMoreComplete();
                        }
                        // After a refresh, page becomes 2, so the next load-more asks for the
                        // following page.
                        page++;
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        sr_refresh.setRefreshing(false);
                        DialogUtils.dismissDialogLoading();
                        if (!isRefresh) {
                            otcCoinAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        sr_refresh.setRefreshing(false);
                        DialogUtils.dismissDialogLoading();
                        if (!isRefresh) {
                            otcCoinAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        if (page > totalPageSize) {
            otcCoinAdapter.loadMoreEnd(false);
        } else {
            isRefresh = false;
            getDataList();
        }
    }

    /**
     * Runs on the main thread. Only refreshList 0 reloads the list, and removeStickyEvent drops
     * this event if it was posted sticky so it is not delivered again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateOrderDetail(UpdateDetail openLogin) {
        if (openLogin.getRefreshList() == 0) {
            this.onRefresh();
        }
        EventBus.getDefault().removeStickyEvent(openLogin);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
