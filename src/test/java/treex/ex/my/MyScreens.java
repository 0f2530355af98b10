/*
 * Helpers shared by the Me-tab tests look up strings and TextView texts, wait for a toast, and
 * open screens through the router or the Me grid. Screens are started by intents that opened takes
 * after waiting for one, so route and meTab first drain every intent already queued; otherwise
 * openNext could take a stale one.
 */
package treex.ex.my;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.android.arouter.launcher.ARouter;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import treex.ex.AppTestBase;
import treex.ex.R;
import treex.ex.MainActivity;

/** What the security and wealth tests share: the Me tab's grid, routes with extras, list rows, texts. */
public abstract class MyScreens extends AppTestBase {
    protected static String str(int id2) {
        return RuntimeEnvironment.getApplication().getString(id2);
    }

    protected static String text(Activity a, int id2) {
        return ((TextView)a.findViewById(id2)).getText().toString();
    }

    protected static void toast(int id2) throws Exception {
        idleUntil(() -> str(id2).equals(lastToast()));
    }

    protected static <T extends Activity> T opened() throws Exception {
        idleUntil(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return openNext();
    }

    protected static <T extends Activity> T route(String path) throws Exception {
        // Each getNextStartedActivity call removes one queued intent, so the empty loop runs until
        // the queue is empty.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        ARouter.getInstance().build(path).navigation();
        return opened();
    }

    protected static MainActivity meTab() throws Exception {
        MainActivity main = startMain();
        click(main, R.id.rb_main_my);
        settle();
        // Intents queued while the tab opens are dropped, so cell reaches the screen its grid tap
        // starts.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
        return main;
    }

    protected static <T extends Activity> T cell(MainActivity main, int cell) throws Exception {
        item((RecyclerView)main.findViewById(R.id.me_rv), cell).performClick();
        return opened();
    }

    protected static View item(RecyclerView list, int position) {
        // Lays the list out at exactly 1080 by 1920 (0x40000000 is MeasureSpec.EXACTLY) only when
        // the holder is missing; a position beyond that area still gives null here.
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, 0x40000000), View.MeasureSpec.makeMeasureSpec(1920, 0x40000000));
            list.layout(0, 0, 1080, 1920);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
