/*
 * Robolectric tests cover the settings screens reached from the Me tab: cache clearing, language
 * switching, about, version check and download, logout, invite sharing, messages and a test
 * screen. Started screens are mostly taken from the queue of started intents; nextController
 * builds one itself, keeping its ActivityController, which a screen that remakes itself after a
 * language change needs. Several tests change state that persists beyond a single step, namely
 * saved preferences, GdproApplication.strBaseUrl, the backend.forceUpdate system property and an
 * interceptor passed to intercept; the property and interceptor are cleared in finally blocks.
 */
package treex.ex.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.io.FileOutputStream;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import treex.ex.AppTestBase;
import treex.ex.GdproApplication;
import treex.ex.MainActivity;
import treex.ex.R;
import treex.ex.TestActivity;
import treex.ex.common.activity.WebLoadingUpdateActivity;
import treex.ex.common.db.SessionDaoOpe;
import treex.ex.common.service.DownloadFileService;
import treex.ex.common.utils.DialogUtils;
import treex.ex.common.utils.SharedPreferencesUtils;
import treex.ex.common.widget.UpDateDialog;
import treex.ex.my.activity.set.SetActivity;

/** Settings (language, cache, update, about, logout), sharing, messages and the test screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends AppTestBase {

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static Intent next() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Opens the screen started last, keeping its controller (for screens that remake themselves). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> nextController() throws Exception {
        Intent i = next();
        // Builds the class named in the queued intent with that intent and runs setup, so create,
        // start, resume and visible; the cast is unchecked and relies on the caller's type.
        return Robolectric.buildActivity((Class<T>) Class.forName(i.getComponent().getClassName()), i).setup();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String sp(String key) {
        // A missing key reads as an empty string.
        return SharedPreferencesUtils.getInstance().getString(key, "");
    }

    private static MainActivity meTab() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_main_my);
        settle();
        // Each next call removes one queued intent, so this drains those queued while the tab
        // opened.
        while (next() != null) { }
        return main;
    }

    private static void grid(MainActivity main, int cell) {
        RecyclerView grid = main.findViewById(R.id.me_rv);
        // Scrolling and idling the main looper first lets the grid bind the holder for a cell
        // outside the visible area, which would otherwise be null.
        grid.scrollToPosition(cell);
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
    }

    private static void confirmAlert() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void back(Activity a) {
        // The navigation button is the toolbar's ImageButton child; every such child is clicked.
        Toolbar bar = a.findViewById(R.id.toolbar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    @Test
    public void settingsFromTheMeTabShowTheCacheAndClearIt() throws Exception {
        // A 4096-byte file makes the cache non-empty, so the size text has to change after
        // clearing, and the file must be gone.
        File junk = new File(app().getCacheDir(), "junk");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        MainActivity main = meTab();
        click(main, R.id.me_set);
        SetActivity set = openNext();
        assertEquals("Settings", text(set, R.id.tv_title));
        assertEquals("English", text(set, R.id.tv_type_language));
        // Without a session the logout button stays hidden.
        assertEquals(View.GONE, set.findViewById(R.id.set_btn_outlogin).getVisibility());
        String size = text(set, R.id.set_txt_cache);
        click(set, R.id.set_emptythe_cache);
        confirmAlert();
        assertEquals(set.getString(R.string.set_emptythe_cache_ok), lastToast());
        assertFalse(junk.exists());
        assertNotEquals(size, text(set, R.id.set_txt_cache));
    }

    @Test
    public void aChosenLanguageRemakesSettingsAndRestartsTheAppInIt() throws Exception {
        // MainActivity is built by hand so its controller can be destroyed before the restarted
        // one is made.
        ActivityController<MainActivity> old = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        click(old.get(), R.id.rb_main_my);
        while (next() != null) { }
        click(old.get(), R.id.me_set);
        ActivityController<SetActivity> set = nextController();
        click(set.get(), R.id.set_rl_language);
        ActivityController<Activity> lang = nextController();
        // The current language reaches the language screen in the language extra, and English is
        // marked.
        assertEquals("English", lang.getIntent().getStringExtra("language"));
        assertEquals(View.VISIBLE, lang.get().findViewById(R.id.iv_select_en_icon).getVisibility());
        click(lang.get(), R.id.set_rl_chinese_language);
        settle();
        assertEquals("设置", text(set.get(), R.id.tv_title));
        // After switching, screens opened later also use Chinese strings.
        assertEquals("理财", wealthTitle());   // every screen's strings, not only the tabs and settings
        click(set.get(), R.id.set_rl_language);
        lang = nextController();
        click(lang.get(), R.id.set_rl_chinese_language_r);
        assertTrue(lang.get().isFinishing());
        // Traditional Chinese saves three preferences: language, lang and the label shown in
        // settings.
        assertEquals("zh_rTW cn 繁体中文", sp("language") + " " + sp("lang") + " " + sp("language_text"));
        settle();
        assertEquals("設定", text(set.get(), R.id.tv_title));
        assertEquals("繁体中文", text(set.get(), R.id.tv_type_language));
        assertEquals("理財", wealthTitle());
        // Backing out of settings after a change queues the restart intent.
        back(set.get());
        Intent restart = next();
        // MainActivity is singleTask: only a cleared task makes it anew, in the new language
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // Both old screens are destroyed before the restarted MainActivity is built, whose home
        // tab then shows Traditional Chinese.
        old.pause().stop().destroy();
        set.pause().stop().destroy();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, restart).setup().get();
        assertEquals("首頁", text(main, R.id.rb_main_home));
        // The language screen opened through the router with a language extra switches back to
        // English, which the wealth title shows too.
        ARouter.getInstance().build("/seting/LanguageActivity").withString("language", "繁体中文").navigation();
        click(openNext(), R.id.set_rl_english_language);
        assertEquals("Wealth management", wealthTitle());
    }

    private static String wealthTitle() throws Exception {
        // Opens the wealth list screen through the router and reads its title in the current
        // language.
        return text(openRoute("/my/activity/FinancialListActivity"), R.id.tv_title);
    }

    @Test
    public void aboutShowsVersionAndCopyright() throws Exception {
        SetActivity set = openRoute("/my/activity/set");
        click(set, R.id.set_rl_about);
        Activity about = openNext();
        idleUntil(() -> text(about, R.id.tv_copy_right_title).equals("© 2026 Exchange"));
        assertEquals("TREEX", text(about, R.id.tv_app_name_title));
        assertEquals("V 1.0", text(about, R.id.tv_about_title));
    }

    /** Makes the installed app older than the stand-in's latest version and allows storage. */
    private static void oldAppWithStorage() {
        // Version 0.9 is below the 1.0 offered by the update dialog, so the check offers an
        // update.
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).versionName = "0.9";
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static Dialog checkUpdate(SetActivity set) throws Exception {
        click(set, R.id.set_rl_update);
        // Waits until the latest dialog is a showing UpDateDialog and not some other dialog.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpDateDialog && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the update dialog and opens the update page it asks for, as the router would. */
    private static void confirmUpdate(Dialog dialog) throws Exception {
        dialog.findViewById(R.id.tv_confirm).performClick();
        settle();
        Intent page = next();
        // The update page gets the APK URL and the set origin as extras.
        assertEquals(server.url() + "/download/app-1.0.apk", page.getStringExtra("strUrl"));
        assertEquals("set", page.getStringExtra("mMianAndSet"));
        // The page is built from the queued intent and set up, then the looper is settled so its
        // download can begin.
        Robolectric.buildActivity(WebLoadingUpdateActivity.class, page).setup();
        settle();
    }

    private static void idleUntilInstallerOpens() throws Exception {
        idleUntil(() -> {
            Intent v = next();
            // Each poll removes one queued intent; the download is done once an ACTION_VIEW intent
            // with the APK MIME type, which opens the installer, is found.
            return v != null && Intent.ACTION_VIEW.equals(v.getAction())
                    && "application/vnd.android.package-archive".equals(v.getType());
        });
    }

    @Test
    public void versionCheckSaysUpToDateOrOffersAnUpdateDownloadedInTheBackground() throws Exception {
        SetActivity set = openRoute("/my/activity/set");
        // With the installed version current, the check only toasts update_newest.
        click(set, R.id.set_rl_update);
        idleUntil(() -> set.getString(R.string.update_newest).equals(lastToast()));
        oldAppWithStorage();
        Dialog dialog = checkUpdate(set);
        assertEquals("New version 1.0\nFaster market screens\nFixes", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // Confirming an optional update toasts the start of the download and hands it to a
        // service.
        confirmUpdate(checkUpdate(set));
        assertEquals(set.getString(R.string.start_download_ing), lastToast());
        Intent service = shadowOf(app()).getNextStartedService();
        // The service is created from the queued intent and given its start command by hand, with
        // start id 1.
        Robolectric.buildService(DownloadFileService.class, service).create().startCommand(0, 1);
        idleUntilInstallerOpens();
    }

    @Test
    public void aForcedUpdateCannotBeDeclinedAndDownloadsInItsDialog() throws Exception {
        oldAppWithStorage();
        SetActivity set = openRoute("/my/activity/set");
        Dialog dialog;
        // The property is set only around the version check and cleared in finally, so later
        // checks offer an optional update again.
        System.setProperty("backend.forceUpdate", "true");
        try {
            dialog = checkUpdate(set);
        } finally {
            System.clearProperty("backend.forceUpdate");
        }
        // A forced update hides the cancel button and downloads inside the progress dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
        confirmUpdate(dialog);
        Dialog progress = ShadowDialog.getLatestDialog();
        idleUntilInstallerOpens();
        // The progress text reaches 100% by the time the installer opens.
        assertTrue(((TextView) progress.findViewById(R.id.tv_speed)).getText().toString().endsWith("100%"));
        // a download that fails says so, and its dialog can then be closed
        intercept(chain -> {
            // Requests under /download/ fail with an IOException; all others go through.
            if (chain.request().url().encodedPath().startsWith("/download/")) throw new java.io.IOException("offline");
            return chain.proceed(chain.request());
        });
        System.setProperty("backend.forceUpdate", "true");
        try {
            confirmUpdate(checkUpdate(set));
            Dialog failed = ShadowDialog.getLatestDialog();
            // The failure message replaces the progress in tv_speed, and back then closes the
            // dialog.
            idleUntil(() -> set.getString(R.string.update_download_failed).equals(((TextView) failed.findViewById(R.id.tv_speed)).getText().toString()));
            failed.onBackPressed();
            assertFalse(failed.isShowing());
        } finally {
            System.clearProperty("backend.forceUpdate");
            endIntercepting();
        }
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        String account = signIn();
        // The session cookie saved by the sign-in.
        String cookie = sp("Cookie");
        SetActivity set = openRoute("/my/activity/set");
        assertEquals(View.VISIBLE, set.findViewById(R.id.set_btn_outlogin).getVisibility());
        click(set, R.id.set_btn_outlogin);
        confirmAlert();
        // Logout finishes when the session table is empty; the Cookie preference is then blank
        // while the same cookie stays saved under the account's own key.
        idleUntil(() -> SessionDaoOpe.queryAll(app()).isEmpty());
        assertEquals("", sp("Cookie"));
        assertEquals(cookie, sp(account));
        // Compares only the simple class name, by removing everything up to the last dot.
        assertEquals("VerificationActivity", next().getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertTrue(set.isFinishing());
    }

    @Test
    public void shareShowsTheInviteWithItsQrCodeAndCopiesIt() throws Exception {
        signIn();
        MainActivity main = meTab();
        // Cell 6 of the Me grid opens sharing.
        grid(main, 6);
        Activity share = openNext();
        idleUntil(() -> text(share, R.id.tv_invite).length() > 0);
        String code = text(share, R.id.tv_invite);
        // The new account shows an invite count of 0 between the two invite texts.
        assertEquals(share.getString(R.string.invite_info_1) + "0" + share.getString(R.string.invite_info_2), text(share, R.id.tv_invite_count));
        assertNotNull(((ImageView) share.findViewById(R.id.iv_share_img)).getDrawable());
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        click(share, R.id.bt_copy);
        // bt_copy copies the register link carrying the invite code, and bt_copy_invite only the
        // code.
        assertEquals(server.url() + "/register?inviteCode=" + code, clip.getText().toString());
        click(share, R.id.bt_copy_invite);
        assertEquals(code, clip.getText().toString());
        assertEquals(share.getString(R.string.mine_copy_success), lastToast());
    }

    @Test
    public void messagesListOpenAndDelete() throws Exception {
        String account = signIn();
        MainActivity main = meTab();
        // Cell 4 of the Me grid opens messages.
        grid(main, 4);
        Activity news = openNext();
        RecyclerView list = news.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(list).contains("欢迎 Welcome"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.ll_layout_content).performClick();
        Activity content = openNext();
        idleUntil(() -> text(content, R.id.tv_message_title).equals("欢迎 Welcome"));
        // The message body names the signed-in account.
        assertTrue(text(content, R.id.tv_message_content).contains(account));
        // server unreachable: a failed delete keeps the row and closes the loader, a failed load says so
        GdproApplication.strBaseUrl = "http://127.0.0.1:1";
        row.findViewById(R.id.news_item_delete).performClick();
        confirmAlert();
        idleUntil(() -> news.getString(R.string.net_error).equals(lastToast()));
        // The loading dialog must be closed after the failure.
        assertFalse(DialogUtils.isShowing());
        assertTrue(texts(list).contains("Welcome"));
        ShadowToast.reset();
        openRoute("/my/news");
        idleUntil(() -> news.getString(R.string.net_error).equals(lastToast()));
        // Restoring the server URL lets the same row's delete succeed.
        GdproApplication.strBaseUrl = server.url();
        row.findViewById(R.id.news_item_delete).performClick();
        confirmAlert();
        idleUntil(() -> news.getString(R.string.news_delet_msg).equals(lastToast()));
        settle();
        // settle lets the list refresh before the row is checked gone.
        assertFalse(texts(list).contains("Welcome"));
    }

    @Test
    public void testScreenSwitchesLanguageAndAsksForItsFile() throws Exception {
        ARouter.getInstance().build("/login/test").navigation();
        ActivityController<TestActivity> test = nextController();
        // btn_ok switches to Chinese and btn_en back to English; test.get() follows the remade
        // screen through its controller.
        click(test.get(), R.id.btn_ok);
        settle();
        assertEquals("zh-CN", sp("language"));
        assertEquals("下载文件", text(test.get(), R.id.btn_up));
        click(test.get(), R.id.btn_en);
        settle();
        assertEquals("Download file", text(test.get(), R.id.btn_up));
        // The file is on an outside host named in the code: the request is caught before it leaves.
        final String[] asked = new String[1];
        // The interceptor records the requested URL and fails every request with an IOException.
        intercept(chain -> {
            asked[0] = chain.request().url().toString();
            throw new java.io.IOException("offline");
        });
        try {
            click(test.get(), R.id.btn_up);
            idleUntil(() -> asked[0] != null);
        } finally {
            endIntercepting();
        }
        assertEquals("http://gyxz.hwm6b6.cn/yq/rj_xqf1/haoyoukuaibao.apk", asked[0]);
        // The failure is then reported in tv_seep as update_download_failed.
        idleUntil(() -> test.get().getString(R.string.update_download_failed).equals(text(test.get(), R.id.tv_seep)));
    }
}
