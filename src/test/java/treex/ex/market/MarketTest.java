/*
 * Robolectric tests cover the market tab: the area title strip, each area's sub-area tabs and pair
 * rows, the favourites page filled by search stars, and the search screen with its history. The
 * expected row contents are fetched from the server directly over OkHttp by rows, so prices and
 * changes are compared with the same data the screen shows. Helpers lay out each RecyclerView at a
 * fixed 1080 by 1920 before asking for a view holder. Tapping a pair ends on the trade page, which
 * trades detects by the main pager item and title. Pointing GdproApplication.strBaseUrl at an
 * unreachable local port drives the error checks.
 */
package treex.ex.market;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.json.JSONArray;
import org.json.JSONObject;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.market.activity.SearchActivity;
import treex.ex.market.fragment.MarketFragment;

/** Market tab: areas, sub-areas and pair lists, favourites by search stars, search with history. */
@RunWith(RobolectricTestRunner.class)
public class MarketTest extends AppTestBase {
    private static JSONArray rows(String path) throws Exception {
        // Requests path from the server and returns the data array of its JSON answer; a missing
        // body or field fails the test with an exception.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.url() + path).build()).execute().body().string();
        return new JSONObject(body).getJSONArray("data");
    }

    private static View row(View root, int rvId, int pos) {
        RecyclerView rv = (RecyclerView)root.findViewById(rvId);
        // 0x40000000 is MeasureSpec.EXACTLY, so the list is measured and laid out at exactly 1080
        // by 1920 and holds holders for the rows in that area; a position beyond it still gives
        // null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, 0x40000000), View.MeasureSpec.makeMeasureSpec(1920, 0x40000000));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static int count(View root, int rvId) {
        return ((RecyclerView)root.findViewById(rvId)).getAdapter().getItemCount();
    }

    private static String cells(View row) {
        StringBuilder sb = new StringBuilder();
        // Joins name, price, RMB price and change with |, giving a row such as
        // name|price|￥rmb|+1.5%.
        for (int id2 : new int[]{R.id.tv_name, R.id.tv_price, R.id.tv_price_china, R.id.btn_fupand_down}) {
            sb.append(sb.length() > 0 ? "|" : "").append(((TextView)row.findViewById(id2)).getText());
        }
        return sb.toString();
    }

    private static MainActivity marketTab() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.rb_main_market).performClick();
        settle();
        return main;
    }

    /**
     * Looks the page up by market_page_ plus tag in the first MarketFragment's child manager; null
     * when there is no MarketFragment or no page with that tag.
     */
    private static Fragment page(MainActivity main, String tag) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof MarketFragment)) continue;
            return f.getChildFragmentManager().findFragmentByTag("market_page_" + tag);
        }
        return null;
    }

    private static View title(MainActivity main, int pos) {
        // The title strip lives in the parent of the free page, so that page's parent view is used
        // to find it.
        return row(page(main, "free").getParentFragment().getView(), R.id.rv_market_title, pos);
    }

    private static void trades(MainActivity main, String pair) throws Exception {
        // Trading shows as main pager item 2 with trade_title set to the pair.
        idleUntil(() -> ((ViewPager)main.findViewById(R.id.vp_main)).getCurrentItem() == 2 && pair.equals(((TextView)main.findViewById(R.id.trade_title)).getText().toString()));
    }

    /** The title strip lists the areas, each sub-area page the pairs the server answers; a tap trades the pair. */
    @Test
    public void areaPagesListThePairsOfEachSubAreaAndATapTradesThePair() throws Exception {
        MainActivity main = marketTab();
        // Position 0 is the favourites entry, so the areas are positions 1 and 2.
        assertEquals("Favourites\nUSDT交易区\nBTC交易区\n", texts(main.findViewById(R.id.rv_market_title)));
        title(main, 1).performClick();
        settle();
        Fragment sub = page(main, "1");
        TabLayout tabs = (TabLayout)sub.getView().findViewById(R.id.tl_tab);
        // The sub-area tabs arrive after the tap, so both are waited for.
        idleUntil(() -> tabs.getTabCount() == 2);
        assertEquals("主板", tabs.getTabAt(0).getText());
        assertEquals("创新", tabs.getTabAt(1).getText());
        String[][] expect = new String[][]{{"主板", "BTC/USDT", "ETH/USDT", "LTC/USDT"}, {"创新", "TFM/USDT"}};
        for (int t = 0; t < 2; ++t) {
            // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, which
            // finds the list of tab t.
            Fragment list = sub.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + t);
            String[] names = expect[t];
            // names[0] is the sub-area name, so the list holds names.length - 1 rows.
            idleUntil(() -> count(list.getView(), R.id.recyclerView) == names.length - 1);
            JSONArray answer = rows("/api/v2/markets?areaId=1&subAreaName=" + names[0]);
            for (int i = 1; i < names.length; ++i) {
                JSONObject r = answer.getJSONObject(i - 1);
                double ch = r.getDouble("fupanddown");
                // The sign is added only for a change of zero or more: 1.5 shows as +1.5%, 0.0 as
                // +0.0%, and -2.0 keeps its own minus as -2.0%.
                assertEquals(names[i] + "|" + r.getDouble("lastDealPrize") + "|￥" + r.getDouble("coinToRmb") + "|" + (ch >= 0.0 ? "+" : "") + ch + "%", cells(row(list.getView(), R.id.recyclerView, i - 1)));
            }
        }
        title(main, 2).performClick();
        settle();
        Fragment btc = page(main, "2").getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        idleUntil(() -> btc != null && count(btc.getView(), R.id.recyclerView) == 2);
        // Switching areas hides the earlier area page rather than removing it.
        assertTrue(page(main, "1").isHidden());
        // Row 1 of the BTC area's first sub-area is LTC/BTC, which the trade page must then show.
        row(btc.getView(), R.id.recyclerView, 1).performClick();
        trades(main, "LTC/BTC");
    }

    /** The first favourite is added from search, favourites reload, a tap trades; a failed reload shows the error. */
    @Test
    public void searchStarsMakeTheFavouritesList() throws Exception {
        MainActivity main = marketTab();
        View free = page(main, "free").getView();
        // The favourites page starts empty, and its no-data link opens search.
        assertEquals(View.VISIBLE, free.findViewById(R.id.root_view_no_data).getVisibility());
        free.findViewById(R.id.linear_no_data).performClick();
        SearchActivity search = openNext();
        type(search, R.id.search_edit, "ETH");
        View results = search.findViewById(R.id.root_view_linear);
        // ETH gives two results; the first is ETH/USDT, since after it is unstarred only ETH/BTC
        // remains.
        idleUntil(() -> count(results, R.id.search_recycleView) == 2);
        Object first = row(results, R.id.search_recycleView, 0).findViewById(R.id.item_collect);
        ((View)first).performClick();
        // each star reloads the list: the second waits for the first one's answer, which could
        // otherwise arrive last
        idleUntil(() -> count(free, R.id.recyclerView) == 1);
        row(results, R.id.search_recycleView, 1).findViewById(R.id.item_collect).performClick();
        // A star toggles the selected state of its item_collect.
        assertTrue(((View)first).isSelected());
        idleUntil(() -> count(free, R.id.recyclerView) == 2);
        assertEquals(View.GONE, free.findViewById(R.id.root_view_no_data).getVisibility());
        assertEquals("ETH/USDT", ((TextView)row(free, R.id.recyclerView, 0).findViewById(R.id.tv_name)).getText());
        ((View)first).performClick();
        assertFalse(((View)first).isSelected());
        // each star reloads the list: wait for the answer to the last one
        idleUntil(() -> count(free, R.id.recyclerView) == 1 && "ETH/BTC".contentEquals(((TextView)row(free, R.id.recyclerView, 0).findViewById(R.id.tv_name)).getText()));
        row(free, R.id.recyclerView, 0).performClick();
        trades(main, "ETH/BTC");
        // With the base URL on an unreachable local port, the next star's reload fails with
        // net_error and the favourites page shows its no-data view again.
        GdproApplication.strBaseUrl = "http://127.0.0.1:9";
        ((View)first).performClick();
        idleUntil(() -> main.getString(R.string.net_error).equals(lastToast()));
        assertEquals(View.VISIBLE, free.findViewById(R.id.root_view_no_data).getVisibility());
    }

    /** Search, pick (trades it, kept in the history), history tap and clearing; network error. */
    @Test
    public void searchPicksAPairKeepsItInTheHistoryAndFailsWithANetworkError() throws Exception {
        MainActivity main = marketTab();
        click(main, R.id.ll_market_search);
        SearchActivity s = openNext();
        View results = s.findViewById(R.id.search_recycleView);
        type(s, R.id.search_edit, "LTC");
        // LTC matches two pairs, and XYZ none, which hides the results list.
        idleUntil(() -> results.getVisibility() == View.VISIBLE && count(s.getWindow().getDecorView(), R.id.search_recycleView) == 2);
        type(s, R.id.search_edit, "XYZ");
        idleUntil(() -> results.getVisibility() == View.GONE);
        type(s, R.id.search_edit, "LTC");
        idleUntil(() -> results.getVisibility() == View.VISIBLE);
        // edit_delete empties the text, hides the results and hides itself.
        click(s, R.id.edit_delete);
        assertEquals("", ((TextView)s.findViewById(R.id.search_edit)).getText().toString());
        assertEquals(View.GONE, results.getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.edit_delete).getVisibility());
        type(s, R.id.search_edit, "LTC/BTC");
        idleUntil(() -> results.getVisibility() == View.VISIBLE);
        // Picking a result finishes search, opens trading for that pair and puts it in the
        // history.
        row(s.getWindow().getDecorView(), R.id.search_recycleView, 0).performClick();
        assertTrue(s.isFinishing());
        trades(main, "LTC/BTC");
        click(main, R.id.ll_market_search);
        SearchActivity again = openNext();
        View history = again.getWindow().getDecorView();
        assertEquals(1, count(history, R.id.history_recycleView));
        // The history row shows base and quote on separate lines.
        assertEquals("LTC\n/BTC\n", texts(row(history, R.id.history_recycleView, 0)));
        // Returning to the market tab first means the history tap has to move the main pager to
        // trading again.
        main.findViewById(R.id.rb_main_market).performClick();
        row(history, R.id.history_recycleView, 0).performClick();
        assertTrue(again.isFinishing());
        trades(main, "LTC/BTC");
        click(main, R.id.ll_market_search);
        SearchActivity third = openNext();
        // Clearing empties the history list, and the last check shows it stays empty in a new
        // search screen.
        click(third, R.id.delete_history_search);
        assertEquals(0, count(third.getWindow().getDecorView(), R.id.history_recycleView));
        // With an unreachable base, typing a search raises net_error; search_cancel then finishes
        // the screen.
        GdproApplication.strBaseUrl = "http://127.0.0.1:9";
        type(third, R.id.search_edit, "BTC");
        idleUntil(() -> third.getString(R.string.net_error).equals(lastToast()));
        click(third, R.id.search_cancel);
        assertTrue(third.isFinishing());
        click(main, R.id.ll_market_search);
        assertEquals(0, count(((SearchActivity)openNext()).getWindow().getDecorView(), R.id.history_recycleView));
    }
}
