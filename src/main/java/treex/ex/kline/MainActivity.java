/*
 * Shows a candlestick chart for one trading symbol, loads period data from the market API and
 * keeps it updated. initView wires every button to onClick or onCheckedChanged, builds the chart
 * through initKline and makes the first 15-minute request. Period buttons go through switchData or
 * changeData, which store symbol, step, type and since in fields before getData sends them.
 * fillData turns the returned rows into chart entities and header texts. A three-hour
 * CountDownTimer repeats the request each minute, and the shared isRefreshOnTime flag decides
 * whether a request shows the loading overlay and whether the next tick is skipped.
 */
package treex.ex.kline;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.utils.ChildStatus;
import com.icechao.klinelib.utils.MainStatus;
import com.icechao.klinelib.view.KLineChartView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.LogUtlis;

@Route(path = "/kline/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Chart that receives data through the adapter; it is looked up again in initView and in
     * initKline.
     */
    private KLineChartView chartView;
    /**
     * 放大图的view
     */
    private DepthFullView depthFullView;
    /**
     * 底部的K线操作按钮
     */
    private View klineOperater;
    /**
     * Index settings panel; radio_button_index_setting shows it, and any click or radio change
     * hides it again.
     */
    private View layoutOperater;
    /**
     * K线的周期按钮选择的view
     */
    private View moreIndex;
    /**
     * 缩放按钮
     */
    private ImageView iv_full;
    private TextView text_view_one_minute;
    private TextView text_view_five_minute;
    private TextView text_view_half_hour;
    private TextView text_view_3_minute;
    private TextView text_view_one_mounth;
    private TextView text_view_tow_hour;
    private TextView text_view_12_hour;
    private TextView text_view_3_day;
    private TextView text_view_one_week;
    private TextView text_view_nothing;
    /**
     * Its label shows the name of the period picked in the period panel (set in closeMore), or the
     * "more" string after text_view_nothing.
     */
    private RadioButton moreRadio;
    private RadioButton radioButtonIndexSetting;
    private TextView tv_title;
    /**
     * Recreated on each initKline call, so rebuilding the layout after rotation starts with an
     * empty data set.
     */
    private KLineChartAdapter adapter;

    /**
     * Header texts filled from the newest candle in fillData; by the code, the price view shows
     * the date, the rise-and-fall view shows the open and the CNY view shows the close.
     */
    private TextView textViewPriceText;
    private TextView textViewRiseAndFallText;
    private TextView textViewCny;
    private TextView textViewHighPriceText;
    private TextView textViewLowPriceText;
    private TextView textViewVolumeSumText;

    // 每分钟60///~~一小时3600，~~一天86400 ~~ 一周604800
    private String step = "7200";
    /**
     * Millisecond timestamp as a string; only the four-argument changeData replaces it, and
     * initView passes a fresh one.
     */
    private String since = "" + new Date().getTime();
    /**
     * Sent as the "type" request parameter; only the four-argument changeData changes it, so plain
     * period switches keep the last type.
     */
    private String type = "15min";
    /**
     * Sent as the "size" parameter on every request.
     */
    private String size = "1000";

    //~12小时43200 ~~  3天259200 ~~一月2592000
    @Autowired
    String symbol;
    @Autowired
    String title;

    /**
     * Drives the per-minute auto refresh; created in refreshOnTime, cancelled in onPause and
     * onConfigurationChanged, and restarted in onResume.
     */
    CountDownTimer countDownTimer;

    /**
     * 初始化图形
     */
    private void initKline() {
        //初始化kLineChartView
        adapter = new KLineChartAdapter();
        // The adapter must be set before any data arrives, because fillData pushes rows through
        // adapter.resetData.
        chartView = findViewById(R.id.kLineChartView);
        chartView.setAdapter(adapter);
        chartView.setDateTimeFormatter(new DateFormatterShort());
        chartView.setGridColumns(4);
        chartView.setGridRows(5);
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                // Two decimal places for axis prices, for example 1.5f shows as "1.50".
                return String.format("%.2f", value);
            }
        });
        chartView.setVolFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.2f", value);
            }
        });
        // Lets the chart scroll past its last candle by a fifth of the screen width, for example
        // 216 px on a 1080 px display.
        chartView.setOverScrollRange(getWindowManager().getDefaultDisplay().getWidth() / 5);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // 当横竖屏切换的时候改变的布局
        super.onConfigurationChanged(newConfig);
        // Cancels the old timer before initView makes a new one; otherwise two timers would both
        // fire requests every minute.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Re-inflating the layout makes every cached view stale, so initView looks them all up
        // again and reloads 15-minute data with step 900; the period chosen before rotation is not
        // kept.
        setContentView(R.layout.activity_main_kline);
        initView();
    }

    @Override
    protected void initView() {
        chartView = findViewById(R.id.kLineChartView);
        depthFullView = (DepthFullView) findViewById(R.id.full_depth_view);
        layoutOperater = findViewById(R.id.linear_layout_operater);
        moreIndex = findViewById(R.id.linear_layout_index_more);
        klineOperater = findViewById(R.id.kline_operater);
        findViewById(R.id.text_view_ma).setOnClickListener(this);
        findViewById(R.id.text_view_boll).setOnClickListener(this);
        findViewById(R.id.text_view_macd).setOnClickListener(this);
        findViewById(R.id.text_view_kdj).setOnClickListener(this);
        findViewById(R.id.text_view_rsi).setOnClickListener(this);
        findViewById(R.id.text_view_wr).setOnClickListener(this);
        findViewById(R.id.iv_full).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        // The period buttons live inside the bottom operation view, so they are looked up from
        // klineOperater rather than from the whole window.
        text_view_one_minute = klineOperater.findViewById(R.id.text_view_one_minute);
        text_view_one_minute.setOnClickListener(this);
        text_view_five_minute = klineOperater.findViewById(R.id.text_view_five_minute);
        text_view_five_minute.setOnClickListener(this);
        text_view_half_hour = klineOperater.findViewById(R.id.text_view_half_hour);
        text_view_half_hour.setOnClickListener(this);
        text_view_3_minute = klineOperater.findViewById(R.id.text_view_3_minute);
        text_view_3_minute.setOnClickListener(this);
        text_view_one_mounth = klineOperater.findViewById(R.id.text_view_one_mounth);
        text_view_one_mounth.setOnClickListener(this);
        text_view_tow_hour = klineOperater.findViewById(R.id.text_view_tow_hour);
        text_view_tow_hour.setOnClickListener(this);
        text_view_12_hour = klineOperater.findViewById(R.id.text_view_12_hour);
        text_view_12_hour.setOnClickListener(this);
        text_view_3_day = klineOperater.findViewById(R.id.text_view_3_day);
        text_view_3_day.setOnClickListener(this);
        text_view_one_week = klineOperater.findViewById(R.id.text_view_one_week);
        text_view_one_week.setOnClickListener(this);
        text_view_nothing = klineOperater.findViewById(R.id.text_view_nothing);
        text_view_nothing.setOnClickListener(this);
        findViewById(R.id.text_view_hide_sub).setOnClickListener(this);
        findViewById(R.id.text_view_hide_master).setOnClickListener(this);
        textViewPriceText = findViewById(R.id.text_view_price_text);
        textViewRiseAndFallText = findViewById(R.id.text_view_rise_and_fall_text);
        textViewCny = findViewById(R.id.text_view_cny);
        textViewHighPriceText = findViewById(R.id.high_price_text);
        textViewLowPriceText = findViewById(R.id.low_price_text);
        textViewVolumeSumText = findViewById(R.id.volume_sum_text);
        moreRadio = findViewById(R.id.radio_button_more);
        moreRadio.setOnClickListener(this);
        radioButtonIndexSetting = findViewById(R.id.radio_button_index_setting);
        radioButtonIndexSetting.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        // title comes from the intent extra, so it must be injected before initView runs.
        tv_title.setText(title);
        RadioGroup radioGroupIndex = findViewById(R.id.radio_group_defalt_index);
        radioGroupIndex.setOnCheckedChangeListener(this);
        initKline();
        // First load uses 15-minute candles (step 900 seconds) from now; this also resets type and
        // since.
        changeData(symbol, "900", "15min", "" + new Date().getTime());
        // Starts the auto refresh only after the first request has been sent.
        refreshOnTime();
    }

    /**
     * True while requests come from the timer: getData then shows no loading overlay. A user
     * action sets it false, so that request shows the overlay and the next tick only sets it back
     * to true instead of refreshing.
     */
    boolean isRefreshOnTime = true;

    @Override
    public void onClick(View v) {
        // Every click first closes the three panels; the "more" and "index setting" cases reopen
        // the ones they need.
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        // Marks the request as user-driven so the loading overlay shows and the next timer tick is
        // skipped.
        isRefreshOnTime = false;
        switch (v.getId()) {
            case R.id.text_view_one_minute:
                switchData(60, text_view_one_minute.getText().toString());
                break;
            case R.id.text_view_five_minute:
                switchData(60 * 5, text_view_five_minute.getText().toString());
                break;
            case R.id.text_view_half_hour:
                switchData(60 * 30, text_view_half_hour.getText().toString());
                break;
            case R.id.text_view_3_minute:
                switchData(60 * 3, text_view_3_minute.getText().toString());
                break;
            case R.id.text_view_one_mounth:
                // Month period step in seconds: 3600 × 24 × 30 = 2,592,000.
                switchData(3600 * 24 * 30, text_view_one_mounth.getText().toString());
                break;
            case R.id.text_view_tow_hour:
                switchData(3600 * 2, text_view_tow_hour.getText().toString());
                break;
            case R.id.text_view_12_hour:
                switchData(3600 * 12, text_view_12_hour.getText().toString());
                break;
            case R.id.text_view_3_day:
                switchData(3600 * 24 * 3, text_view_3_day.getText().toString());
                break;
            case R.id.text_view_one_week:
                switchData(3600 * 24 * 7, text_view_one_week.getText().toString());
                break;
            case R.id.text_view_nothing:
                // Only closes the period panel and restores the "more" label; no data is
                // requested.
                klineOperater.setVisibility(View.GONE);
                moreRadio.setText(getString(R.string.more));
                break;
            case R.id.radio_button_more:
                moreIndex.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button_index_setting:
                layoutOperater.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.text_view_ma:
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.MA);
                break;
            case R.id.text_view_boll:
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.BOLL);
                break;
            case R.id.text_view_macd:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.MACD);
                break;
            case R.id.text_view_kdj:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.KDJ);
                break;
            case R.id.text_view_rsi:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.RSI);
                break;
            case R.id.text_view_wr:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.WR);
                break;
            case R.id.text_view_hide_sub:
                chartView.hideSelectData();
                chartView.hideChildDraw();
                break;
            case R.id.text_view_hide_master:
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.NONE);
                break;
            case R.id.iv_back:
                // In landscape the back icon returns to portrait instead of closing; onKeyDown
                // applies the same rule to the hardware back key.
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    finish();
                }
                break;
            case R.id.iv_full:
                if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 拉取制定周期的数据
     */
    private void switchData(long interval, String text) {
        //用来切换K线图周期的时候使用。。。
        //更新数据
        chartView.hideSelectData();
        //屏蔽时间线展示
        chartView.setMainDrawLine(false);
        // Labels the "more" button with the chosen period's text before the request goes out.
        closeMore(text);
        // Changes only the step, so symbol, type and since keep their last values.
        changeData("" + interval);
    }

    /**
     * 关闭更多
     */
    private void closeMore(String text) {
        // The radio button's label is what tells the user which extended period is active.
        moreRadio.setText(text);
        klineOperater.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Same panel reset and flag change as onClick, since a radio change is also a user action.
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        isRefreshOnTime = false;
        switch (checkedId) {
            case R.id.radio_button_fifteen:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("900");
                break;
            case R.id.radio_button_one_hour:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("3600");
                break;
            case R.id.radio_button_four_hour:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("14400");
                break;
            case R.id.radio_button_one_day:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("86400");
                break;
            case R.id.radio_button_more:
                moreIndex.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button_index_setting:
                layoutOperater.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            // The line mode turns on the chart's line drawing and loads 1-minute data with step 60
            // and a fresh since, unlike the other cases, which only change the step.
            case R.id.radio_button_time_line:
                chartView.hideSelectData();
                chartView.setMainDrawLine(true);
                changeData(symbol, "60", "1min", "" + new Date().getTime());
                break;
            case R.id.text_view_one_minute:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("60");
                break;
            case R.id.text_view_five_minute:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("300");
                break;
            case R.id.text_view_half_hour:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("1800");
                break;
            case R.id.text_view_one_mounth:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("2592000");
                break;
            case R.id.text_view_one_week:
                chartView.hideSelectData();
                //屏蔽时间线展示
                chartView.setMainDrawLine(false);
                changeData("604800");
                break;
            default:
                break;
        }
    }

    /**
     * Used by every period switch; keeps symbol, type and since as they are.
     */
    private void changeData(String step) {
        this.step = step;
        getData();
    }

    /**
     * Used by the timer tick, so each refresh resends the same symbol, type and since as the last
     * request with only the step re-stored.
     */
    private void changeData(String symbol, String step) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }

    private void changeData(String symbol, String step, String type) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }

    /**
     * The only overload that also replaces type and since; used for the first load and the line
     * mode.
     */
    private void changeData(String symbol, String step, String type, String since) {
        this.symbol = symbol;
        this.step = step;
        this.type = type;
        this.since = since;
        getData();
    }

    /**
     * 获取绘制的数据
     */

    public void getData() {
        // Auto refresh updates silently; only user-driven requests cover the chart with the
        // loading overlay.
        if (!isRefreshOnTime) {
            chartView.showLoading();
        }
        RequestUtils
                .get()
                .url("/api/v2/market/period")
                .addParams("needTickers", "1")
                .addParams("symbol", symbol)
                .addParams("type", type)
                .addParams("step", step)
                .addParams("since", since)
                .addParams("size", size)
                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String json) {
                        // The response is read as a JSON array of numeric rows, each row parsed to
                        // a BigDecimal array.
                        Type valueType = new TypeToken<List<BigDecimal[]>>() {
                        }.getType(); //定义你要解析的数组类型
                        List<BigDecimal[]> dataList = new Gson().fromJson(json, valueType);//直接解析

                        // An empty list leaves the chart showing its previous data and only
                        // removes the overlay.
                        if (dataList.size() > 0) {
                            fillData(dataList);
                        } else if (!isRefreshOnTime) {
                            chartView.hideLoading();
                        }
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // A network failure shows a toast but keeps the existing chart data.
                        showToast(getString(R.string.net_error));
                        if (!isRefreshOnTime) {
                            chartView.hideLoading();
                        }
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        if (!isRefreshOnTime) {
                            chartView.hideLoading();
                        }
                    }
                });
    }

    /**
     * Maps each row by fixed column position: 0 is the time in seconds, 3 to 7 are open, close,
     * high, low and volume; columns 1 and 2 are not read. Rows shorter than eight values would
     * throw.
     */
    private void fillData(List<BigDecimal[]> maps) {
        List<KLineEntity> klineList = new ArrayList<>();
        for (BigDecimal[] map : maps) {
            KLineEntity kLineEntity = new KLineEntity();
            KLineEntity kLineTimeData = kLineEntity;
            //时间戳转换
            kLineEntity.date = DateUtil.stampToDateShort("" + map[0].longValue() * 1000);
            //设置k线的开盘价
            kLineTimeData.open = map[3].floatValue();
            //设置k线的收盘价
            kLineTimeData.close = map[4].floatValue();
            //设置k线的最大值
            kLineTimeData.high = map[5].floatValue();
            //设置k线的最小值
            kLineTimeData.low = map[6].floatValue();
            //设置k线的成交量
            kLineTimeData.volume = map[7].floatValue();
            klineList.add(kLineTimeData);
        }
        // Replaces the whole data set instead of appending, so each refresh redraws from the full
        // response.
        adapter.resetData(klineList);
        // 最新的数据
        KLineEntity kLineEntity = klineList.get(klineList.size() - 1);

        if (kLineEntity != null) {
            textViewPriceText.setText(kLineEntity.date + "");
            textViewRiseAndFallText.setText(getString(R.string.open) + kLineEntity.getOpenPrice());
            textViewCny.setText(getString(R.string.close) + kLineEntity.getClosePrice());
            textViewHighPriceText.setText(kLineEntity.getHighPrice() + "");
            textViewLowPriceText.setText(kLineEntity.getLowPrice() + "");
            textViewVolumeSumText.setText(kLineEntity.getVolume() + "");
        }

        // Removes the overlay only when getData showed it, that is, for user-driven requests.
        if (!isRefreshOnTime) {
            chartView.hideLoading();
        }
    }

    private void refreshOnTime() {
        // Runs for 3 hours (60 × 60 × 1000 × 3 = 10,800,000 ms) with a tick every 60,000 ms, about
        // 180 refreshes; onFinish only logs, so refreshing stops after that unless onResume
        // restarts it.
        countDownTimer = new CountDownTimer(60 * 60 * 1000 * 3, 1000 * 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A tick after a user action is used only to re-arm the flag, so a fresh manual
                // load is not followed straight away by a timer load.
                if (isRefreshOnTime) {
                    changeData(symbol, "" + step);
                    LogUtlis.d("refreshOnTime onTick Done ...." + "symbol:" + symbol + "......step:" + step + "...................");
                } else {
                    isRefreshOnTime = true;
                }
            }

            @Override
            public void onFinish() {
                LogUtlis.d("refreshOnTime onFinish Done .............................");
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cancelling first and then starting again gives a fresh three-hour window each time the
        // activity comes back.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops refresh requests while the activity is not in the foreground.
        if (countDownTimer != null) {
            countDownTimer.cancel();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: in landscape it only switches to portrait, otherwise it closes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            return true;
        }

        // Only back is consumed here. Other keys go to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        // Same layout that onConfigurationChanged re-inflates after rotation.
        return R.layout.activity_main_kline;
    }

    /**
     * Left empty; data loading starts from initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    public boolean isShowBack() {
        // The activity draws its own back icon (iv_back) in place of the base toolbar's back
        // button.
        return false;
    }

    @Override
    public boolean isShowToolBar() {
        // The title is shown in the layout's own tv_title, so no toolbar is needed.
        return false;
    }
}
