/*
 * Robolectric tests of the k-line chart: the portrait screen opened from the Trading tab, the
 * routed landscape screens, and KLineFragment in a bare host. The candle period in minutes is
 * derived from the dates of the adapter's last two entries. The header's close, high and low are
 * compared with the last candle of the server's period endpoint, fetched directly with a plain
 * OkHttpClient. periodAfter clears the adapter, taps a period control and waits for new candles,
 * so the spacing reflects only that period. One test counts period requests through an interceptor
 * to check how often the minute timer reloads.
 */
package treex.ex.kline;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.platform.app.InstrumentationRegistry;
import com.alibaba.android.arouter.launcher.ARouter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.view.KLineChartView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONArray;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.GdproApplication;
import treex.ex.common.utils.DateUtil;
import treex.ex.kline.KLineFragment;
import treex.ex.kline.MainActivity;
import treex.ex.kline.MainLandActivity;
import treex.ex.kline.MainLandActivityF;

/** K-line: candles by period from the Trading tab, the landscape screens, KLineFragment. */
@RunWith(RobolectricTestRunner.class)
public class KlineTest extends AppTestBase {
    /**
     * The step is in seconds, so 900 is the 15-minute period. The last array is the newest candle,
     * whose indexes 4, 5 and 6 the tests read as close, high and low, with index 0 a timestamp in
     * seconds.
     */
    private static JSONArray lastCandle(String symbol, int step) throws Exception {
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/api/v2/market/period?symbol=" + symbol + "&step=" + step + "&size=1000").build()).execute().body().string();
        JSONArray all = new JSONArray(body);
        return all.getJSONArray(all.length() - 1);
    }

    private static KLineChartView chart(Activity a) {
        return (KLineChartView)a.findViewById(R.id.kLineChartView);
    }

    /**
     * Parses the last two entries' dates and divides the millisecond gap by 60000, so 10:00
     * followed by 10:15 gives 15. It needs at least two entries, which every caller waits for.
     */
    private static long spacing(Activity a) throws Exception {
        KLineChartView c = chart(a);
        int n = c.getAdapter().getCount();
        SimpleDateFormat f = new SimpleDateFormat("MM-dd HH:mm");
        return (f.parse(c.getAdapter().getItem((n - 1)).date).getTime() - f.parse(c.getAdapter().getItem((n - 2)).date).getTime()) / 60000;
    }

    private static String header(Activity a) {
        return ((TextView)a.findViewById(R.id.text_view_cny)).getText() + "|" + ((TextView)a.findViewById(R.id.high_price_text)).getText() + "|" + ((TextView)a.findViewById(R.id.low_price_text)).getText();
    }

    /**
     * Built in the same "|"-joined shape as header(), with the close label directly followed by
     * the close value.
     */
    private static String expected(Activity a, JSONArray c) throws Exception {
        return a.getString(R.string.close) + c.getDouble(4) + "|" + c.getDouble(5) + "|" + c.getDouble(6);
    }

    private static long periodAfter(Activity a, int id2) throws Exception {
        // answers to earlier loads (the screen loads on create and again on resume) come first
        settle();
        // The test relies on resetData(null) leaving fewer than two entries, so the wait below
        // passes only once the tapped period's candles have arrived.
        chart(a).getAdapter().resetData(null);
        click(a, id2);
        idleUntil(() -> chart(a).getAdapter().getCount() > 1);
        return spacing(a);
    }

    /** The Trading tab's icon opens the chart; periods, time line, timer reload, failure, rotation and back. */
    @Test
    public void tradingKlineIconShowsTheCandlesOfThePairByPeriod() throws Exception {
        // Qualified because the k-line package has its own MainActivity, which the unqualified
        // name refers to in this file.
        treex.ex.MainActivity main = startMain();
        main.findViewById(R.id.rb_main_trading).performClick();
        // The title gains a "/" once a pair has been loaded, and only then is the pair worth
        // reading.
        idleUntil(() -> ((TextView)main.findViewById(R.id.trade_title)).getText().toString().contains("/"));
        String pair = ((TextView)main.findViewById(R.id.trade_title)).getText().toString();
        click(main, R.id.trade_kline);
        MainActivity k = openNext();
        idleUntil(() -> chart(k).getAdapter().getCount() > 1);
        assertEquals(k.getString(R.string.trading_kline) + pair, ((TextView)k.findViewById(R.id.tv_title)).getText().toString());
        // The chart opens at 15-minute candles, matching the 900-second step checked against the
        // header.
        assertEquals(15, spacing(k));
        assertEquals(expected(k, lastCandle("1", 900)), header(k));
        assertEquals(60, periodAfter(k, R.id.radio_button_one_hour));
        assertEquals(1440, periodAfter(k, R.id.radio_button_one_day));
        click(k, R.id.radio_button_more);
        assertEquals(5, periodAfter(k, R.id.text_view_five_minute));
        // Picking 5 minutes from the "more" list relabels the more button.
        assertEquals(k.getString(R.string.kline_5_minute), ((TextView)k.findViewById(R.id.radio_button_more)).getText().toString());
        // The time line is a 1-minute period drawn as a line instead of candles.
        assertEquals(1, periodAfter(k, R.id.radio_button_time_line));
        assertTrue(chart(k).isMainDrawLine());
        chart(k).getAdapter().resetData(null);
        // the minute timer goes on after the screen was in the background
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(k);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(k);
        // After a pause and resume, advancing the main looper by 125 seconds must still let the
        // minute timer refill the emptied chart.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125));
        idleUntil(() -> chart(k).getAdapter().getCount() > 1);
        int n = chart(k).getAdapter().getCount();
        // Nothing answers on this local port, so the four-hour load fails.
        GdproApplication.strBaseUrl = "http://127.0.0.1:9";
        click(k, R.id.radio_button_four_hour);
        idleUntil(() -> k.getString(R.string.net_error).equals(lastToast()));
        assertFalse(chart(k).isLoading());
        // A failed load leaves the chart's earlier candles in place and stops its loading state.
        assertEquals(n, chart(k).getAdapter().getCount());
        click(k, R.id.iv_full);
        assertEquals(0, k.getRequestedOrientation());
        // The server is restored so that the reload after rotation succeeds.
        GdproApplication.strBaseUrl = server.url();
        Configuration land = new Configuration(k.getResources().getConfiguration());
        land.orientation = 2;
        // The configuration change is delivered by hand after the full-screen tap, and the screen
        // must reload and show the same header and title.
        k.onConfigurationChanged(land);
        idleUntil(() -> chart(k).getAdapter().getCount() > 1);
        assertEquals(expected(k, lastCandle("1", 900)), header(k));
        assertEquals(k.getString(R.string.trading_kline) + pair, ((TextView)k.findViewById(R.id.tv_title)).getText().toString());
        click(k, R.id.iv_back);
        // The first back press only restores the requested orientation and keeps the screen open,
        // and the second one finishes it.
        assertEquals(1, k.getRequestedOrientation());
        assertFalse(k.isFinishing());
        click(k, R.id.iv_back);
        assertTrue(k.isFinishing());
    }

    /** The minute timer asks for the candles once a minute, not twice. */
    @Test
    public void idleChartAsksForItsCandlesOncePerMinute() throws Exception {
        AtomicInteger periods = new AtomicInteger();
        // Counts only requests to the period endpoint and passes every request on unchanged.
        intercept(chain -> {
            if (chain.request().url().encodedPath().equals("/api/v2/market/period")) periods.incrementAndGet();
            return chain.proceed(chain.request());
        });
        try {
            ARouter.getInstance().build("/kline/MainActivity").withString("symbol", "1").withString("title", "BTC/USDT").navigation();
            MainActivity k = openNext();
            idleUntil(() -> chart(k).getAdapter().getCount() > 1);
            // The initial loads are let finish before the counter is reset, so only timer requests
            // are counted.
            settle();
            periods.set(0);
            // Ninety seconds covers one minute tick but not a second, so exactly one request is
            // expected.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(90));
            idleUntil(() -> periods.get() > 0);
            // Lets any second request triggered by the same tick complete before counting.
            settle();
            assertEquals(1, periods.get());
        } finally {
            // Removed in finally so the interceptor never reaches other tests.
            endIntercepting();
        }
    }

    /** The landscape screens by their routes, the full-screen button between them. */
    @Test
    public void landscapeScreensByTheirRoutes() throws Exception {
        ARouter.getInstance().build("/kline/MainLandActivityF").withString("symbol", "5").withString("title", "ETH/BTC").navigation();
        // The landscape screen shows the newest 15-minute candle of the pair from its route.
        MainLandActivityF f = openNext();
        idleUntil(() -> chart(f).getAdapter().getCount() > 1);
        assertEquals(expected(f, lastCandle("5", 900)), header(f));
        // Its full-screen button opens MainLandActivity for the same pair and title.
        click(f, R.id.iv_full);
        MainLandActivity land = openNext();
        idleUntil(() -> chart(land).getAdapter().getCount() > 1);
        assertEquals(land.getString(R.string.trading_kline) + "ETH/BTC", ((TextView)land.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(expected(land, lastCandle("5", 900)), header(land));
        click(land, R.id.radio_button_more);
        assertEquals(5, periodAfter(land, R.id.text_view_five_minute));
        click(land, R.id.iv_back);
        assertTrue(land.isFinishing());
    }

    /** KLineFragment shows the candles it fetched for its pair. */
    @Test
    public void klineFragmentShowsTheCandlesOfItsPair() throws Exception {
        // A plain FragmentActivity hosts the fragment so that only KLineFragment's own loading is
        // exercised.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        KLineFragment f = KLineFragment.newInstance("2", 3600, false);
        // commitNow attaches the fragment synchronously, so its view exists before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(0x1020002, (Fragment)f).commitNow();
        idleUntil(() -> f.getAdapter().getCount() > 1);
        JSONArray c = lastCandle("2", 3600);
        KLineEntity last = f.getAdapter().getItem(f.getAdapter().getCount() - 1);
        // The last entry's date must be the candle's seconds timestamp times 1000 formatted by
        // DateUtil.stampToDate, and its close the candle's index 4.
        assertEquals(DateUtil.stampToDate(c.getLong(0) * 1000 + "") + " " + c.getDouble(4), last.date + " " + last.close);
    }
}
