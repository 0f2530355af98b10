/*
 * Shows a paged list of transfer records fetched from /api/account/v1/interesttransfer/history,
 * filtered by a type and an optional start and end date chosen through pickers. search reads the
 * filters from the on-screen text views and sends page and pageSize. Its callback either replaces
 * the list when isRefresh is set or appends to it, and then advances page. Pull-to-refresh and the
 * search button reset page to 1 and set isRefresh. Scrolling to the list end calls
 * onLoadMoreRequested, which stops once page passes totalPageSize.
 */
package treex.ex.my.activity.assets.trade;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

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

@Route(path = "/my/assert/TurnTradeRecordActivity")
public class TurnTradeRecordActivity extends BaseAppCompatActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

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
    TextView tv_search;

    @BindView(R.id.sr_refresh)
    SwipeRefreshLayout sr_refresh;

    @BindView(R.id.rv_list)
    RecyclerView rv_list;

    private TurnTradeRecordAdapter adapter;

    private List<TurnRecorderBean> dataList = new ArrayList<>();

    /**
     * Decides whether the search callback replaces or appends the data, and whether a failure is
     * reported to the load-more footer.
     */
    private boolean isRefresh = false;

    /**
     * The next page to request, counted from 1; it is incremented after every successful response
     * and reset to 1 by refresh and search.
     */
    private int page = 1;

    private int pageSize = 15;

    /**
     * Page count derived from totalCount in the callback; it stays zero until the first response,
     * so a load-more request before then ends at once.
     */
    private int totalPageSize;

    private int totalCount;

    @Autowired
    String type;

    /**
     * One date picker serves both the start and end fields, and the view passed to show decides
     * which field receives the chosen date.
     */
    private TimePickerView pvStartTime;

    private OptionsPickerView pvOptions;

    @Override
    protected int getLayoutId() {
        return R.layout.my_assert_each_other_record;
    }



    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        adapter = new TurnTradeRecordAdapter();
        // The adapter calls onLoadMoreRequested when rv_list scrolls to its load-more footer.
        adapter.setOnLoadMoreListener(this, rv_list);
        // The spacing is converted from 10dp to pixels so the gaps scale with screen density.
        SpacesItemDecoration itemDecoration = new SpacesItemDecoration(1,
                DensityUtils.dp2px(this, 10),
                5734);
        rv_list.addItemDecoration(itemDecoration);
        rv_list.setLayoutManager(manager);
        rv_list.setAdapter(adapter);
        // Keeps the load-more footer from firing while the items do not fill the screen.
        adapter.disableLoadMoreIfNotFullPage();
        adapter.setEmptyView(R.layout.empty_view_no_data);
        sr_refresh.setOnRefreshListener(this);
        sr_refresh.setColorSchemeResources(R.color.colorAccent);
        sr_refresh.setRefreshing(false);
        // This is the initial load: isRefresh is still false and page is 1, so the first response
        // is appended to the empty adapter.
        search();
    }

    @OnClick({R.id.ll_to_type, R.id.ll_to_start_time, R.id.ll_to_end_time, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_to_type:
                pvOptions.show();
                break;
            case R.id.ll_to_start_time:
                pvStartTime.show(view);
                break;
            case R.id.ll_to_end_time:
                pvStartTime.show(view);
                break;
            case R.id.tv_search:
                // Resetting page and flagging a refresh makes the response replace the list
                // instead of being appended to it.
                isRefresh = true;
                page = 1;
                search();
                break;
            default:
        }
    }

    @Override
    protected void initView() {
        setTitle(getString(R.string.trun_trade_record));
        initOption();
        initTimePicker();
    }


    /**
     * Two fixed options; the chosen label is shown in tv_type and mapped to type by comparing it
     * with the first option's string.
     */
    private void initOption() {
        final List<String> options1Items = new ArrayList<>();
        options1Items.add(getString(R.string.trade_to_i));
        options1Items.add(getString(R.string.i_to_turn));
        //条件选择器
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String typeName = options1Items.get(options1);
                tv_type.setText(typeName);
                // For example, choosing the first entry (index 0) yields type "0", and any other
                // entry yields "1".
                if (getString(R.string.trade_to_i).equals(typeName)) {
                    type = "0";
                } else {
                    type = "1";
                }
            }
        })
                .build();

        pvOptions.setPicker(options1Items);
    }

    private void initTimePicker() {
        //时间选择器
        pvStartTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // v is the view that was passed to show, so the start row writes tv_start_time and
                // any other view writes tv_end_time.
                if (v.getId() == R.id.ll_to_start_time) {
                    tv_start_time.setText(DateUtil.format(date));
                } else {
                    tv_end_time.setText(DateUtil.format(date));
                }
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                // 默认是 "年月日时分秒"，false 隐藏 年月日时分秒
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true) //默认设置false ，内部实现将DecorView 作为它的父控件。
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                })
                .build();

        // The dialog comes from the dialog mode enabled above, and the null check skips the layout
        // changes if none is returned.
        Dialog mDialog = pvStartTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            // Zero side margins let the picker span the full width of the screen.
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvStartTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom
                dialogWindow.setDimAmount(0.1f);//设置灰度
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts again from the first page and replaces the list.
        page = 1;
        isRefresh = true;
        search();
    }


    @Override
    public void onLoadMoreRequested() {
        // page already points at the next page to fetch, so a value above totalPageSize means
        // every page has loaded. For example, totalCount 31 gives 3 pages, and after three loads
        // page is 4.
        if (page > totalPageSize) {
            adapter.loadMoreEnd(false);
        } else {
            // Clearing isRefresh makes the response append instead of replace.
            isRefresh = false;
            search();
        }
    }

    /**
     * The filters are read from the text views, so a date only takes effect once the picker has
     * written it there.
     */
    public void search() {
        // 开始时间
        String beginDate = tv_start_time.getText().toString();
        // 结束时间
        String endDate = tv_end_time.getText().toString();
        // Text that is not a valid date is sent as an empty string, and the refresh spinner is
        // stopped as well.
        if (!DateUtil.isValidDate(beginDate)) {
            beginDate = "";
            sr_refresh.setRefreshing(false);
        }
        if (!DateUtil.isValidDate(endDate)) {
            endDate = "";
            sr_refresh.setRefreshing(false);
        }
        // The button stays disabled until a callback re-enables it, so it cannot start a second
        // search while one is in flight.
        tv_search.setEnabled(false);
        // loading
        DialogUtils.showDialogLoading(this);
        Observable observable = RequestUtils.get().
                addParams("type", type).
                addParams("beginDate", beginDate).
                addParams("endDate", endDate).
                addParams("page", page + "").
                addParams("pageSize", pageSize + "").
                url("/api/account/v1/interesttransfer/history").
                build();
        observable
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<TurnRecorderBean>() {
                    @Override
                    public void onCallBackNext(TurnRecorderBean bean) {
                        totalCount = bean.getTotalCount();
                        // Ceiling division: totalCount 31 with pageSize 15 gives 2, plus 1 for the
                        // remainder, so 3 pages.
                        totalPageSize = totalCount / pageSize;
                        if (totalCount % pageSize > 0) {
                            totalPageSize++;
                        }
                        sr_refresh.setRefreshing(false);
                        sr_refresh.setEnabled(true);
                        // This runs before page is incremented. For example, with page 3 of 3,
                        // load more stays enabled, and the next onLoadMoreRequested sees page 4
                        // and ends it.
                        if (page > totalPageSize) {
                            adapter.setEnableLoadMore(false);
                        } else {
                            adapter.setEnableLoadMore(true);
                        }
                        if (isRefresh) {
                            page = 1;
                            adapter.setNewData(bean.getData());
                        } else {
                            adapter.addData(bean.getData());
                        }

                        // An empty page reattaches the empty view to the list's parent.
                        if (bean.getData().size() <= 0) {
                            adapter.setEmptyView(R.layout.empty_view_no_data, (ViewGroup) rv_list.getParent());
                        }
                        // Small result sets turn the footer off when the items do not fill the
                        // screen; otherwise the footer is reset to wait for the next scroll.
                        if (totalCount < 10) {
                            adapter.disableLoadMoreIfNotFullPage(rv_list);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        // page advances only after a successful response, so a failed load retries
                        // the same page.
                        ++page;
                        // 关闭loading
                        DialogUtils.dismissDialogLoading();
                        tv_search.setEnabled(true);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        sr_refresh.setRefreshing(false);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        // 关闭loading
                        DialogUtils.dismissDialogLoading();
                        tv_search.setEnabled(true);
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        // Does the same cleanup as onCallBackError, but shows the message first.
                        showToast(msg);
                        sr_refresh.setRefreshing(false);
                        if (!isRefresh) {
                            adapter.loadMoreFail();
                        }
                        DialogUtils.dismissDialogLoading();
                        tv_search.setEnabled(true);
                    }
                });
    }

}
