/*
 * Screen at the /partner/PartnerTotalActivity route that shows a partner count and a list of
 * per-coin totals. initData connects the RecyclerView to a PartnerAdapter built on mData and then
 * fetches. Pull-to-refresh calls the same getData. A successful response replaces the contents of
 * mData and notifies the adapter. Both error callbacks hide the loading dialog and stop the
 * refresh spinner, and load-more requests do nothing.
 */
package treex.ex.my.activity.partner;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;

@Route(path = "/partner/PartnerTotalActivity")
public class PartnerTotalActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.tv_total_person)
    TextView tvTotalPerson;
    @BindView(R.id.rv_list)
    RecyclerView recyclerView;
    @BindView(R.id.sr_SwipeRefreshLayout)
    SwipeRefreshLayout srSwipeRefreshLayout;
    /**
     * The adapter is built on this same list, so getData clears and refills it in place rather
     * than assigning a new list.
     */
    private List<PartnerBean.DataBean.ListBean> mData = new ArrayList<>();
    private PartnerAdapter partnerAdapter;

    @Override
    protected void initView() {
        setTitle(getString(R.string.my_partener));
    }

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        partnerAdapter = new PartnerAdapter(R.layout.item_partner_total, mData);
        recyclerView.setAdapter(partnerAdapter);
        recyclerView.addItemDecoration(new SpacesItemDecoration(1, DensityUtils.dp2px(this, 10f), 5734));
        recyclerView.setLayoutManager(linearLayoutManager);
        // setEmptyView with a layout id inflates against the bound RecyclerView, so
        // bindToRecyclerView must run before it.
        partnerAdapter.bindToRecyclerView(recyclerView);
        partnerAdapter.setEmptyView(R.layout.empty_view_no_data);
        partnerAdapter.disableLoadMoreIfNotFullPage(); //检查是否满屏
        srSwipeRefreshLayout.setOnRefreshListener(this);
        srSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        getData();
    }

    /**
     * Nothing is loaded here; the list is only refreshed as a whole by getData.
     */
    @Override
    public void onLoadMoreRequested() {
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Used both for the first load and for pull-to-refresh; it sends no paging parameter, so each
     * call replaces everything shown.
     */
    private void getData() {
        // Dismissed in onCallBackNext, onCallBackError and onCallbackErrorWithMsg.
        DialogUtils.showDialogLoading(this);
        RequestUtils.get().url("/api/account/v2/global/getCount")
                .build()
                .subscribe(new StringCallBack<PartnerBean>() {
                    @Override
                    public void onCallBackNext(PartnerBean string) {
                        // Clearing before addAll makes a refresh replace the rows instead of
                        // appending duplicates.
                        if (mData.size() > 0) {
                            mData.clear();
                        }
                        // The count gets a suffix, e.g. a count of 12 is shown as "12人".
                        tvTotalPerson.setText(string.getData().getCount() + "人");
                        mData.addAll(string.getData().getList());
                        partnerAdapter.notifyDataSetChanged();
                        srSwipeRefreshLayout.setRefreshing(false);
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // On error, mData and the count text keep their previous values; only the
                        // spinner and the dialog are reset.
                        srSwipeRefreshLayout.setRefreshing(false);
                        DialogUtils.dismissDialogLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String string) {
                        DialogUtils.dismissDialogLoading();
                        srSwipeRefreshLayout.setRefreshing(false);
                        showToast(string);
                    }
                });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_partner_total;
    }
}
