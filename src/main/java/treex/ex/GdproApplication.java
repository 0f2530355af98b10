package treex.ex;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;
import java.util.HashSet;

/**
 * 应用入口：全局 Context、后台地址、路由表与统计。
 * The backend's base URL is a setting: the system property "treex.server" when it is set,
 * else the string resource server_url (this machine's loopback).
 */
public class GdproApplication extends Application {

    public static Context mContext;
    /** HTTP base of the API (RequestUtils puts "/api/..." paths after it). */
    public static String strBaseUrl;
    /** Base of the H5 pages ("/news/mobile-detail?id=..."). */
    public static String strH5Url;
    /** Prefix of relative image paths in the answers. */
    public static String strImageUrl;
    /** Websocket base ("/socket.io/..." is put after it). */
    public static String strWebsocket;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();

        String server = System.getProperty("treex.server", getString(R.string.server_url));
        strBaseUrl = server;
        strH5Url = server;
        strImageUrl = server;
        strWebsocket = server.replaceFirst("^http", "ws");

        registerRoutes();
        ARouter.init(this);

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    /**
     * ARouter finds its route tables by scanning the dex files, which this host has not: the
     * route roots that its Gradle plugin would register are put in its own cache instead.
     */
    private void registerRoutes() {
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
            getSharedPreferences("SP_AROUTER_CACHE", MODE_PRIVATE).edit()
                    .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
                            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
                            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi")))
                    .putString("LAST_VERSION_NAME", pi.versionName)
                    .putInt("LAST_VERSION_CODE", pi.versionCode)
                    .commit();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
