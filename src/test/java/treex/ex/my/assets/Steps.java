package treex.ex.my.assets;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import treex.ex.AppTestBase;

/** What the tests of the assets, deposit, withdrawal and address screens share. */
abstract class Steps extends AppTestBase {

    static String str(String name) {
        Context c = RuntimeEnvironment.getApplication();
        return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
    }

    /** "SimpleClassName:flag" of the screen started last, or null (and forgets it). */
    static String next() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName().replaceAll(".*\\.", "") + ":" + i.getIntExtra("flag", 0);
    }

    /** Opens a route with (key, value) extras: Integer, Boolean or String. */
    static <T extends Activity> T open(String path, Object... extras) throws Exception {
        Postcard p = ARouter.getInstance().build(path);
        for (int i = 0; i < extras.length; i += 2) {
            Object v = extras[i + 1];
            String k = (String) extras[i];
            if (v instanceof Integer) p.withInt(k, (Integer) v);
            else if (v instanceof Boolean) p.withBoolean(k, (Boolean) v);
            else p.withString(k, (String) v);
        }
        p.navigation();
        T a = openNext();
        settle();
        return a;
    }

    /** Taps the send-code view and returns the code the stand-in sent. */
    static String code(Activity a, int send, String account) throws Exception {
        String old = server.lastCode(account);
        click(a, send);
        idleUntil(() -> !old.equals(server.lastCode(account)));
        return server.lastCode(account);
    }

    /** Presses Confirm on the picker shown under v. */
    static boolean pick(View v) {
        if (v instanceof Button && "Confirm".contentEquals(((Button) v).getText())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (pick(((ViewGroup) v).getChildAt(i))) return true;
        }
        return false;
    }

    /** Hands the finished screen's result to the screen that started it for one. */
    static void returnTo(Activity parent, Activity child) throws Exception {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        settle();
    }

    /** Clicks the row's child view (0: the row itself) of a list. */
    static void row(View list, int id, int position, int child) {
        RecyclerView rv = list.findViewById(id);
        View item = rv.findViewHolderForAdapterPosition(position).itemView;
        (child == 0 ? item : item.findViewById(child)).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
