/*
 * Shows the user's own OTC orders for one coin id and status as a paged list, with
 * pull-to-refresh, load-more and cancelling of single rows. initData reads the arguments, wires
 * the adapter and makes the first request. Later loads come from onRefresh, which restarts at page
 * 1, or from onLoadMoreRequested, which appends the next page. getDataList shares page,
 * totalPageSize and isRefresh with those paths and keeps dataList in step with the adapter rows,
 * so a child click can find its order by position. A confirmed cancel posts the order id and
 * removes that row on success.
 */
package treex.ex.otc.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.List;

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
import treex.ex.otc.adapter.OtcAdRecordAdapter;
import treex.ex.otc.bean.AdRecordeBean;

public class OtcAdOrderRecordFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_public_recyclerview)
    RecyclerView rv_public_recyclerview;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout sr_refresh;

    /**
     * Holds the same rows as the adapter, in the same order. The child-click handler indexes it
     * with the adapter position, and submit searches it to find the row to remove.
     */
    private List<AdRecordeBean.DataBean> dataList = new ArrayList<>();

    private OtcAdRecordAdapter otcCoinAdapter;
    /**
     * totalCount comes from the latest response, and totalPageSize is derived from it: for
     * example, 23 orders at 10 per page give 3 pages.
     */
    private int totalCount;
    private int totalPageSize;
    String cid = "";
    String status = "";
    String coinUrl = "";
    String coinName;
    /**
     * True while the current request came from onRefresh, so its response replaces the rows
     * instead of appending them; onLoadMoreRequested sets it back to false.
     */
    private boolean isRefresh = false;
    /**
     * The next page to request, starting at 1; each successful response moves it forward by one.
     */
    private int page = 1;
    private int pageSize = 10;

    /**
     * isInit is true only between initView and onDestroyView; isLoad records that a refresh
     * triggered by visibility has run.
     */
    protected boolean isInit = false;
    protected boolean isLoad = false;
    List<SessionBean> sessionBeen;
    private SessionBean bean;


    /**
     * Keys left out of the bundle read back as null in initData, so this overload leaves coinUrl
     * and coinName null rather than empty.
     */
    public static OtcAdOrderRecordFragment create(String cid, String status) {
        OtcAdOrderRecordFragment fragment = new OtcAdOrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static OtcAdOrderRecordFragment create(String cid, String status, String coinUrl, String coinName) {
        OtcAdOrderRecordFragment fragment = new OtcAdOrderRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid", cid);
        bundle.putString("status", status);
        bundle.putString("coinUrl", coinUrl);
        bundle.putString("coinName", coinName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.public_no_toolbar_recyclerview_fresh;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset here so that a later visibility change does not start a load once the views are
        // gone.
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

    private void isCanLoadData() {
        // Visibility hints can arrive before initView has run; with no views to load into, the
        // call is ignored.
        if (!isInit) {
            return;
        }

        // Each time the fragment becomes visible, the list starts again from page 1.
        if (getUserVisibleHint() ) {
            onRefresh();
            isLoad = true;
        } else {
            if (isLoad) {
            }
        }
    }


    @Override
    public void onRefresh() {
        // page is reset before the request so that getDataList asks for the first page, and
        // isRefresh makes the response replace the rows instead of appending them.
        isRefresh = true;
        page = 1;
        getDataList();
    }


    @Override
    protected void initData() {
        // The first stored session, if there is one, goes to the adapter; with no stored session
        // an empty SessionBean is used.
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
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        this.otcCoinAdapter = new OtcAdRecordAdapter(R.layout.item_otc_ad_order_record, new ArrayList<AdRecordeBean.DataBean>());
        otcCoinAdapter.setBean(bean);
        // Attaching load-more to the RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        otcCoinAdapter.setOnLoadMoreListener(this, rv_public_recyclerview);
        rv_public_recyclerview.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(mContext, 10),
                5734));
        rv_public_recyclerview.setLayoutManager(manager);
        rv_public_recyclerview.setAdapter(otcCoinAdapter);

        // The list has no rows until the first response arrives, so load-more is switched off
        // here; getDataList turns it back on while pages remain.
        otcCoinAdapter.disableLoadMoreIfNotFullPage();
        // set the empty view
        otcCoinAdapter.setEmptyView(R.layout.empty_view_no_data);
        sr_refresh.setOnRefreshListener(this);
        sr_refresh.setColorSchemeResources(R.color.colorAccent);
        this.sr_refresh.setRefreshing(false);

        rv_public_recyclerview.setAdapter(otcCoinAdapter);
        otcCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        otcCoinAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                // dataList.get(position) depends on dataList holding the same rows as the adapter,
                // in the same order.
                Dialog(getString(R.string.alert_cancle_title), getString(R.string.cancel_content_otc), dataList.get(position), position);
            }
        });
        //第一次进来时刷新一下
        getDataList();
    }

    /**
     * The confirm button cancels the order captured when the dialog is built, not whatever is at
     * the given position when it is clicked.
     */
    private void Dialog(String title, String message, final AdRecordeBean.DataBean bean, final int position) {
        // Cancel only dismisses the dialog. Confirm calls submit and then dismisses it, and the
        // request carries on after the dialog has closed.
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })

                .setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //点击"确认"后的操作
                        submit(bean, position);
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void submit(final AdRecordeBean.DataBean bean, final int position) {
        // Posts the order id to the cancel endpoint. The subscription is disposed when the
        // fragment is destroyed, so no callback runs after that.
        RequestUtils.post()
                .url("/api/v1/account/cancelMyOtcOrder")
                .addParams("id", bean.getId() + "")
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<AdRecordeBean>() {
                    @Override
                    public void onCallBackNext(AdRecordeBean str) throws JSONException {
                        showToast(getString(R.string.cancel_succ));
                        // The row is found by equality with the captured bean rather than by
                        // position, because rows can shift between opening the dialog and the
                        // response. If the order is no longer listed, nothing is removed.
                        int index = dataList.indexOf(bean);
                        if (index >= 0) {
                            dataList.remove(index);
                            // Both lists are trimmed at the same index to keep them aligned, and
                            // notifyItemRemoved animates only that one row.
                            otcCoinAdapter.getData().remove(index);
                            otcCoinAdapter.notifyItemRemoved(index);
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // The error message carries a server code. Codes 2, 3 and 5 each show
                        // their own string, and any other code shows the generic network error.
                        switch (e.getMessage()){
                            case "2":
                                showToast(getString(R.string.has_destory));
                                break;
                            case "3":
                                showToast(getString(R.string.has_dealing_order));
                                break;
                            case "5":
                                showToast(getString(R.string.assert_error));
                                break;
                            default:
                                showToast(getString(R.string.net_error));
                        }

                    }

                    @Override
                    public void onCallbackErrorWithMsg( String msg) {
                        showToast(msg);
                    }
                });
    }


    /**
     * Requests page number page, of size pageSize, for the current cid and status. Refresh and
     * load-more both come through here, and isRefresh tells them apart.
     */
    public void getDataList() {
        if ("0".equals(status)) {
        } else {
        }
        RequestUtils.get()
                .url("/api/v1/listMyOtcOrders")
                .addParams("cid", cid)
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .addParams("status", status)
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<AdRecordeBean>() {
                    @Override
                    public void onCallBackNext(AdRecordeBean bean) throws JSONException {
                        totalCount = bean.getTotalCount();
                        // This is ceiling division. With 23 orders, 23/10 gives 2, and the
                        // remainder 3 adds one more, so totalPageSize is 3; with 20 orders it
                        // stays at exactly 2.
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize += 1;
                        }
                        sr_refresh.setRefreshing(false);
                        sr_refresh.setEnabled(true);
                        // This check uses the page just fetched, before the page++ below. With 3
                        // pages, fetching page 3 keeps load-more on; the next onLoadMoreRequested
                        // then sees 4 > 3 and ends loading.
                        if (page > totalPageSize) {
                            otcCoinAdapter.setEnableLoadMore(false);
                        } else {
                            otcCoinAdapter.setEnableLoadMore(true);
                        }
                        List<AdRecordeBean.DataBean> data = bean.getData();
                        //设置相关属性
                        for (AdRecordeBean.DataBean item : data) {
                            item.setCoinUrl(coinUrl);
                            item.setCoinName(coinName);
                        }
                        //刷新
                        if (isRefresh) {
                            page = 1;
                            otcCoinAdapter.setNewData(data);
                            dataList.clear();
                        } else {
                            otcCoinAdapter.addData(data);
                        }
                        dataList.addAll(data);
                        // An empty page sets the empty view again, this time inside the
                        // RecyclerView's parent.
                        if (data.size() <= 0) {
                            otcCoinAdapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rv_public_recyclerview.getParent());
                        }

                        // The threshold is the literal 10, so it does not follow pageSize. Below
                        // it, load-more is turned off if the rows do not fill the screen;
                        // otherwise the footer is reset for the next page.
                        if (totalCount < 10) {
                            otcCoinAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            otcCoinAdapter.loadMoreComplete();
                        }
                        // page moves forward after every successful response, including a refresh,
                        // so the first load-more after a refresh asks for page 2.
                        page++;
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        showToast(getString(R.string.net_error));
                        sr_refresh.setRefreshing(false);
                        // A failed refresh only stops the spinner; a failed load-more also marks
                        // the footer as failed.
                        if (!isRefresh) {
                            otcCoinAdapter.loadMoreFail();
                        }
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg( String msg) {
                        showToast(msg);
                        sr_refresh.setRefreshing(false);
                        if (!isRefresh) {
                            otcCoinAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // Once page has passed the last page, the footer shows that the end was reached instead of
        // sending another request; passing false keeps that end footer visible.
        if (page > totalPageSize) {
            otcCoinAdapter.loadMoreEnd(false);
        } else {
            // isRefresh is cleared so that the response appends rows instead of replacing them.
            isRefresh = false;
            getDataList();
        }
    }

}
