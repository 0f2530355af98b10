/*
 * Shows a paged list of interest records that can be filtered by a start and an end date. initData
 * sets up the date picker, the list adapter and pull-to-refresh, then runs search once. search
 * posts the dates and the page number to the record endpoint. Its callbacks compute the page
 * count, then either replace or append the adapter data, and they re-enable the search button. The
 * fields page, isRefresh and totalPageSize are shared by the search button, pull-to-refresh and
 * load-more, and each of those paths sets them before it calls search.
 */
package treex.ex.my.activity.interest;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseAppCompatActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.DensityUtils;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SpacesItemDecoration;

@Route(path = "/interest/InterestRecordActivity")
public class InterestRecordActivity extends BaseAppCompatActivity
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.ll_to_type)
    LinearLayout ll_to_type;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.ll_to_start_time)
    LinearLayout ll_to_start_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.ll_to_end_time)
    LinearLayout ll_to_end_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_search)
    Button tv_search;
    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout sr_refresh;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    /**
     * Recomputed from totalCount on every successful response, and read by load-more to decide
     * whether another request is needed.
     */
    private int totalPageSize;
    private int totalCount;
    private List<InterestRecordBean.DataBean> dataList = new ArrayList<>();
    private InterestRecordAdapter adapter;
    /**
     * Chooses between replacing and appending the list when a response arrives. The search button
     * and pull-to-refresh set it to true, and only onLoadMoreRequested sets it back to false.
     */
    private boolean isRefresh = false;

    /**
     * The next page to request. It starts at 1, goes back to 1 on refresh or search, and rises by
     * one after each successful response.
     */
    private int page = 1;
    private int pageSize = 15;

    private TimePickerView pvStartTime, pvEndTime;//选择器

    @OnClick({R.id.ll_to_type, R.id.ll_to_start_time, R.id.ll_to_end_time,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_type:
                break;
            case R.id.ll_to_start_time:
                // The one shared picker is shown with the clicked view, and its select listener
                // uses that view's id to decide which date field to fill.
                pvStartTime.show(view);
                break;
            case R.id.ll_to_end_time:
                // Reuses the same picker. The end-time row's id sends the chosen date to
                // tv_end_time in onTimeSelect.
                pvStartTime.show(view);
                break;
            case R.id.tv_search:
                // A new search starts again from page 1 in replace mode, so earlier results are
                // dropped rather than added to.
                isRefresh = true;
                page = 1;
                search();
                break;
        }
    }

    /**
     * 搜索
     */
    private void search() {
        String startTime = tv_start_time.getText().toString();
        String endTime = tv_end_time.getText().toString();
        // A field that does not hold a valid date is sent as an empty string instead of its
        // display text, and any running refresh spinner is stopped.
        if (!DateUtil.isValidDate(startTime)) {
            startTime = "";
            sr_refresh.setRefreshing(false);
        }
        if (!DateUtil.isValidDate(endTime)) {
            endTime = "";
            sr_refresh.setRefreshing(false);
        }

        // The button stays disabled and the loading dialog stays shown until one of the three
        // callbacks below runs, which blocks overlapping searches started from the button.
        tv_search.setEnabled(false);
        DialogUtils.showDialogLoading(this);

        RequestUtils
                .post()
                .addParams("startDate", startTime)
                .addParams("endDate", endTime)
                .addParams("page", page + "")
                .addParams("pageSize", pageSize + "")
                .url("/api/account/v2/bear/findRecord")
                .build().subscribe(new StringCallBack<InterestRecordBean>() {
            @Override
            public void onCallBackNext(InterestRecordBean result) {
                totalCount = result.getTotalCount();
                // Integer ceiling of totalCount / pageSize: for example 31 records with pageSize
                // 15 gives 2, the remainder 1 adds one, so the result is 3 pages. With 0 records
                // it gives 0 pages.
                totalPageSize = totalCount / pageSize;
                if (totalCount % pageSize > 0) {
                    totalPageSize += 1;
                }

                sr_refresh.setRefreshing(false);
                sr_refresh.setEnabled(true);
                // page has not been incremented yet here. With 0 records, page 1 > 0 turns
                // load-more off. With 3 pages, it stays on for pages 1 to 3.
                if (page > totalPageSize) {
                    adapter.setEnableLoadMore(false);
                } else {
                    adapter.setEnableLoadMore(true);
                }
                // Replace mode installs the new list, which also discards rows loaded earlier.
                // Append mode adds this page under the existing rows.
                if (isRefresh) {
                    page = 1;
                    adapter.setNewData(result.getData());
                } else {
                    adapter.addData(result.getData());
                }

                // The empty view is attached only when the returned page has no items. rv_list's
                // parent is used as the container.
                if (result.getData().size() <= 0) {
                    adapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup)
                            rv_list.getParent());
                }
                //总条数
                if (totalCount < 10) {
                    adapter.disableLoadMoreIfNotFullPage(rv_list);
                } else {
                    adapter.loadMoreComplete();
                }
                // Moves on to the next page only after a successful response, so a failed
                // load-more asks for the same page again.
                ++page;

                DialogUtils.dismissDialogLoading();
                tv_search.setEnabled(true);
            }

            @Override
            public void onCallBackError(Throwable ex) {
                sr_refresh.setRefreshing(false);
                // Load-more failure is reported only in append mode. A failed refresh just stops
                // the spinner.
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
                tv_search.setEnabled(true);
                DialogUtils.dismissDialogLoading();
            }

            @Override
            public void onCallbackErrorWithMsg(String msg) {
                // Same cleanup as onCallBackError, but the server's message is shown to the user
                // first.
                showToast(msg);
                sr_refresh.setRefreshing(false);
                if (!isRefresh) {
                    adapter.loadMoreFail();
                }
                tv_search.setEnabled(true);
                DialogUtils.dismissDialogLoading();
            }
        });
    }

    @Override
    public void onRefresh() {
        isRefresh = true;
        page = 1;
        search();
    }

    @Override
    public void onLoadMoreRequested() {
        // With 3 pages in total, requests run while page is 1, 2 or 3. After the third response
        // page becomes 4, and the adapter is told no more data follows.
        if (page > totalPageSize) {
            adapter.loadMoreEnd(false);
        } else {
            // Switches to append mode, so the response is added below the rows already shown.
            isRefresh = false;
            search();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_bear_interest_record;
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.bear_i_recoder));
    }

    @Override
    protected void initData() {

        // The picker must exist before any click on a date row, because onClick calls show on it.
        initTimePicker();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is created over the activity's dataList, which starts empty.
        adapter = new InterestRecordAdapter(dataList);

        //加载更多
        adapter.setOnLoadMoreListener(this, rv_list);
        rv_list.addItemDecoration(new SpacesItemDecoration(LinearLayoutManager.VERTICAL,
                DensityUtils.dp2px(this, 10), 0x1666));
        rv_list.setLayoutManager(linearLayoutManager);
        // 设置适配器
        rv_list.setAdapter(adapter);

        // The empty view and the load-more state are set before the first request returns, so the
        // list has defined states while it is still empty.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.empty_view_no_data);
        //刷新控制
        sr_refresh.setOnRefreshListener(this);
        sr_refresh.setColorSchemeResources(R.color.colorAccent);
        sr_refresh.setRefreshing(false);

        // The first load runs with isRefresh false and page 1, so page 1 is added to the empty
        // list.
        search();
    }

    /**
     * 初始化时间控件
     */
    private void initTimePicker() {

        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The id of the view passed to show decides the target field. Any view other than
                // the start-time row writes to the end date.
                if (v.getId() == R.id.ll_to_start_time) {
                    tv_start_time.setText(DateUtil.format(date));
                } else {
                    tv_end_time.setText(DateUtil.format(date));
                }
            }
        }).setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {

            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                /* 设置为true, 显示为对话框模式 */
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .build();

        // The dialog is adjusted only when dialog mode produced one. Its container fills the width
        // at the bottom, and the window slides in from the bottom with a light dim.
        Dialog mDialog = pvStartTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStartTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
    }

}
