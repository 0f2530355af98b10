/*
 * Shows a candlestick chart for one trading symbol, opened through ARouter with symbol and title
 * extras. initView wires the buttons, sets up the chart, requests 15-minute candles and builds a
 * timer in refreshOnTime; onResume starts that timer and onPause cancels it. Each interval or
 * indicator choice in onClick or onCheckedChanged updates the shared query fields (symbol, step,
 * type, since) through a changeData overload and calls getData. getData fetches the market period
 * endpoint and hands the parsed rows to fillData, which refills the adapter and the header texts.
 * The isRefreshOnTime flag links user actions to the timer, and the helpers at the end build depth
 * and buy-sell list items from price-amount pairs with running totals.
 */
package treex.ex.kline;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.entity.MarketBuySellItem;
import com.icechao.klinelib.entity.MarketDepthPercentItem;
import com.icechao.klinelib.entity.MarketTradeItem;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.utils.ChildStatus;
import com.icechao.klinelib.utils.MainStatus;
import com.icechao.klinelib.view.KLineChartView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseFragmentActivity;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;
import treex.ex.common.utils.LogUtlis;

/**
 * ARouter registers the activity under this path, and the generated injector copies the symbol and
 * title string extras into the two fields below.
 */
@Route(path = "/kline/MainLandActivityF")
public class MainLandActivityF extends BaseFragmentActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Sent as the request's symbol parameter; the two-, three- and four-argument changeData
     * overloads replace it.
     */
    @Autowired
    String symbol;
    /**
     * Shown in tv_title, and prefixed with the trading_kline string when the full-screen chart is
     * opened.
     */
    @Autowired
    String title;
    /**
     * Holds the candles drawn by chartView; fillData replaces its contents on every successful
     * response.
     */
    private KLineChartAdapter adapter;
    private ImageView iv_full;
    private KLineChartView chartView;
    private DepthFullView depthFullView;
    //顶部分时时间选择
    private View layoutOperater, moreIndex, klineOperater;

    private RadioButton moreRadio, radioButtonIndexSetting;
    private TextView tv_title;
    //一分钟
    TextView text_view_one_minute;
    //五分钟
    TextView text_view_five_minute;
    //30分钟
    TextView text_view_half_hour;
    //3分钟
    TextView text_view_3_minute;
    //1月
    TextView text_view_one_mounth;
    //2小时
    TextView text_view_tow_hour;
    //12小时
    TextView text_view_12_hour;
    //3天
    TextView text_view_3_day;
    //1周
    TextView text_view_one_week;
    //无
    TextView text_view_nothing;

    //step，时间间隔
    private String step = "7200";//时间间隔
    /**
     * Query values kept between requests: since is the millisecond time at which this object was
     * created until the four-argument changeData replaces it, type changes only through that same
     * overload, and size always asks for 1000 rows. step starts at 7200 seconds, but the first
     * request in initView sets it to 900.
     */
    private String since = new Date().getTime() + "";
    private String type = "15min";
    private String size = "1000";
    //显示数据
    private TextView textViewPriceText, textViewRiseAndFallText, textViewCny, textViewHighPriceText, textViewLowPriceText, textViewVolumeSumText;

    /**
     * Built by refreshOnTime and null until then, which is why onResume and onPause check it
     * before use.
     */
    CountDownTimer countDownTimer;
    /**
     * True while refreshes come from the timer, so no loading view is shown. A user selection sets
     * it false, so that request shows loading, and the next tick only sets it back to true instead
     * of refetching.
     */
    boolean isRefreshOnTime = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
     }

    /**
     * Binds a new adapter to the chart and sets how it draws. Prices and volumes print with two
     * decimals, so 1234.5 becomes "1234.50". The chart may scroll past its edge by one fifth of
     * the display width, for example 216 pixels on a screen 1080 pixels wide.
     */
    private void initKline() {
        adapter = new KLineChartAdapter();
        chartView = findViewById(R.id.kLineChartView);
        chartView.setAdapter(adapter);
         chartView.setDateTimeFormatter(new DateFormatterShort());
        chartView.setGridColumns(4);
        chartView.setGridRows(15);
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
        chartView.setOverScrollRange(getWindowManager().getDefaultDisplay().getWidth() / 5);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Opens MainLandActivity with a plain Intent, so no symbol or title extras go with it.
     */
    @Override
    public void setMenuOnClickListener() {
        startActivity(new Intent(this, MainLandActivity.class));
    }

    /**
     * Looks up the views and registers this activity as their click and checked-change listener.
     * It then asks for 15-minute candles (step 900, type "15min", since now) and builds the
     * refresh timer. initKline runs before that request, so the adapter already exists when
     * fillData receives the response.
     */
    @Override
    protected void initView() {
        chartView = findViewById(R.id.kLineChartView);
        depthFullView = findViewById(R.id.full_depth_view);
        //顶部分时时间选择
        layoutOperater = findViewById(R.id.linear_layout_operater);
        moreIndex = findViewById(R.id.linear_layout_index_more);
        klineOperater = findViewById(R.id.kline_operater);
        //底部MA等按钮设置
        findViewById(R.id.text_view_ma).setOnClickListener(this);
        findViewById(R.id.text_view_boll).setOnClickListener(this);
        findViewById(R.id.text_view_macd).setOnClickListener(this);
        findViewById(R.id.text_view_kdj).setOnClickListener(this);
        findViewById(R.id.text_view_rsi).setOnClickListener(this);
        findViewById(R.id.text_view_wr).setOnClickListener(this);

        findViewById(R.id.iv_full).setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);

        // The interval choices sit inside klineOperater, so they are looked up through that view.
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
        //顶部显示数据
        textViewPriceText = findViewById(R.id.text_view_price_text);
        textViewRiseAndFallText = findViewById(R.id.text_view_rise_and_fall_text);
        textViewCny = findViewById(R.id.text_view_cny);

        textViewHighPriceText = findViewById(R.id.high_price_text);
        textViewLowPriceText = findViewById(R.id.low_price_text);
        textViewVolumeSumText = findViewById(R.id.volume_sum_text);
        //分时更多
        moreRadio = findViewById(R.id.radio_button_more);
        moreRadio.setOnClickListener(this);
        radioButtonIndexSetting = findViewById(R.id.radio_button_index_setting);
        radioButtonIndexSetting.setOnClickListener(this);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        RadioGroup radioGroupDefaultIndex = findViewById(R.id.radio_group_defalt_index);
        radioGroupDefaultIndex.setOnCheckedChangeListener(this);


        initKline();
        changeData(symbol,"900",  "15min", new Date().getTime() + "");
        // This only builds the timer; ticking begins when onResume calls start.
        refreshOnTime();
    }

    @Override
    protected void initData() {

    }

    @Override
    public boolean isShowToolBar() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_kline_f;
    }

    @Override
    public boolean isShowBack() {
        return false;
    }

    /**
     * Every click first hides the three option panels and marks the action as user-triggered, and
     * only then does the switch run. The two panel buttons re-show panels that were just hidden,
     * so a click on any other handled view closes them.
     */
    @Override
    public void onClick(View v) {
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        isRefreshOnTime = false;
        switch (v.getId()) {
            case R.id.text_view_one_minute:
                // Steps are seconds per candle: 60, 300, 1800, 180, 7200 and 43200, then 259200
                // for three days, 604800 for seven and 2592000 for thirty. The button's own text
                // becomes the More label.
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
            case R.id.text_view_one_mounth:
                switchData(2592000, text_view_one_mounth.getText().toString());
                break;
            case R.id.text_view_tow_hour:
                switchData(7200, text_view_tow_hour.getText().toString());
                break;
            case R.id.text_view_12_hour:
                switchData(43200, text_view_12_hour.getText().toString());
                break;
            case R.id.text_view_3_day:
                switchData(259200, text_view_3_day.getText().toString());
                break;
            case R.id.text_view_one_week:
                switchData(604800, text_view_one_week.getText().toString());
                break;
            case R.id.text_view_nothing:
                // Only the More label is restored and no request is made, but isRefreshOnTime was
                // already set false above, so the next timer tick skips its refresh.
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
            case R.id.iv_full:
                // Opens the other chart route with the same symbol and a title prefixed by the
                // trading_kline string.
                baseStartActivityWith("/kline/MainLandActivity")
                        .withString("title", getString(R.string.trading_kline) + title)
                        .withString("symbol", symbol)
                        .navigation();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.text_view_ma:
                // Each indicator case calls hideSelectData before changing the main overlay (MA,
                // BOLL or none) or the sub-chart (MACD, KDJ, RSI, WR or hidden).
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.MA);
                break;
            case R.id.text_view_boll:
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.BOLL);
                break;
            case R.id.text_view_hide_master:
                chartView.hideSelectData();
                chartView.changeMainDrawType(MainStatus.NONE);
                break;
            case R.id.text_view_hide_sub:
                chartView.hideSelectData();
                chartView.hideChildDraw();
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

        }
    }

    //切换显示行
    private void switchData(long aLong, String name) {
        // Clears the chart selection, switches the main chart from line to candle mode, and closes
        // the interval panel with the chosen label. It then refetches with the new step, leaving
        // symbol, type and since as they were.
        chartView.hideSelectData();
        chartView.setMainDrawLine(false);
        closeMore(name);
        changeData("" + aLong);
    }

    //隐藏时间粒度选择
    private void closeMore(String name) {
        moreRadio.setText(name);
        klineOperater.setVisibility(View.GONE);
    }

    /**
     * Handles the default interval radio group the same way onClick does: panels hidden and the
     * action marked as user-triggered. Only the time-line choice also switches to line mode and
     * resets type to "1min" and since to now. Every other interval case keeps the last type and
     * since and changes only step.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        klineOperater.setVisibility(View.GONE);
        layoutOperater.setVisibility(View.GONE);
        moreIndex.setVisibility(View.GONE);
        isRefreshOnTime = false;
        switch (checkedId) {
            case R.id.radio_button_time_line:
                chartView.hideSelectData();
                chartView.setMainDrawLine(true);
                // After this case a later one-hour choice sends step 3600 with type still "1min",
                // because the one-argument changeData leaves type alone.
                changeData(symbol,"60",  "1min", new Date().getTime() + "");
                break;
            case R.id.radio_button_fifteen:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("900");
                break;
           case R.id.text_view_five_minute:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
               changeData("300");
               break;
            case R.id.radio_button_one_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("3600");
                break;
            case R.id.text_view_half_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("1800");
                break;
            case R.id.radio_button_four_hour:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("14400");
                break;
            case R.id.text_view_one_minute:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("60");
                break;
            case R.id.radio_button_one_day:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("86400");
                break;
            case R.id.text_view_one_week:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData( "604800");
                break;
            case R.id.text_view_one_mounth:
                chartView.hideSelectData();
                chartView.setMainDrawLine(false);
                changeData("2592000");
                break;
            case R.id.radio_button_index_setting:
                // The two panel cases show panels without fetching anything.
                layoutOperater.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;
            case R.id.radio_button_more:
                moreIndex.setVisibility(View.VISIBLE);
                klineOperater.setVisibility(View.VISIBLE);
                break;

        }
    }

    /**
     * Changes only the step, in seconds per candle, and refetches.
     */
    private void changeData(String step) {
        this.step = step;
        getData();
    }
    /**
     * Replaces symbol and step; the timer uses this overload to refetch the current selection.
     */
    private void changeData(String symbol,String step) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }

    private void changeData(String symbol,String step,String type) {
        this.symbol = symbol;
        this.step = step;
        getData();
    }

    /**
     * Replaces all four query fields before fetching; used for the first load and for the
     * time-line view.
     */
    private void changeData(String symbol,String step,String type,String since) {
        this.symbol = symbol;
        this.step = step;
        this.type = type;
        this.since = since;
        getData();
    }

    /**
     * Builds the period request from the shared fields and subscribes. The result arrives
     * asynchronously, so the adapter has not changed yet when this returns. The loading view is
     * shown only for user-triggered requests, and each result path hides it under the same
     * condition.
     */
    public void getData() {
        if (!isRefreshOnTime) {
            chartView.showLoading();
        }
        // The subscription is bound to the activity's DESTROY event, so a response that arrives
        // after onDestroy does not reach these callbacks.
        RequestUtils.get().url("/api/v2/market/period").addParams("needTickers", "1")
                .addParams("symbol", symbol)
                .addParams("type", type)
                .addParams("step", step)
                .addParams("since", since)
                .addParams("size", size)

                .build()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String response) {
                        // The body is read as a JSON array of numeric arrays, one per candle, and
                        // Gson turns each inner array into a BigDecimal array.
                        Type resType = new TypeToken<List<BigDecimal[]>>() {
                        }.getType();
                        List<BigDecimal[]> data = new Gson()
                                .fromJson(response, resType);


                        fillData(data);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // Network failures and server messages both show a toast, and each hides
                        // loading only when the user started the request.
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
     * Maps each row by position: index 0 is a time in seconds, and indexes 3 to 7 are open, close,
     * high, low and volume. Indexes 1 and 2 are not read, and a row with fewer than eight values
     * throws ArrayIndexOutOfBoundsException.
     */
    private void fillData(List<BigDecimal[]> kLineEntities) {
        List<KLineEntity> list = new ArrayList<>();
         for (BigDecimal[] data : kLineEntities) {
            KLineEntity entity = new KLineEntity();
             // Seconds become milliseconds before formatting, for example 1600000000 becomes the
             // string "1600000000000".
             entity.date = DateUtil.stampToDateShort(data[0].longValue() * 1000 + "");
            entity.open = data[3].floatValue();
            entity.close = data[4].floatValue();
            entity.high = data[5].floatValue();
            entity.low = data[6].floatValue();
            entity.volume = data[7].floatValue();
            list.add(entity);
        }
        // Replaces every candle, then reads the last position as the newest row to fill the header
        // texts.
        adapter.resetData(list);
        KLineEntity item = adapter.getItem(list.size()-1);
        // When getItem returns no item, the header texts keep their previous values.
        if (item != null) {
            // The price field shows the candle's date, the rise-and-fall field its open price and
            // the CNY field its close.
            textViewPriceText.setText("" + item.getDate());
            textViewRiseAndFallText.setText(getString(R.string.open) + item.getOpenPrice());
            textViewCny.setText(getString(R.string.close) + item.getClosePrice());
            textViewHighPriceText.setText("" + item.getHighPrice());
            textViewLowPriceText.setText("" + item.getLowPrice());
            textViewVolumeSumText.setText("" + item.getVolume());
        }
        if (!isRefreshOnTime) {
            chartView.hideLoading();
        }

    }

    /***
     *刷新kline图
     */
    private void refreshOnTime() {
        // Runs 3 hours (10,800,000 ms) and ticks every 60,000 ms, which gives about 180 chances to
        // refresh. After onFinish nothing refreshes until start is called again.
        countDownTimer = new CountDownTimer(3 * 60 * 60 * 1000, 60000) {

            @Override
            public void onTick(long millisUntilFinished) {

                // A tick refetches silently with the current symbol and step. After a user action
                // the flag is false, so this tick only sets it back, and the next silent refresh
                // comes one minute later.
                if (isRefreshOnTime) {
                    changeData(symbol,step + "");
                    LogUtlis.d("refreshOnTime onTick Done ....symbol:"+symbol+"......step:"+step + "...................");
                } else {
                    isRefreshOnTime = true;
                }

            }

            @Override
            public void onFinish() {
                LogUtlis.d("refreshOnTime onFinish Done .............................");
            }


        };
    }

    /**
     * start restarts the countdown from the full three hours each time the activity resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

    /**
     * Cancelling stops the minute refreshes while the activity is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }



    /**
     * Returns a new list holding the same entries in reverse order, for example [a, b, c] becomes
     * [c, b, a]. The input list is not changed, and the entries are shared rather than copied.
     */
    private List<KLineEntity> randomSort(List<KLineEntity> list) {
        List<KLineEntity> klineEntityList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            klineEntityList.add(list.get(list.size() - i - 1));//使用的是同一个引用
        }
        return klineEntityList;
    }

    private List<MarketBuySellItem> askList = new ArrayList<>();

    private List<MarketBuySellItem> bidList = new ArrayList<>();

    /**
     * Refills dataList from at most the first 20 levels of list, each level being [price, amount].
     * buySellTotalList must hold a value for each of those levels, such as the running totals from
     * getTotalAmount, which uses the same cap.
     */
    private void updateBuySellList(String srs, List<MarketTradeItem> dataList, List<List<Double>> list, List<Double> buySellTotalList, int type, double maxAmount) {
        int max = Math.min(20, list.size());

        dataList.clear();
        for (int i = 0; i < max; i++) {
            MarketTradeItem item = new MarketTradeItem();
            item.setTradeType(2);

            item.setNeedDraw(true);
            item.setSymbol(srs);
            item.setPrice(list.get(i).get(0));
            item.setAmount(list.get(i).get(1));
            final double amount = buySellTotalList.get(i);
            // Progress is the running amount as a percentage of maxAmount, truncated to an int: 25
            // of 200 gives 12. A maxAmount of zero gives 1 without dividing, and any value below 1
            // is raised to 1, so every row has a bar.
            int progress = (int) (Double.compare(maxAmount, 0) == 0 ? 1 : (amount * 100.0 / maxAmount));
            if (progress < 1) {
                progress = 1;
            }
            item.setProgress(progress);
            item.setType(type);
            dataList.add(item);
        }
    }

    /***
     * 更新深度图
     *
     * @param symbol    -
     * @param depthList -
     * @param bidAskTag ASK BID
     */
    private void updatePercentBuySellList(String symbol, List<MarketDepthPercentItem> depthList, List<List<Double>> dataList, List<Double> amountList, int bidAskTag) {
        // Unlike updateBuySellList, this takes every row with no 20-row cap. Each item stores the
        // value from amountList, not the row's own amount, so amountList needs at least as many
        // entries as dataList.
        int max = dataList.size();
        depthList.clear();
        for (int i = 0; i < max; i++) {
            MarketDepthPercentItem item = new MarketDepthPercentItem();
            item.setSymbol(symbol);
            item.setPrice(dataList.get(i).get(0));
            final double amount = amountList.get(i);
            item.setAmount(amount);
            depthList.add(item);
        }
        // A tag of 0 reverses the finished list, and any other tag keeps the input order.
        if (bidAskTag == 0) {
            Collections.reverse(depthList);
        }
    }

    /**
     * Builds running totals of each row's second value: [[10, 2], [9, 3]] gives [2.0, 5.0]. Rows
     * with fewer than two values are skipped, so the result can be shorter than the input, and a
     * null list gives an empty result.
     */
    private List<Double> getPercentTotalAmount(List<List<Double>> list) {
        List<Double> newList = new ArrayList<>();
        if (list != null) {
            double totalAmount = 0;
            int max = list.size();
            for (int i = 0; i < max; i++) {
                final List<Double> doubles = list.get(i);
                if (doubles.size() >= 2) {
                    totalAmount += list.get(i).get(1);
                    newList.add(totalAmount);
                }
            }
        }

        return newList;
    }


    /**
     * Builds the same running totals as getPercentTotalAmount, but over at most the first 20 rows
     * to match updateBuySellList's cap. It returns an empty list, never null, for null input.
     */
    @NonNull
    private List<Double> getTotalAmount(List<List<Double>> depthList) {
        List<Double> totalAmountList = new ArrayList<>();
        if (depthList == null) return totalAmountList;
        int max = Math.min(20, depthList.size());

        double totalAmount = 0;
        for (int i = 0; i < max; i++) {
            final List<Double> doubles = depthList.get(i);
            if (doubles.size() >= 2) {
                totalAmount += depthList.get(i).get(1);
                totalAmountList.add(totalAmount);
            }
        }
        return totalAmountList;
    }

}
