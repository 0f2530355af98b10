/*
 * Robolectric tests of the home tab and the help screens it opens, comparing what the screens show
 * with JSON fetched from the same test server through get(). The home fragment and its
 * RateFragment and TradeFragment children are found in the fragment managers by type. List rows
 * are read as text by adapter position, and web-page screens are checked by the URL their WebView
 * loaded last and the texts they show. Covered are the headline, banner and both rank lists, a
 * refresh in English, tab switches from the OTC shortcut and a rank row, and help categories,
 * article paging and customer service.
 */
package treex.ex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URL;
import java.time.Duration;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import treex.ex.AppTestBase;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.home.fragment.HomeFragment;
import treex.ex.home.fragment.RateFragment;
import treex.ex.home.fragment.TradeFragment;

/** Home tab (tab 0 of MainActivity) and the help pages it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    /**
     * Only this prefix of a customer-service page URL is compared.
     */
    private static final String CHAT = "http://html.ecqun.com/kf/sdk/openwin.html?";

    /** What the stand-in answers to path (the tests compare the screens with it). */
    private static String get(String path) throws Exception {
        // The "\A" delimiter matches only at the start of input, so next() returns the whole body
        // in one token. An empty body makes next() throw NoSuchElementException.
        try (Scanner s = new Scanner(new URL(server.url() + path).openStream(), "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /**
     * Returns the first fragment of the type and fails the test with a readable message when none
     * is attached.
     */
    private static <T extends Fragment> T fragment(Iterable<Fragment> all, Class<T> type) {
        for (Fragment f : all) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static HomeFragment home(MainActivity main) {
        return fragment(main.getSupportFragmentManager().getFragments(), HomeFragment.class);
    }

    /**
     * Needs the fragment's view to exist, otherwise getView() is null.
     */
    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    /**
     * findViewHolderForAdapterPosition returns null for rows not yet laid out, so callers first
     * wait until the list has children.
     */
    private static String row(RecyclerView list, int i) {
        return texts(list.findViewHolderForAdapterPosition(i).itemView);
    }

    /** Web page screen opened last: it loads url under the title. */
    private static void assertWebPage(String url, String title) throws Exception {
        // openNext() consumes the started intent, so callers that only peeked at it earlier still
        // get the same screen here.
        Activity web = openNext();
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_web_page)).getLastLoadedUrl());
        assertTrue(screenTexts(web).contains(title));
    }

    @Test
    public void homeShowsBannerNoticeAndRanksOpensTheHeadlineAndRefreshes() throws Exception {
        MainActivity main = startMain();
        View home = home(main).getView();
        // The expected headline is the first article in the "1" array under data.
        JSONObject notice = new JSONObject(get("/api/v1/indexArticle?types=1&size=1")).getJSONObject("data").getJSONArray("1").getJSONObject(0);
        TextView headline = home.findViewById(R.id.tv_notice);
        // The headline is filled asynchronously, so the test waits for the title instead of
        // reading it at once.
        idleUntil(() -> headline.getText().toString().equals(notice.getString("title")));
        // The banner's first child is its ViewPager, whose page count must equal the length of the
        // banner array.
        ViewPager banner = (ViewPager) ((android.view.ViewGroup) home.findViewById(R.id.bn_home_banner)).getChildAt(0);
        assertEquals(new JSONArray(get("/api/v2/banner")).length(), banner.getAdapter().getCount());

        JSONObject up = new JSONObject(get("/api/v2/getChangeRank?isOld=YES")).getJSONArray("data").getJSONObject(0);
        RecyclerView rate = list(fragment(home(main).getChildFragmentManager().getFragments(), RateFragment.class));
        idleUntil(() -> rate.getChildCount() > 1);
        // A rank row's text is the short name, a line break, then "/" and the quote name.
        assertTrue(row(rate, 0), row(rate, 0).startsWith(up.getString("fShortName") + "\n/" + up.getString("fname_sn")));
        // A non-negative change gets a "+" sign, so 1.5 must appear as "+1.5%" and -2.0 as
        // "-2.0%".
        assertTrue(row(rate, 0), row(rate, 0).contains((up.getDouble("fupanddown") >= 0 ? "+" : "") + up.getDouble("fupanddown") + "%"));
        JSONObject value = new JSONObject(get("/api/v2/getValueRank?isOld=YES")).getJSONArray("data").getJSONObject(0);
        RecyclerView trade = list(fragment(home(main).getChildFragmentManager().getFragments(), TradeFragment.class));
        idleUntil(() -> trade.getChildCount() > 1);
        assertTrue(row(trade, 0), row(trade, 0).startsWith(value.getString("fShortName") + "\n/" + value.getString("fname_sn")));
        assertTrue(row(trade, 0), row(trade, 0).contains(value.getString("dealValueCny")));

        // pull to refresh reloads the headline and the ranks, in the language stored meanwhile
        SharedPreferencesUtils.getInstance().saveData("lang", "en");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));   // the first answers' finishRefresh(1000)
        // autoRefresh() returns true only when a refresh actually starts, which is why the earlier
        // refresh is allowed to finish first.
        assertTrue(((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh());
        // After the refresh in English the headline switches to the article's enTitle, and the
        // value rank to dealValueCnyEn.
        idleUntil(() -> headline.getText().toString().equals(notice.getString("enTitle")));
        String en = new JSONObject(get("/api/v2/getValueRank?isOld=YES")).getJSONArray("data").getJSONObject(0).getString("dealValueCnyEn");
        idleUntil(() -> row(trade, 0).contains(en));

        click(main, R.id.tv_notice);
        // Tapping the headline opens its detail page with lang=en, titled in English.
        assertWebPage(server.url() + "/news/mobile-detail?id=" + notice.getInt("id") + "&lang=en", notice.getString("enTitle"));
    }

    @Test
    public void otcShortcutAndRankTapSwitchTabs() throws Exception {
        MainActivity main = startMain();
        ViewPager tabs = main.findViewById(R.id.vp_main);
        click(main, R.id.linear_otc);
        // The OTC shortcut moves the main pager to index 3.
        assertEquals(3, tabs.getCurrentItem());

        tabs.setCurrentItem(0);
        RecyclerView rate = list(fragment(home(main).getChildFragmentManager().getFragments(), RateFragment.class));
        idleUntil(() -> rate.getChildCount() > 1);
        TextView title = main.findViewById(R.id.trade_title);
        idleUntil(() -> title.length() > 0);
        // Row 0 is skipped when it already holds the pair shown on the trading tab, so the tap
        // visibly changes the title. For example, "BTC\n/USDT" against a title of "BTC/USDT" gives
        // i = 1.
        int i = row(rate, 0).replace("\n", "").startsWith(title.getText().toString()) ? 1 : 0;
        // Joining the first two lines rebuilds the pair, so "ETH" and "/USDT" give "ETH/USDT", the
        // text the trading title must show.
        String pair = row(rate, i).split("\n")[0] + row(rate, i).split("\n")[1];
        rate.findViewHolderForAdapterPosition(i).itemView.performClick();
        settle();
        // A rank row tap lands on tab 2 with that pair selected.
        assertEquals(2, tabs.getCurrentItem());
        assertEquals(pair, title.getText().toString());
    }

    @Test
    public void helpListsCategoriesArticlesAndCustomerService() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.linear_help);
        Activity notice = openNext();
        JSONObject type = new JSONObject(get("/api/v2/getArticleType")).getJSONArray("data").getJSONObject(0);
        RecyclerView types = notice.findViewById(R.id.recycler);
        idleUntil(() -> types.getChildCount() > 0);
        // Category rows carry surrounding whitespace, hence the trim.
        assertEquals(type.getString("name"), row(types, 0).trim());

        click(notice, R.id.customer_service);
        // The URL is only peeked, so assertWebPage still opens this same screen.
        String chat = openNextUrl();
        assertTrue(chat, chat.startsWith(CHAT));
        assertWebPage(chat, notice.getString(R.string.customer_service));

        types.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = openNext();
        assertTrue(screenTexts(detail).contains(type.getString("name")));
        JSONObject page = new JSONObject(get("/api/v1/articleList?type=" + type.getInt("id") + "&page=1&pageSize=10"));
        JSONObject first = page.getJSONArray("data").getJSONObject(0);
        RecyclerView articles = detail.findViewById(R.id.recycler);
        // The first page is complete when the list holds as many rows as the answer's data array.
        idleUntil(() -> articles.getChildCount() == page.getJSONArray("data").length());
        assertEquals(first.getString("title"), row(articles, 0).trim());
        ((SmartRefreshLayout) detail.findViewById(R.id.smartRefresh)).autoLoadMore();
        // Loading more is expected to end with the no_more_data toast.
        idleUntil(() -> detail.getString(R.string.no_more_data).equals(lastToast()));

        articles.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Article pages use lang=cn here, since nothing switched the language in this test.
        assertWebPage(server.url() + "/news/mobile-detail?id=" + first.getInt("id") + "&lang=cn", first.getString("title"));
        click(detail, R.id.customer_service);
        assertTrue(openNextUrl().startsWith(CHAT));
    }

    /** The url extra of the screen started last, left for openNext(). */
    private static String openNextUrl() {
        // peekNextStartedActivity leaves the intent in the queue, unlike getNextStartedActivity.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getStringExtra("url");
    }
}
