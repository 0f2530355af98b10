/*
 * Shows a paged list of withdrawal records for one coin id and lets the user cancel a record.
 * initData creates the record list, and initAdapter hands that list to the adapter and wires
 * pull-to-refresh, load-more and the per-row cancel click before the first coinOut call. coinOut
 * requests page `page`, recomputes the page count, replaces or appends rows depending on
 * isRefresh, and advances page on success. onLoadMoreRequested stops once page passes
 * totalPageSize. A confirmed cancel posts to the server and, on success, only marks that row as
 * status 4 locally.
 */
package treex.ex.my.activity.property;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.bean.CodeMsgBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;
import treex.ex.my.activity.property.adapter.TakeRecordAdaptter;
import treex.ex.my.activity.property.bean.TakeRecordBean;

/**
 *  提币记录
 */
@Route(path = "/my/activity/TakeRecordActivity")
public class TakeRecordActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_take_record_list)
    RecyclerView rvTakeRecordList;

    @BindView(R.id.sr_SwipeRefreshLayout)
    SwipeRefreshLayout srSwipeRefreshLayout;

    TakeRecordAdaptter takeAdaptter;

    /**
     * The same instance the adapter displays. It is changed in place and followed by
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    private List<TakeRecordBean.DataBean> mRecordList;

    /**
     * The next page to request, counted from 1. Pull-to-refresh resets it to 1, and it is
     * incremented only after a successful coinOut.
     */
    private int page = 1;
    private int pageSize = 10;
    private int totalPageSize;//总页数
    private int totalCount;//总条数
    /**
     * When true, the next successful response replaces the list instead of appending to it.
     * Pull-to-refresh sets it, and only load-more clears it.
     */
    private boolean isRefresh = false;
    /**
     * Filled from the "id" intent extra and sent to the server as the symbol parameter.
     */
    @Autowired
    int id;



    @Override
    protected int getLayoutId() {
        return R.layout.my_activity_take_record;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.mine_take_record));
    }

    @Override
    protected void initData() {
        // Must exist before initAdapter, which passes this very list to the adapter.
        mRecordList = new LinkedList<>();
        initAdapter();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        srSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        srSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from the first page and makes coinOut replace the rows rather than
                // append them.
                isRefresh = true;
                page=1;
                coinOut();
            }
        });
        rvTakeRecordList.setLayoutManager(new LinearLayoutManager(this));
        takeAdaptter = new TakeRecordAdaptter(mRecordList);
        // The loading layout stays up while the list is empty; coinOut or onCoinOutFailed swaps in
        // the no-data layout if nothing arrives.
        takeAdaptter.setEmptyView(R.layout.layout_loading_view, (ViewGroup) rvTakeRecordList.getParent());
        //设置item间距
        rvTakeRecordList.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.
                dp2px(this, 10.0F), 5734));
        rvTakeRecordList.setAdapter(takeAdaptter);
        //加载更多
        takeAdaptter.setOnLoadMoreListener(this, rvTakeRecordList);
        // Fires for child views that the adapter registers with addOnClickListener, which here is
        // the row's cancel view. The record's server id is used for the request, and the position
        // is used to update the row afterwards.
        takeAdaptter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Dialog(getString(R.string.my_alert_cancle),getString(R.string.alert_cancle_title), mRecordList.get(position).getId(),position);
            }
        });
        // Initial load: isRefresh is still false, so the first page is appended to the empty list.
        coinOut();
    }

    /**
     * The negative button only dismisses the dialog. The positive button shows the loading dialog
     * and calls cancelWithdraw, which dismisses it on every outcome.
     */
    private void Dialog(String string, String string1, int id, int position){
        new AlertDialog.Builder(this)
            .setTitle(string)
                .setMessage(string1)
                    .setNegativeButton(getText(R.string.login_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(getText(R.string.trading_confirm), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DialogUtils.showDialogLoading(TakeRecordActivity.this);
                cancelWithdraw(String.valueOf(id), position);
            }
        }).create()
                        .show();
    }

    /**
     * 撤销订单
     */
    public void cancelWithdraw(String id, int position) {
        // The subscription is bound to the activity's DESTROY event. On success the row is not
        // reloaded from the server; its status is simply set to 4, which the adapter draws as
        // revoked.
        RequestUtils.post()
                .url("/api/v1/account/cancelWithdraw")
                .addParams("id", id)
                .build()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<CodeMsgBean>() {
                    @Override
                    public void onCallBackNext(CodeMsgBean codeMsgBean) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.mine_revocation_succeed));
                        mRecordList.get(position).setStatus(4);
                        takeAdaptter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        DialogUtils.dismissDialogLoading();
                        showToast(getString(R.string.net_error));
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String s) {
                        DialogUtils.dismissDialogLoading();
                        showToast(s);

                    }
                });

    }

    /**
     * 提币记录
     */
    public void coinOut() {
        // Sends the coin id, current page and page size, all as strings. The response is ignored
        // once the activity is destroyed.
        RequestUtils.get()
                //币种
                .addParams("symbol", id + "")
                //分页页码
                .addParams("page", page + "")
                //每页条数
                .addParams("pageSize", pageSize + "")
                .url("/api/v1/account/coinOut")
                .build()
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<TakeRecordBean>() {
                    @Override
                    public void onCallBackNext(TakeRecordBean takeRecordBean) throws JSONException {
                        totalCount = 0;
                        totalCount = takeRecordBean.getTotalCount();
                        // Ceiling division. For example, 23 records at 10 per page gives 23 / 10 =
                        // 2, and the remainder 3 raises it to 3 pages.
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize++;
                        }
                        srSwipeRefreshLayout.setRefreshing(false);
                        // Re-enables pull-to-refresh after a successful response.
                        srSwipeRefreshLayout.setEnabled(true);
                        takeAdaptter.loadMoreEnd(false);
                        // Refresh replaces the whole list. Load-more and the initial load append
                        // this page to it.
                        if (isRefresh) {
                            mRecordList.clear();
                            mRecordList.addAll(takeRecordBean.getData());
                            takeAdaptter.notifyDataSetChanged();
                        } else {
                            mRecordList.addAll(takeRecordBean.getData());
                            takeAdaptter.notifyDataSetChanged();
                        }
                        // The no-data layout replaces the loading layout only if the list is still
                        // empty after the update.
                        if (mRecordList.size() <= 0) {
                            takeAdaptter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvTakeRecordList.getParent());
                        }

                        // When there are fewer than 8 records in total, the adapter is asked to
                        // turn load-more off if the rows don't fill the screen. Otherwise this
                        // load-more round is finished normally.
                        if (totalCount < 8) {
                            takeAdaptter.disableLoadMoreIfNotFullPage(rvTakeRecordList);
                        } else {
                            takeAdaptter.loadMoreComplete();
                        }

                        // page advances only on success, so a failed request is retried with the
                        // same page.
                        page++;
                    }

                    @Override
                    public void onCallBackError(Throwable throwable) {
                        // Both failure paths reset the refresh and load-more states the same way;
                        // they differ only in the toast shown.
                        onCoinOutFailed();
                        showToast(getString(R.string.net_error));

                    }


                    @Override
                    public void onCallbackErrorWithMsg(String s) {
                        onCoinOutFailed();
                        showToast(s);
                    }
                });
    }

    /**
     * Ends the refresh and load-more states after a failed record request.
     */
    private void onCoinOutFailed() {
        // Stops the spinner and marks the load-more as failed. page is left unchanged, so the next
        // attempt asks for the same page.
        srSwipeRefreshLayout.setRefreshing(false);
        takeAdaptter.loadMoreFail();
        if (mRecordList.size() <= 0) {
            takeAdaptter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rvTakeRecordList.getParent());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // page already holds the next page to fetch. With 3 pages, for example, page becomes 4
        // after page 3 succeeds, so 4 > 3 ends loading.
        if (page > totalPageSize) {
            takeAdaptter.loadMoreEnd(false);
        } else {
            // Clears a leftover refresh flag so this page is appended rather than replacing the
            // list.
            isRefresh = false;
            coinOut();

        }
    }
}
