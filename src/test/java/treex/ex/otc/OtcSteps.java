package treex.ex.otc;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;

import treex.ex.login.verification.VerificationActivity;

import treex.ex.AppTestBase;
import treex.ex.MainActivity;
import treex.ex.R;

/** Steps the OTC tests share: the OTC tab, rows, dialogs, a certified session. */
public abstract class OtcSteps extends AppTestBase {
    static final String SAFE = "safe123";

    /** A fresh account, signed in, with real name, advanced certification and safe word set. */
    static String trader(String name) throws Exception {
        String account = signIn();
        server.certify(account, name, SAFE);
        return account;
    }

    static MainActivity otcTab() throws Exception {
        MainActivity main = startMain();
        ((RadioGroup) main.findViewById(R.id.rg_main_tab)).getChildAt(3).performClick();
        settle();
        return main;
    }

    /** The first added fragment of that class under the activity, searched through child managers. */
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) {
        return find(a.getSupportFragmentManager(), cls);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T find(FragmentManager fm, Class<T> cls) {
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f) && f.isVisible()) return (T) f;
            T t = find(f.getChildFragmentManager(), cls);
            if (t != null) return t;
        }
        return null;
    }

    /** Lets the next frames lay the window out. */
    static void layout(Activity a) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
    }

    /** The row of the list under root whose texts hold text, once laid out. */
    static View row(Activity a, View root, String text) throws Exception {
        RecyclerView rv = root.findViewById(R.id.rv_public_recyclerview);
        View[] hit = {null};
        idleUntil(() -> {
            layout(a);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View c = rv.getChildAt(i);
                if (texts(c).contains(text) && rv.getChildAdapterPosition(c) >= 0) hit[0] = c;
            }
            return hit[0] != null;
        });
        return hit[0];
    }

    /** Taps that row until it opens its screen (a row re-bound under the tap takes none). */
    static void tapRow(Activity a, View root, String text) throws Exception {
        idleUntil(() -> {
            row(a, root, text).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
        });
    }

    /** The page fragment i of a ViewPager of fragments. */
    static View page(View root, int i) {
        ViewPager vp = root.findViewById(R.id.viewPager);
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    /** Logs in again with an account signIn() made. */
    static void login(String account) throws Exception {
        VerificationActivity v = Robolectric.buildActivity(VerificationActivity.class).setup().get();
        type(v, R.id.et_account_number, account);
        type(v, R.id.et_password, "password1");
        click(v, R.id.btn_login);
        idleUntil(v::isFinishing);
    }

    /** Picks the QR image on AddAccountActivity from the album or the camera, as the host hands it back. */
    static void pickImage(AddAccountActivity add, boolean camera) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(add, R.id.iv_upload);
        View menu = shadowOf(app).getLatestPopupWindow().getContentView();
        menu.findViewById(camera ? R.id.tv_Photograph : R.id.tv_Album).performClick();
        Intent asked = shadowOf(add).getNextStartedActivityForResult().intent;
        Uri file = Uri.fromFile(new File(app.getFilesDir(), "qr" + System.nanoTime() + ".jpg"));
        Intent result = new Intent().setData(file);
        if (camera) {   // the camera writes to the Uri it is handed
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.getAction());
            file = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            result = null;
        }
        jpeg(file);
        shadowOf(add).receiveResult(asked, Activity.RESULT_OK, result);
        ImageView shown = add.findViewById(R.id.iv_upload);
        idleUntil(() -> shown.getTag() != null);   // the uploaded picture is loaded into the view
    }

    /** Adds an Alipay account with its QR code through AddAccountActivity. */
    static void addAlipay(String account) throws Exception {
        ARouter.getInstance().build("/otc/AddAccountActivity").withString("which", "1").navigation();
        AddAccountActivity add = openNext();
        pickImage(add, false);
        type(add, R.id.et_account, account);
        type(add, R.id.et_pass, SAFE);
        click(add, R.id.btn);
        idleUntil(add::isFinishing);
    }

    /** Presses the positive button of the dialog shown last. */
    static void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(Activity a) {
        return ((android.widget.TextView) a.findViewById(R.id.tv_title)).getText().toString();
    }

    static String str(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    static void awaitToast(String text) throws Exception {
        idleUntil(() -> text.equals(lastToast()));
    }
}
