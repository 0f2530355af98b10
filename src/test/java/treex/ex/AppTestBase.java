package treex.ex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.BackendServer;

import com.alibaba.android.arouter.launcher.ARouter;

import okhttp3.Interceptor;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import treex.ex.common.network.RequestUtils;
import treex.ex.login.register.RegisterActivity;
import treex.ex.login.verification.VerificationActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;

/**
 * Starts the backend stand-in on a free port and points the app at it (the "treex.server"
 * setting that GdproApplication reads), and lets a test wait for answers and look at a screen.
 * Every test runs on the same phone screen (1080x1920).
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public abstract class AppTestBase {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = new BackendServer();
        server.start(0);
        System.setProperty("treex.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        server.shutdown();
    }

    /**
     * A process of the host runs one Application; here each test has a new one in the same JVM.
     * What lives in static fields is pointed at this test's: ARouter's context (routes taken
     * without a context start their screens from it), the database helper (its files are this
     * test's), EventBus (earlier tests' screens stay subscribed) and ButterKnife's click switch
     * (a test that ends right after a click leaves it off).
     */
    @Before
    public void pointStaticsAtThisApplication() throws Exception {
        setStatic("com.alibaba.android.arouter.launcher._ARouter", "mContext", RuntimeEnvironment.getApplication());
        setStatic("treex.ex.common.db.DbHelper", "sInstance", null);
        Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object o : new ArrayList<>(((Map<?, ?>) subscribers.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(o);
        }
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
    }

    /** Puts the interceptor in front of the app's network client until endIntercepting(). */
    protected static void intercept(Interceptor interceptor) throws Exception {
        setStatic(RequestUtils.class.getName(), "sClient", RequestUtils.getClient().newBuilder().addInterceptor(interceptor).build());
    }

    protected static void endIntercepting() throws Exception {
        setStatic(RequestUtils.class.getName(), "sClient", null);
    }

    private static void setStatic(String className, String name, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (the answers come from another thread). */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met in time; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            Thread.sleep(20);
        }
    }

    private static int accounts;

    /**
     * Registers a new phone account through RegisterActivity (image captcha and SMS code as the
     * stand-in prints them) and logs in with it through VerificationActivity. Returns the account.
     */
    protected static String signIn() throws Exception {
        final String account = "1390000" + String.format("%04d", ++accounts);
        final String password = "password1";
        Intent register = new Intent().putExtra("registerType", "phone");
        final RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, register).setup().get();
        idleUntil(() -> server.lastCaptcha() != null);
        settle();
        // The first captcha may belong to a session whose cookie a parallel first call replaced:
        // a tap on the image fetches one for the kept cookie.
        final String first = server.lastCaptcha();
        click(reg, R.id.iv_code);
        idleUntil(() -> !first.equals(server.lastCaptcha()));
        type(reg, R.id.et_account_number, account);
        type(reg, R.id.et_img_code, server.lastCaptcha());
        click(reg, R.id.tv_send_code);
        idleUntil(() -> server.lastCode(account) != null);
        type(reg, R.id.et_password, password);
        type(reg, R.id.et_repeat_password, password);
        type(reg, R.id.et_code, server.lastCode(account));
        ((CheckBox) reg.findViewById(R.id.cb_select)).setChecked(true);
        click(reg, R.id.btn_submit);
        idleUntil(reg::isFinishing);
        final VerificationActivity login = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        type(login, R.id.et_account_number, account);
        type(login, R.id.et_password, password);
        click(login, R.id.btn_login);
        idleUntil(login::isFinishing);
        return account;
    }

    /** Opens the screen that the app started last (by Intent or by route), as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T openNext() throws Exception {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Navigates to an ARouter path (with no extras) and opens that screen. */
    protected static <T extends Activity> T openRoute(String path) throws Exception {
        ARouter.getInstance().build(path).navigation();
        return openNext();
    }

    /** MainActivity with its tabs, after the first answers came in. */
    protected static MainActivity startMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and runs what the click posts (ButterKnife re-enables clicks on the looper). */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets the answers to what the screen asked for arrive. */
    protected static void settle() throws Exception {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The texts of the shown TextViews of the activity's window, one a line. */
    protected static String screenTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under view (e.g. a fragment's getView()), one a line. */
    protected static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        collectTexts(view, sb);
        return sb.toString();
    }

    private static void collectTexts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), sb);
            }
        }
    }

    /** Writes a small JPEG to that Uri, as a gallery file or a camera would. */
    protected static Uri jpeg(Uri to) throws Exception {
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.BLUE);
        try (OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(to)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return to;
    }

    /** Prints the screen's name and texts and writes it as target/screens/NAME.png. */
    protected static void showScreen(Activity activity, String name) throws Exception {
        System.out.println("== screen " + name + ": " + activity.getClass().getName());
        System.out.print(screenTexts(activity));
        View decor = activity.getWindow().getDecorView();
        int width = 1080;
        int height = 1920;
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file.getPath() + ")");
    }
}
