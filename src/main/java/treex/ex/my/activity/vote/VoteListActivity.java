/*
 * Shows the paged list of vote projects, a countdown to the vote's end, and its closing date.
 * initData builds the list and adapter. initView then wires refresh, load-more and item clicks and
 * issues the two requests, so it needs initData to have run first. getVoteData replaces the list
 * when page is 1, appends otherwise, and steps page back on failure. A Handler ticks the countdown
 * once a second from the seconds held in time. A type 2000 event from VoteListAdapter after a vote
 * reloads page 1, and the EventBus registration is made in onStart and removed in onDestroy.
 */
package treex.ex.my.activity.vote;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import treex.ex.GdproApplication;
import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.SharedPreferencesUtils;

@Route(path = "/my/activity/VoteListActivity")
public class VoteListActivity extends BaseActivity {

    @BindView(R.id.activity_end)
    TextView activityEnd;
    @BindView(R.id.activity_closed_date)
    TextView activityClosedDate;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private List<VoteListBean.DataBean> entities;
    private VoteListAdapter mAdapter;
    /**
     * The 1-based page of the current request. Load-more raises it before requesting, and the
     * error handlers lower it again.
     */
    private int page = 1;
    /**
     * totalCount is the server total. totalPageSize counts rows loaded so far and decides whether
     * a further page is appended.
     */
    private int totalCount, totalPageSize;//数据总条数,当前页面记录总条数
    /**
     * Seconds left until the vote ends, counted down by runnable.
     */
    private long time = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vote_list;
    }

    @Override
    protected void initData() {
        mToolbar.setVisibility(View.GONE);
        entities = new ArrayList<>();
        mAdapter = new VoteListAdapter(entities);
        mAdapter.setActivity(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding has to
        // come before it.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view_no_data);
    }

    @Override
    protected void initView() {
        // initEvent runs before the requests so its listeners exist when the first responses
        // arrive.
        initEvent();
        getVoteLatest();
        getVoteData();
    }

    /**
     * Type 2000 is what VoteListAdapter posts after a successful vote. The list is reloaded from
     * page 1, which replaces it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventVoteList(EventVoteList eventVoteList) {
        if (eventVoteList.getType()==2000){
            page = 1;
            getVoteData();
        }
        // Any sticky copy of the event is cleared whatever its type, so a later registration does
        // not receive it again.
        EventBus.getDefault().removeStickyEvent(eventVoteList);
    }

    private void initEvent() {
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getVoteData();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is advanced before the request. If the request fails, getVoteData steps it
                // back so the same page is retried.
                page = page + 1;
                getVoteData();
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter was built on entities, and setNewData passes that same list back in,
                // so addData appends to it too and position indexes entities directly.
                VoteListBean.DataBean bean = entities.get(position);
                // The article URL joins the H5 base, the bean's article id, and the saved
                // language, which defaults to cn.
                baseStartActivityWith("/common/WebPageLoading")
                        .withString("url", GdproApplication.strH5Url + "/news/mobile-detail?id=" + bean.getArticleId() + "&lang=" + SharedPreferencesUtils.getInstance().getString("lang", "cn"))
                        .withString("title", bean.getName())
                        .navigation();
            }
        });
    }

    /**
     * 获取投票活动时间
     */
    private void getVoteLatest() {
        // The request is tied to DESTROY, so its callbacks do not touch views after the activity
        // is gone.
        RequestUtils.get().url("/api/v2/vote/latest").build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response).getJSONObject("data");
                    time = jsonObject.getLong("time");
                    // time is treated as milliseconds and cut to whole seconds. For example,
                    // 90061000 becomes 90061, and the first tick one second later shows 90060,
                    // which is 1 day, 1 hour, 1 minute and 0 seconds.
                    time = time / 1000;
                    if (time > 0) {
                        // A pending tick is removed first, so a repeated response does not start a
                        // second countdown running alongside the first.
                        handler.removeCallbacks(runnable);
                        handler.postDelayed(runnable, 1000);
                    } else {
                        // A remaining time of zero or less hides the countdown with INVISIBLE,
                        // which keeps its space in the layout.
                        activityEnd.setVisibility(View.INVISIBLE);
                    }
                    /**
                     * 格式化时间
                     */
                    long endTime = jsonObject.getLong("endTime");
                    // A positive endTime is formatted through DateUtil.timerFormat as a string.
                    // Otherwise the closing-date line is removed with GONE.
                    if (endTime > 0) {
                        String time = DateUtil.timerFormat(endTime + "");
                        String end = String.format(getString(R.string.activity_closed_date), time);
                        activityClosedDate.setText(end);
                        activityClosedDate.setVisibility(View.VISIBLE);
                    } else {
                        activityClosedDate.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A missing field stops parsing here, and fields handled before it keep their
                    // new values. For example, a missing endTime still leaves the countdown
                    // running.
                    e.printStackTrace();
                }
            }

            @Override
            public void onCallBackError(Throwable e) {
                // Shows the underlying cause when one exists, else the throwable itself.
                showToast((e.getCause() != null ? e.getCause() : e).toString());
            }

            @Override
            public void onCallbackErrorWithMsg(String message) {
                showToast(message);
            }
        });
    }


    /**
     * 获取投票数据
     */
    private void getVoteData() {
        // Asks for 10 rows of page page. The value of page when the response arrives decides
        // whether the rows replace or append.
        RequestUtils.get().url("/api/v2/account/vote/projects")
                .addParams("page", page + "")
                .addParams("pageSize", 10 + "")
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<VoteListBean>() {
                    @Override
                    public void onCallBackNext(VoteListBean voteListBean) {
                        // Both indicators are finished on every success, since either a refresh or
                        // a load-more may have started this request.
                        smartRefresh.finishRefresh(1000);
                        smartRefresh.finishLoadMore(1000, true, false);
                        totalCount = voteListBean.getTotalCount();
                        // Page 1 resets the running row count to this page's size and swaps the
                        // list contents.
                        if (page == 1) {
                            totalPageSize = voteListBean.getData().size();
                            entities.clear();
                            entities.addAll(voteListBean.getData());
                            mAdapter.setNewData(entities);
                        } else {
                            // Appends only while fewer rows are loaded than the server total. For
                            // example, with totalCount 25 and 20 rows loaded, page 3's 5 rows make
                            // 25, and the next load-more only shows the no-more-data toast.
                            if (totalPageSize < totalCount) {
                                smartRefresh.finishLoadMore(1000, true, false);
                                totalPageSize = totalPageSize + voteListBean.getData().size();
                                mAdapter.addData(voteListBean.getData());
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
                        // page is never lowered below 1. A failed refresh stays on page 1, and a
                        // failed load-more leaves the next attempt on the same page.
                        if (page > 1) {
                            page = page - 1;
                        }
                        showToast((e.getCause() != null ? e.getCause() : e).toString());
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String message) {
                        smartRefresh.finishRefresh(false);
                        smartRefresh.finishLoadMore(false);
                        if (page > 1) {
                            page = page - 1;
                        }
                        showToast(message);
                    }
                });
    }


    /**
     * Handles the three views wired by the view binder. The rules view fetches text before any
     * dialog opens.
     */
    @OnClick(value = {R.id.linear_back, R.id.vote_result, R.id.vote_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_back:
                finish();
                break;
            case R.id.vote_result:
                baseStartActivity("/my/activity/VoteResultActivity");
                break;
            case R.id.vote_rule:
                getVoteRules();
                break;
        }
    }

    private void getVoteRules() {
        // The data field's string goes into the rules dialog as-is. A response without that field
        // shows the network-error toast instead.
        RequestUtils.get().url("/api/v2/vote/rules").build().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new StringCallBack<String>() {
            @Override
            public void onCallBackNext(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    showRuleDialog(object.getString("data"));
                } catch (JSONException e) {
                    showToast(getString(R.string.net_error));
                    e.printStackTrace();
                }
            }

            @Override
            public void onCallBackError(Throwable e) {
                showToast((e.getCause() != null ? e.getCause() : e).toString());
            }

            @Override
            public void onCallbackErrorWithMsg(String message) {
                showToast(message);
            }
        });
    }

    /**
     * Builds a new Dialog on every call, fills the rule text, and makes the close icon dismiss it.
     */
    private void showRuleDialog(String content) {
        Dialog dialog = new Dialog(mActivity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_vote_rule);
        TextView contentDesc = (TextView) dialog.findViewById(R.id.vote_rule_desc);
        contentDesc.setText(content);
        ImageView close = (ImageView) dialog.findViewById(R.id.dialog_vote_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Created while the activity is constructed on the main thread, so runnable's view updates run
     * there.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Each run counts down one second before formatting, so the first tick shows one
            // second less than the server value.
            time--;
            String setTime = formatLongToTimeStr(time);
            // formatLongToTimeStr returns d:h:m:s, and each part below 10 gets a leading zero. For
            // example, 3725 gives 0:1:2:5, shown as 00, 01, 02 and 05 followed by the unit
            // strings.
            String[] timer = setTime.split("\\:");
            String endTime = String.format(getString(R.string.activity_end), (Integer.valueOf(timer[0]) >= 10 ? timer[0] + getString(R.string.days) : "0" + timer[0] + getString(R.string.days)) + (Integer.valueOf(timer[1]) >= 10 ? timer[1] + getString(R.string.hours) : "0" + timer[1] + getString(R.string.hours)) + (Integer.valueOf(timer[2]) >= 10 ? timer[2] + getString(R.string.minutes) : "0" + timer[2] + getString(R.string.minutes)) + (Integer.valueOf(timer[3]) >= 10 ? timer[3] + getString(R.string.seconds) : "0" + timer[3] + getString(R.string.seconds)));
            activityEnd.setText(endTime);
            // The tick that reaches zero still writes all zeros, then hides the view and stops
            // reposting.
            if (time > 0) {
                activityEnd.setVisibility(View.VISIBLE);
                handler.postDelayed(this, 1000);
            } else {
                activityEnd.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * Carries seconds into minutes, minutes into hours, and hours into days at 60, 60 and 24. Days
     * are not capped, values under 60 skip every carry, and a null argument throws on unboxing.
     */
    public String formatLongToTimeStr(Long l) {
        long day = 0, hour = 0, minute = 0, second = 0;
        second = l;
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        if (minute >= 60) {
            hour = minute / 60;
            minute = minute % 60;
        }
        if (hour >= 24) {
            day = hour / 24;
            hour = hour % 24;
        }
        return day + ":" + hour + ":" + minute + ":" + second;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground. The check keeps
        // EventBus from rejecting a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Pending ticks are dropped so runnable does not write to views after destroy.
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler.removeCallbacksAndMessages(null);
        }
    }


}
