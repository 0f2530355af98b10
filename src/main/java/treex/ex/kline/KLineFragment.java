/*
 * Shows a candlestick chart for one symbol and period step. newInstance stores symbol, step and
 * the line-mode flag in the arguments, and onCreate reads them back. initView sets up the chart
 * and adapter, then switchData sets the line mode and leads through changeData to getData. getData
 * sends a GET request whose subscription is bound until the fragment's DESTROY event. On success
 * the returned number arrays are turned into KLineEntity objects that replace the adapter's data;
 * on either error path a toast is shown and the loading indicator is hidden.
 */
package treex.ex.kline;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.formatter.DateFormatter;
import com.icechao.klinelib.view.KLineChartView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import treex.ex.R;
import treex.ex.common.base.BaseFragment;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.DateUtil;

public class KLineFragment extends BaseFragment {
    /**
     * Set by the generated view binder and nulled by its unbind, so it is only usable while the
     * view is bound.
     */
    @BindView(R.id.kLineChartView)
    KLineChartView chartView;

    private String symbol;
    private long step;
    private boolean isShowLine;
    /**
     * Reused for every response: fillData clears it and hands this same instance to the adapter.
     */
    private List<KLineEntity> all = new ArrayList<>();
    private KLineChartAdapter adapter;
    public static KLineFragment newInstance(String symbol, long step, boolean isShowLine) {
        KLineFragment fragment = new KLineFragment();
        Bundle args = new Bundle();
        args.putString("symbol", symbol);
        args.putLong("step", step);
        args.putBoolean("isShowLine", isShowLine);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            symbol = getArguments().getString("symbol");
            step = getArguments().getLong("step");
            isShowLine = getArguments().getBoolean("isShowLine");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_kline_f_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The adapter has to exist before the request starts, because fillData calls
        // adapter.resetData when the response arrives.
        initKline();
        switchData(step);
    }

    @Override
    protected void initData() {

    }

    private void switchData(long position) {
        chartView.hideSelectData();
        chartView.setMainDrawLine( isShowLine);
        changeData(position);
    }


    private void initKline() {
        adapter = new KLineChartAdapter();
        chartView.setAdapter(adapter);
        chartView.setDateTimeFormatter(new DateFormatter());
        chartView.setGridColumns(4);
        chartView.setGridRows(4);
    }

    public KLineChartAdapter getAdapter() {
        return adapter;
    }

    public KLineChartView getChartView() {
        return chartView;
    }

    private void changeData(long step) {
        // Overwrites the stored step so that a later getData call requests the same period.
        this.step = step;
        getData();
    }

    public void getData() {
        // Each callback path hides this indicator: the success path through fillData, and the two
        // error handlers directly.
        chartView.showLoading();
        RequestUtils.get()
                .url("/api/v2/market/period")
                .addParams("needTickers", "1")
                .addParams("symbol", symbol)
                .addParams("step", "" + step)
                .build()
                .compose(this.<String>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new StringCallBack<String>() {
                    @Override
                    public void onCallBackNext(String data) {
                        Gson gson = new Gson();
                        Type type = new TypeToken<List<BigDecimal[]>>() {
                        }.getType();
                        // The body is parsed as a list of numeric arrays, one array per candle.
                        List<BigDecimal[]> list = gson.fromJson(data, type);
                       fillData(list);
                    }

                    @Override
                    public void onCallBackError(Throwable e) {
                        // On failure the adapter keeps whatever data it had before.
                        showToast(getString(R.string.net_error));
                        chartView.hideLoading();
                    }

                    @Override
                    public void onCallbackErrorWithMsg(String msg) {
                        showToast(msg);
                        chartView.hideLoading();
                    }
                });

    }
    private void fillData(List<BigDecimal[]> list){
        all.clear();
        for (BigDecimal[] bigDecimals : list) {
            KLineEntity kLineEntity = new KLineEntity();
            // Element 0 is multiplied by 1000 before conversion, e.g. 1600000000 becomes
            // "1600000000000"; elements 3 to 7 map to open, close, high, low and volume, and
            // elements 1 and 2 are not read.
            kLineEntity.date = DateUtil.stampToDate("" + (bigDecimals[0].longValue() * 1000));
            kLineEntity.open = bigDecimals[3].floatValue();
            kLineEntity.close = bigDecimals[4].floatValue();
            kLineEntity.high = bigDecimals[5].floatValue();
            kLineEntity.low = bigDecimals[6].floatValue();
            kLineEntity.volume = bigDecimals[7].floatValue();
            all.add(kLineEntity);
        }
        // Passes the reused list instance, so the adapter receives the list that the next fillData
        // will clear.
        adapter.resetData(all);
        chartView.hideLoading();
    }
}
