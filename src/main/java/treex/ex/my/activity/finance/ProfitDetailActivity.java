/*
 * Shows a paged list of profit records for the id passed to the activity, filtered by optional
 * start and end dates chosen in a wheel date picker. Date changes, pull-to-refresh, the query
 * button and load-more all go through query(), which checks the range before getSearchData() sends
 * the shared page, start and end fields. Each request takes a sequence number, and only the newest
 * response updates the list, totals and page.
 */
package treex.ex.my.activity.finance;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.wheelpicker.DatePicker;
import cn.qqtheme.framework.wheelview.entity.DateEntity;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.widget.TextWatcherImpl;

/**
 * * @description : 财务都显示收益明细
 */
@Route(path = "/my/activity/ProfitDetailActivity")
public class ProfitDetailActivity extends BaseActivity {
    @BindView(R.id.start_date)
    EditText startDate;
    @BindView(R.id.end_date)
    EditText endDate;
    @BindView(R.id.profit_query)
    TextView profitQuery;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ProfitDetailAdapter mAdapter;
    private List<ProfitDetailBean.DataBean> entities;
    /**
     * Filled from the intent extra "id" by the ARouter injector and sent unchanged as the id
     * request parameter.
     */
    @Autowired
    String id;
    private String start = "";
    private String end = "";
    /**
     * One-based page sent to the server. Every reset path sets it to 1 before query(), load-more
     * adds one, and a failed load-more hands it back.
     */
    private int page = 1;
    /**
     * totalCount is the server's record count; totalPageSize counts records loaded so far, not
     * pages, and decides whether a load-more appends.
     */
    private int totalCount, totalPageSize;
    /**
     * Raised once per request; callbacks compare their captured value with it to tell whether a
     * newer request has started.
     */
    private int requestSeq;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_profit_detail;
    }

    @Override
    protected void initData() {
        setTitle(getString(R.string.profit_detail));

        // TYPE_NULL keeps the soft keyboard from opening, so the fields change only through the
        // date picker or the reset button.
        startDate.setInputType(InputType.TYPE_NULL);
        endDate.setInputType(InputType.TYPE_NULL);

        entities = new ArrayList<>();
        mAdapter = new ProfitDetailAdapter(entities);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id needs the adapter bound to the RecyclerView first, so this
        // call must stay before it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
        query();
    }

    @Override
    protected void initView() {
        startDate.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                page = 1;
                query();
            }
        });
        endDate.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                page = 1;
                query();
            }
        });

        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                query();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances before querying; if the request fails, endFailedSearch steps it back so
                // the next load-more asks for the same page.
                page = page + 1;
                query();
            }
        });
    }

    @OnClick({R.id.linear_start_date, R.id.start_date, R.id.linear_end_date, R.id.end_date, R.id.profit_reset, R.id.profit_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_start_date:
            case R.id.start_date:
                onYearMonthDay(0, startDate.getText().toString());
                break;
            case R.id.linear_end_date:
            case R.id.end_date:
                onYearMonthDay(1, endDate.getText().toString());
                break;
            case R.id.profit_reset:
                // Each setText goes through that field's text watcher, which resets the page and
                // queries, so no explicit query is made here.
                startDate.setText("");
                endDate.setText("");
                break;
            case R.id.profit_query:
                page = 1;
                query();
                break;
        }
    }

    private void query() {
        start = startDate.getText().toString();
        end = endDate.getText().toString();
        // Both dates are yyyy-MM-dd text with zero-padded month and day, so comparing the strings
        // compares the dates. An end earlier than the start sorts below it and is rejected.
        if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end) && end.compareTo(start) < 0) {
            // Clearing the end fires its text watcher, which runs query() again with an empty end,
            // so a request for the open-ended range is still sent before the error toast.
            endDate.setText("");
            end = endDate.getText().toString();
            showToast(getString(R.string.profit_query_error));
            return;
        }
        getSearchData();
    }

    private void getSearchData() {
        final int seq = ++requestSeq;
        RequestUtils.get()
                .url("/api/v2/account/finance/detail")
                .addParams("id", id)
                .addParams("startDate", start)
                .addParams("endDate", end)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "20")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<ProfitDetailBean>() {
                    @Override
                    public void onCallBackNext(ProfitDetailBean data) {
                        // A stale response only closes the load-more footer and is dropped, so a
                        // slow earlier page cannot overwrite results for a newer range.
                        if (seq != requestSeq) {
                            smartRefresh.finishLoadMore();
                            return;
                        }
                        smartRefresh.finishRefresh(1000);
                        totalCount = data.getTotalCount();
                        if (page == 1) {
                            totalPageSize = data.getData().size();
                            entities.clear();
                            entities.addAll(data.getData());
                            mAdapter.setNewData(entities);
                        } else {
                            // Example with totalCount 45 and 20 rows per page: page 1 sets the
                            // count to 20, page 2 adds 20 to make 40, and page 3 adds 5 to make
                            // 45. Page 4 finds 45 not below 45, so it marks no more data and shows
                            // the toast.
                            if (totalPageSize < totalCount) {
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize = totalPageSize + data.getData().size();
                                mAdapter.addData(data.getData());
                            } else {
                                smartRefresh.finishLoadMore(1000, true, true);
                                showToast(getString(R.string.no_more_data));
                            }
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        if (endFailedSearch(seq)) {
                            Throwable cause = e.getCause();
                            // Shows the exception's cause as text when there is one, otherwise the
                            // exception itself.
                            showToast((cause != null ? cause : e).toString());
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        if (endFailedSearch(seq)) {
                            showToast(msg);
                        }
                    }

                });

    }

    /**
     * Ends a failed query: refresh and load-more finish as failed, and the page advanced for a
     * load-more is handed back. A query a newer one has replaced only closes its footer, and
     * false is returned so that it shows nothing.
     */
    private boolean endFailedSearch(int seq) {
        if (seq != requestSeq) {
            smartRefresh.finishLoadMore();
            return false;
        }
        smartRefresh.finishRefresh(false);
        smartRefresh.finishLoadMore(1000, false, false);
        if (page > 1) {
            page--;
        }
        return true;
    }

    private void onYearMonthDay(final int type, String date) {
        DateEntity today = DateEntity.today();
        DatePicker picker = new DatePicker(this, 0);
        picker.setDefaultValue(today);
        picker.setRange(new DateEntity(2010, 1, 1), today);
        if (!TextUtils.isEmpty(date)) {
            // Expects the yyyy-MM-dd text the picker writes; it is split on '-' into year, month
            // and day to preselect the current value.
            String[] orderDate = date.split("\\-");
            picker.setDefaultValue(new DateEntity(Integer.valueOf(orderDate[0]), Integer.valueOf(orderDate[1]), Integer.valueOf(orderDate[2])));
        }
        picker.setOnDateSelectedListener((year, month, day) -> {
            // Pads to two digits, so month 3 and day 7 become 03 and 07, which the string
            // comparison in query() depends on.
            String month1 = month >= 10 ? String.valueOf(month) : "0" + month;
            String day1 = day >= 10 ? String.valueOf(day) : "0" + day;
            if (type == 0) {
                startDate.setText(year + "-" + month1 + "-" + day1);
            } else {
                endDate.setText(year + "-" + month1 + "-" + day1);
            }
        });
        picker.showAtBottom();
        picker.setTvTitle(type);
    }

}
