/*
 * Robolectric tests that drive real screens and the network layer to check shared behaviour: a
 * session is wiped and login opened when an account call is refused, a LanguageMessage event
 * relabels the main screen, the toolbar runs its menu hook and closes on back, web info is cached
 * and reused when the server can't be reached, and the stored session row is replaced after login.
 * They also cover the two-button warning dialog, the cookie scope of the shared HTTP client, and
 * how StringCallBack routes answers by their code. State is shared through the SessionDaoOpe and
 * WebInfoDaoOpe tables and SharedPreferencesUtils. Launched screens are read from the application
 * shadow's started-activity queue, where each next() call consumes one intent.
 */
package treex.ex.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import treex.ex.AppTestBase;
import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.c2c_usdt.bean.TradeRecordBean;
import treex.ex.common.bean.LanguageMessage;
import treex.ex.common.bean.SessionBean;
import treex.ex.common.bean.WebInfoDataBean;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.db.WebInfoDaoOpe;
import treex.ex.common.network.bean.ModelBean;
import treex.ex.common.network.RequestUtils;
import treex.ex.common.network.callback.StringCallBack;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.my.activity.set.SetActivity;

/** The common layer's jobs (base classes, session, web info, callbacks, dialogs) as screens use them. */
@RunWith(RobolectricTestRunner.class)
public class CommonLayerTest extends AppTestBase {

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Pops the oldest intent still queued on the application shadow, or null when none is left.
     * Tests drain the queue with an empty while loop before an action so that the next intent is
     * the one that action caused.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The greedy pattern strips everything up to the last dot, so a component named x.y.Foo yields
     * "Foo". Returns null when no activity was started.
     */
    private static String nextName() {
        Intent i = next();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    /**
     * Only the login name is set, which is enough for tests to tell later whether the row was
     * kept, replaced or deleted.
     */
    private static void storeSession(String name) {
        SessionBean row = new SessionBean();
        row.setLoginName(name);
        SessionDaoOpe.insertData(app(), row);
    }

    /**
     * The home tab's label is the probe for which language's resources the main screen was built
     * with.
     */
    private static String tab(Activity main) {
        return ((TextView) main.findViewById(R.id.rb_main_home)).getText().toString();
    }

    @Test
    public void expiredSessionIsWipedAndLoginOpensWithNotice() throws Exception {
        storeSession("someone");
        openRoute("/my/news");   // the message list asks for an account path without a login
        // The wipe follows the server's answer asynchronously, so the test waits until the table
        // is empty before looking for the login intent.
        idleUntil(() -> SessionDaoOpe.queryAll(app()).isEmpty());
        Intent login = next();
        assertEquals("msg", login.getStringExtra("loginMsg"));
        // The login screen's class is known only from the intent, so it is loaded reflectively and
        // set up with that same intent so it can read the loginMsg extra and raise the expiry
        // toast.
        Robolectric.buildActivity(Class.forName(login.getComponent().getClassName()).asSubclass(Activity.class), login).setup();
        assertEquals(app().getString(R.string.login_exceed), lastToast());
    }

    @Test
    public void storedLanguageShowsOnEveryScreenAndAChangeRemakesThem() throws Exception {
        // The language must be stored before MainActivity is built so that its first layout
        // already shows the traditional Chinese label.
        SharedPreferencesUtils.getInstance().saveData("language", "zh_rTW");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("首頁", tab(main.get()));
        SharedPreferencesUtils.getInstance().saveData("language", "zh_CN");
        // Both the stored value and the event change, and the label is read only after settle()
        // has let the screen rebuild.
        EventBus.getDefault().post(new LanguageMessage("zh_CN"));
        settle();
        assertEquals("首页", tab(main.get()));
        SharedPreferencesUtils.getInstance().saveData("language", "en");
        EventBus.getDefault().post(new LanguageMessage("en"));
        settle();
        assertEquals("Home", tab(main.get()));
    }

    @Test
    public void toolbarMenuRunsTheScreensHookAndBackCloses() throws Exception {
        // The id 1 given here is expected to reach the records screen opened by the menu item.
        ARouter.getInstance().build("/my/activity/RechargeActivity").withString("name", "USDT").withInt("id", 1).navigation();
        Activity recharge = openNext();
        TextView menu = recharge.findViewById(R.id.tv_menu);
        assertEquals(recharge.getString(R.string.mine_recharg_record), menu.getText().toString());
        // Drains the intents queued while opening the screen, so the intent read after the menu
        // click is the records screen's.
        while (next() != null) { }
        menu.performClick();
        Intent records = next();
        assertEquals("treex.ex.my.activity.property.RechargeRecordActivity", records.getComponent().getClassName());
        assertEquals(1, records.getIntExtra("id", 0));
        Toolbar bar = recharge.findViewById(R.id.toolbar);
        // A Toolbar's navigation button is an ImageButton child, so clicking each ImageButton
        // child presses the back arrow, after which the screen must be finishing.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        assertTrue(recharge.isFinishing());
    }

    @Test
    public void webInfoIsFetchedCachedAndUsedWhenTheServerIsDown() throws Exception {
        SetActivity set = openRoute("/my/activity/set");
        // With an empty cache the tap must fetch web info and store exactly one row.
        click(set, R.id.set_rl_service);   // nothing cached yet: GET /api/v1/webInfo
        idleUntil(() -> WebInfoDaoOpe.queryAll(app()).size() == 1);
        String id = WebInfoDaoOpe.queryAll(app()).get(0).getArticle_service();
        // The service article id must be all digits because it is pasted into the page URL below.
        assertTrue(id.matches("\\d+"));
        Intent page = next();
        // The expected URL is the H5 base followed by the detail path, the stored service article
        // id and lang=cn, with no language saved by this test.
        assertEquals(GdproApplication.strH5Url + "/news/mobile-detail?id=" + id + "&lang=cn", page.getStringExtra("url"));
        assertEquals(set.getString(R.string.my_service_clause), page.getStringExtra("title"));
        // unreachable server: the cached row is handed on
        WebInfoDaoOpe.deleteData(app());
        // A cached row whose service article is "77" replaces the fetched one so its use can be
        // recognised in the URL.
        WebInfoDataBean cached = new WebInfoDataBean();
        cached.setArticle_service("77");
        WebInfoDaoOpe.insertData(app(), cached);
        // Nothing listens on this local port, so the request fails and only the cached row can
        // supply the id.
        GdproApplication.strBaseUrl = "http://127.0.0.1:1";
        set.getWebInfo();
        // Each poll consumes one started intent and stops at the first whose url holds "id=77&".
        idleUntil(() -> {
            Intent i = next();
            return i != null && i.getStringExtra("url").contains("id=77&");
        });
    }

    @Test
    public void sessionFetchReplacesTheStoredRowOnlyWhenLoggedIn() throws Exception {
        storeSession("old");
        openRoute("/my/activity/safety");   // logged out: code "1", the stored row stays
        settle();
        // While logged out the session fetch leaves the stored row untouched.
        assertEquals("old", SessionDaoOpe.queryAll(app()).get(0).getLoginName());
        String account = signIn();
        // The table is reset to a single "old" row so that a replacement by the signed-in account
        // can be seen.
        SessionDaoOpe.deletData(app());
        storeSession("old");
        openRoute("/my/activity/safety");
        idleUntil(() -> account.equals(SessionDaoOpe.queryAll(app()).get(0).getLoginName()));
        // The new row replaces the old one rather than being added beside it.
        assertEquals(1, SessionDaoOpe.queryAll(app()).size());
    }

    @Test
    public void simpleDialogShowsItsTextsAndRunsTheLeftButton() throws Exception {
        // Only the order id is filled in, and the bean travels as the parcelable "bean" extra.
        TradeRecordBean bean = new TradeRecordBean();
        bean.setId("9");
        ARouter.getInstance().build("/c2c/usdt_recharge_order_detail").withParcelable("bean", bean).navigation();
        Activity order = openNext();
        while (next() != null) { }
        click(order, R.id.c2c_btn_confirm);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(order.getString(R.string.warning), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(order.getString(R.string.c2c_dialog_msg), ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString());
        // The right button only closes the dialog: no screen is started.
        dialog.findViewById(R.id.btn_right).performClick();
        assertFalse(dialog.isShowing());
        assertNull(next());
        click(order, R.id.c2c_btn_confirm);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_left).performClick();   // payoff, logged out: the login screen
        assertFalse(dialog.isShowing());
        // The login screen is matched by its simple class name and polled because it may not be
        // queued at the moment of the click.
        idleUntil(() -> "VerificationActivity".equals(nextName()));
    }

    @Test
    public void aLinkToAnotherHostNeitherGetsNorSetsTheLoginCookie() throws Exception {
        // A login cookie is saved under RequestUtils.SP_COOKIE so the test can check it is neither
        // sent to nor overwritten by the other server.
        SharedPreferencesUtils.getInstance().saveData(RequestUtils.SP_COOKIE, "SESSION=mine");
        MockWebServer other = new MockWebServer();
        // The other server tries to set a different SESSION value.
        other.enqueue(new MockResponse().addHeader("Set-Cookie", "SESSION=theirs").setBody("x"));
        other.start();
        try {
            // The call goes through the app's shared client, and the response is closed right away
            // because only the headers matter.
            RequestUtils.getClient().newCall(new Request.Builder().url("http://localhost:" + other.getPort() + "/app.apk").build()).execute().close();
            assertNull(other.takeRequest().getHeader("Cookie"));
        } finally {
            other.shutdown();
        }
        // The stored cookie is unchanged, so the foreign Set-Cookie was not saved.
        assertEquals("SESSION=mine", SharedPreferencesUtils.getInstance().getString(RequestUtils.SP_COOKIE, ""));
    }

    /**
     * Every callback delivery is appended here in order: errors as Throwables, raw strings
     * unchanged, parsed beans as "bean:" plus their code and server messages as "msg:" plus the
     * text. JUnit makes a new instance for each test, so the list starts empty each time.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * raw() receives the answer as a String, while bean() below receives it parsed into a
     * ModelBean.
     */
    private StringCallBack<String> raw() {
        return new StringCallBack<String>() {
            public void onCallBackError(Throwable e) { got.add(e); }
            public void onCallBackNext(String s) { got.add(s); }
            public void onCallbackErrorWithMsg(String m) { got.add("msg:" + m); }
        };
    }

    private StringCallBack<ModelBean> bean() {
        return new StringCallBack<ModelBean>() {
            public void onCallBackError(Throwable e) { got.add(e); }
            public void onCallBackNext(ModelBean b) { got.add("bean:" + b.getCode()); }
            public void onCallbackErrorWithMsg(String m) { got.add("msg:" + m); }
        };
    }

    /**
     * Throws if nothing has been delivered yet.
     */
    private Object last() {
        return got.get(got.size() - 1);
    }

    /**
     * Joins the error message and its cause's message with "/", so code "100" with data "2" gives
     * "100/2", and "100" alone when there is no cause.
     */
    private String lastError() {
        Throwable e = (Throwable) last();
        return e.getMessage() + (e.getCause() == null ? "" : "/" + e.getCause().getMessage());
    }

    @Test
    public void callbackSortsAnswersByTheirCode() throws Exception {
        String ok = "{\"code\":\"200\",\"msg\":\"\",\"data\":\"x\"}";
        // A code "200" answer reaches the String callback as the full JSON text.
        raw().onNext(ok);
        assertEquals(ok, last());
        bean().onNext(ok);
        assertEquals("bean:200", last());
        // Code "3" goes to onCallbackErrorWithMsg with the server's msg.
        raw().onNext("{\"code\":\"3\",\"msg\":\"wrong\",\"data\":\"\"}");
        assertEquals("msg:wrong", last());
        bean().onNext("{\"code\":\"3\",\"msg\":\"wrong\"}");
        assertEquals("msg:wrong", last());
        raw().onNext("{\"code\":\"100\",\"msg\":\"\",\"data\":\"2\"}");   // the cause carries data
        assertEquals("100/2", lastError());
        // In the bean variant the code 100 error has no cause, so the data is dropped.
        bean().onNext("{\"code\":\"100\",\"msg\":\"\",\"data\":\"2\"}");
        assertEquals("100", lastError());
        raw().onNext("[1,2]");   // a bare answer without a code is handed on as it is
        assertEquals("[1,2]", last());
        // An empty body, HTML, plain text containing "code 500" and a transport IOException all
        // end as an error whose message is "2018".
        bean().onNext("");
        assertEquals("2018", lastError());
        bean().onNext("<html>busy</html>");
        assertEquals("2018", lastError());
        raw().onNext("<p>code 500</p>");
        assertEquals("2018", lastError());
        raw().onError(new IOException());
        assertEquals("2018", lastError());
        int before = got.size();
        storeSession("someone");
        // A 401 delivers nothing to the callback but clears the session and starts login with
        // loginMsg "msg".
        raw().onNext("{\"code\":\"401\",\"msg\":\"\",\"data\":\"\"}");
        assertEquals(before, got.size());
        assertTrue(SessionDaoOpe.queryAll(app()).isEmpty());
        assertEquals("msg", next().getStringExtra("loginMsg"));
    }
}
