/*
 * Shows a landscape candlestick chart for one market symbol, loads its price periods from a market
 * endpoint, and reloads them every minute. initView wires the views, configures the chart through
 * initKline, makes the first request and then builds the timer that onResume starts and onPause
 * cancels. Every period or indicator control funnels into a changeData overload. That overload
 * stores symbol, step, type or since in fields and calls getData. The parsed rows go to fillData,
 * which rebuilds the adapter and writes the newest candle into the header texts. The shared
 * isRefreshOnTime flag tells timed reloads apart from user-driven ones.
 */
package treex.ex.kline;

import android.os.CountDownTimer;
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
import treex.ex.common.base.BaseLandActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.LogUtlis;

@Route(path = "/kline/MainLandActivity")
public class MainLandActivity extends BaseLandActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private KLineChartView chartView;
    private RadioButton radioButtonIndexSetting;
    private RadioButton moreRadio;
    private View layoutOperater;
    private TextView textViewPriceText;
    private TextView textViewRiseAndFallText;
    private TextView textViewCny;
    private TextView textViewHighPriceText;
    private TextView textViewLowPriceText;
    private TextView textViewVolumeSumText;
    private DepthFullView depthFullView;
    private View moreIndex;
    private View klineOperater;
    private KLineChartAdapter adapter;
    private ImageView iv_full;
    private TextView tv_title;
    /**
     * Filled from the "symbol" Intent extra by the generated injector; changeData overloads may
     * later overwrite it.
     */
    @Autowired
    String symbol;
    @Autowired
    String title;
    TextView text_view_12_hour;
    TextView text_view_3_day;
    TextView text_view_3_minute;
    TextView text_view_five_minute;
    TextView text_view_half_hour;
    TextView text_view_nothing;
    TextView text_view_one_minute;
    TextView text_view_one_mounth;
    TextView text_view_one_week;
    TextView text_view_tow_hour;
    /**
     * Period length in seconds, sent as the "step" query parameter. This default is replaced by
     * "900" when initView makes its first request.
     */
    private String step="7200";
    /**
     * Millisecond timestamp taken when the activity object is created. Only the four-argument
     * changeData replaces it, so timed refreshes keep sending the last value set there.
     */
    private String since="" + new Date().getTime();
    /**
     * Sent as the "type" query parameter; only the four-argument changeData assigns it, so
     * changing step alone leaves the previous type in place.
     */
    private String type="15min";
    /**
     * Upper bound on how many periods each request asks for; nothing in the shown code changes it.
     */
    private String size="1000";
    /**
     * Must run before getData, because fillData and the loading calls use the adapter and chart
     * view set up here.
     */
    private void initKline() {
        adapter = new KLineChartAdapter();
        chartView = findViewById(R.id.kLineChartView);
        chartView.setAdapter(adapter);
        chartView.setDateTimeFormatter(new DateFormatterShort());
        // A 5 by 5 grid is drawn behind the candles.
        chartView.setGridColumns(5);
        chartView.setGridRows(5);
        // Prices are drawn with two decimals, for example 3.14159 is shown as "3.14".
        chartView.setValueFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.2f", value);
            }
        });
        chartView.setVolFormatter(new ValueFormatter() {
            @Override
            public String format(float value) {
                return String.format("%.2f", value);
            }

        });
        // Lets the chart scroll past its ends by a fifth of the screen width, for example 216
        // pixels on a 1080-pixel-wide display.
        chartView.setOverScrollRange(getWindowManager().getDefaultDisplay().getWidth() / 5);
    }


    @Override
    protected void initView() {
        LogUtlis.e("MainLandActivity====================onCreate");
        chartView = findViewById(R.id.kLineChartView);
        depthFullView = findViewById(R.id.full_depth_view);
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
        // The period buttons are looked up inside the kline_operater panel rather than the whole
        // layout, and the onClick cases read their labels later.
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
        textViewRiseAndFallText = (TextView) findViewById(R.id.text_view_rise_and_fall_text);
        textViewCny = (TextView) findViewById(R.id.text_view_cny);
        textViewHighPriceText = (TextView) findViewById(R.id.high_price_text);
        textViewLowPriceText = (TextView) findViewById(R.id.low_price_text);
        textViewVolumeSumText = (TextView) findViewById(R.id.volume_sum_text);
        moreRadio = findViewById(R.id.radio_button_more);
        moreRadio.setOnClickListener(this);
        radioButtonIndexSetting = findViewById(R.id.radio_button_index_setting);
        radioButtonIndexSetting.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        // title comes from the injected Intent extra, so injection has to happen before initView
        // runs.
        tv_title.setText(title);
        RadioGroup radioGroupIndex = (RadioGroup) findViewById(R.id.radio_group_defalt_index);

        radioGroupIndex.setOnCheckedChangeListener(this);

        initKline();
        // First load uses a 900-second step with type "15min" and a fresh "since" stamp.
        // isRefreshOnTime still holds its initial true here, so this load shows no loading
        // indicator.
        changeData(symbol, "900", "15min", "" + new Date().getTime());
        // Only builds the timer; it starts ticking when onResume calls start.
        refreshOnTime();
    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_kline;
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isShowBack() {
        return false;
    }


    /**
     * Every click first hides all three panels and clears isRefreshOnTime. The cases below then
     * re-open whichever panel they need, and the next timer tick skips its reload.
     */
    @Override
    public void onClick(View v) {
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        isRefreshOnTime = false;
        switch (v.getId()) {
            case R.id.iv_back:
            // Both the back and full-screen icons simply close this landscape screen.
            case R.id.iv_full:
                finish();
                break;
            case R.id.radio_button_more:
                moreIndex.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button_index_setting:
                layoutOperater.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.text_view_one_minute:
                // Each period button passes its length in seconds plus its own label, which
                // switchData then shows on the "more" button.
                switchData(60, text_view_one_minute.getText().toString());
                break;

            case R.id.text_view_five_minute:
                switchData(300, text_view_five_minute.getText().toString());
                break;

            case R.id.text_view_half_hour:
                switchData(1800, text_view_half_hour.getText().toString());
                break;
            case R.id.text_view_3_minute:
                switchData(180, text_view_3_minute.getText().toString());
                break;
            case R.id.text_view_tow_hour:
                switchData(7200, text_view_tow_hour.getText().toString());
                break;
            case R.id.text_view_12_hour:
                // 12 * 3600 = 43200 seconds.
                switchData(12 * 3600, text_view_12_hour.getText().toString());
                break;
            case R.id.text_view_one_week:
                switchData(7 * 24 * 3600, text_view_one_week.getText().toString());
                break;
            case R.id.text_view_3_day:
                // 3 * 24 * 3600 = 259200 seconds.
                switchData(3 * 24 * 3600, text_view_3_day.getText().toString());
                break;
            case R.id.text_view_one_mounth:
                // 30 * 24 * 3600 = 2592000 seconds, the same step the radio handler uses for a
                // month.
                switchData(30 * 24 * 3600, text_view_one_mounth.getText().toString());
                break;
            case R.id.text_view_nothing:
                // Closes the period panel without loading and restores the "more" label.
                klineOperater.setVisibility(View.GONE);
                moreRadio.setText(getString(R.string.more));
                break;

            case R.id.text_view_ma:
                // Indicator switches clear the highlighted point first so the selection overlay
                // does not show values from the previous indicator.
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
            case R.id.text_view_rsi:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.RSI);
                break;
            case R.id.text_view_kdj:
                chartView.hideSelectData();
                chartView.setChildDraw(ChildStatus.KDJ);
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
        }

    }

    /**
     * Leaves line mode, writes the chosen label onto the "more" button, hides the period panel and
     * reloads with the new step. For example 300 becomes step "300", and the current type and
     * since are kept.
     */
    private void switchData(long seconds, String text) {
        chartView.hideSelectData();
        chartView.setMainDrawLine(false);
        closeMore(text);
        changeData(seconds + "");

    }

    private void closeMore(String text) {
        moreRadio.setText(text);
        klineOperater.setVisibility(View.GONE);
    }

    /**
     * Mirrors onClick for radio-group changes. It hides all panels and clears isRefreshOnTime
     * first, then shows a panel or reloads according to the checked id.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        isRefreshOnTime = false;
        switch (i) {
            case R.id.radio_button_more:
                moreIndex.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button_index_setting:
                layoutOperater.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            // The time-line view is the only case here that switches the chart to line mode. It
            // also changes type to "1min" and resets since to now, so later candle choices keep
            // using "1min" because they change only the step.
            case R.id.radio_button_time_line:
                chartView.hideSelectData();
                chartView.setMainDrawLine(true);
                changeData(symbol, "60", "1min", "" + new Date().getTime());
                break;
            case R.id.radio_button_fifteen:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("900");
                break;
            case R.id.text_view_one_minute:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("60");
                break;
            case R.id.text_view_five_minute:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("300");
                break;
            case R.id.text_view_half_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("1800");
                break;
            case R.id.radio_button_one_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("3600");
                break;
            case R.id.radio_button_four_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("14400");
                break;
            case R.id.radio_button_one_day:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("86400");
                break;
            case R.id.text_view_one_week:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("604800");
                break;
            case R.id.text_view_one_mounth:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("2592000");
                break;

        }
    }

    /**
     * Each overload stores its arguments in the request fields and then calls getData, which reads
     * only those fields.
     */
    private void changeData(String step) {
        this.step=step;
        getData();
    }

    private void changeData(String symbol, String step) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }

    /**
     * The type argument is not stored; only symbol and step change before the request.
     */
    private void changeData(String symbol, String step, String type) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }
    private void changeData(String symbol,String step,String type,String since) {
        this.symbol=symbol;
        this.step=step;
        this.type=type;
        this.since=since;
        getData();
    }
    /**
     * The loading indicator is shown only for user-driven loads (isRefreshOnTime false), so timed
     * reloads update the chart silently. The error callbacks and fillData apply the same check
     * before hiding it.
     */
    public void getData() {
        if (!isRefreshOnTime) {
            chartView.showLoading();
        }
        RequestUtils.get().url("/api/v2/market/period").addParams("needTickers", "1")
                .addParams("symbol", symbol).addParams("type", type).addParams("step", step)
                .addParams("since", since).addParams("size", size).build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String stringRData) {
                        // 以String取值，再用Gson转换成List<BigDecimal[]>
                        Type t = new TypeToken<List<BigDecimal[]>>() {
                        }.getType();
                        // Each element of the JSON array is itself an array of numbers, and
                        // fillData reads these by position.
                        List<BigDecimal[]> data = (List<BigDecimal[]>) new Gson().fromJson(stringRData, t);
                        fillData(data);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Both error paths only show a message and end the loading state; the
                        // chart keeps whatever data it already had.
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
     * Maps each row by position: index 0 is a timestamp in seconds, multiplied by 1000 before
     * formatting (a stamp of 60 becomes "60000"), 3 is open, 4 close, 5 high, 6 low and 7 volume.
     * Indices 1 and 2 are not read. Each row must therefore have at least 8 entries.
     */
    private void fillData(List<BigDecimal[]> data) {
        List<KLineEntity> strings = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            KLineEntity entity = new KLineEntity();
            entity.date = DateUtil.stampToDateShort(data.get(i)[0].longValue() * 1000 + "");
            entity.open = (data.get(i)[3].floatValue());
            entity.close = (data.get(i)[4].floatValue());
            entity.high = data.get(i)[5].floatValue();
            entity.low = data.get(i)[6].floatValue();
            entity.volume = (data.get(i)[7].floatValue());
            strings.add(entity);
        }
        // Replaces the whole data set each time; timed reloads do not append.
        adapter.resetData(strings);
        // The last row is the newest candle, and its values fill the header texts below.
        KLineEntity kLineEntity = adapter.getItem(strings.size() - 1);
        if (kLineEntity != null) {
            // 日期
            textViewPriceText.setText("" + kLineEntity.date);
            // 开盘价
        textViewRiseAndFallText.setText(getString(R.string.open)+kLineEntity.getOpenPrice());
            // 收盘价
            textViewCny.setText(getString(R.string.close)+kLineEntity.getClosePrice());
            // 最高价
            textViewHighPriceText.setText(kLineEntity.getHighPrice() + "");
            // 最低价
            textViewLowPriceText.setText(kLineEntity.getLowPrice() + "");
            // 成交量
            textViewVolumeSumText.setText(kLineEntity.getVolume() + "");
        }
        if (!isRefreshOnTime) {
            chartView.hideLoading();
        }
    }

    /**
     * Builds a three-hour timer that ticks every 60000 ms. A tick reloads only when
     * isRefreshOnTime is true, using the current symbol and step. Otherwise it sets the flag back
     * to true, so after any user action exactly one tick is skipped.
     */
    private void refreshOnTime() {
        // 3小时内每分钟刷新一次
        countDownTimer = new CountDownTimer(3*3600*1000,60000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if(isRefreshOnTime) {
                    changeData(symbol, ""+step);
                    LogUtlis.d("refreshOnTime onTick Done ....symbol:" + symbol + "......step:" +step + "...................");
                }else{
                    isRefreshOnTime=true;
                }
            }

            @Override
            public void onFinish() {
                LogUtlis.d("refreshOnTime onFinish Done .............................");
            }
        };
    }


    /**
     * True means the next load counts as a background refresh. Clicks and radio changes set it to
     * false and the next timer tick sets it back to true.
     */
    boolean isRefreshOnTime=true;
    CountDownTimer countDownTimer;

    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            // CountDownTimer.start restarts the full three-hour window, so each resume begins a
            // fresh refresh period.
            countDownTimer.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            // Stops periodic reloads while the activity is not in the foreground.
            countDownTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtlis.e("MainLandActivity====================onDestroy");
    }
}
