package treex.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.RadioGroup;

import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: the app runs from its launcher as a phone would (GdproApplication, StartPageActivity,
 * after its 3 s MainActivity) against the backend stand-in, printing each screen and writing its
 * picture under target/screens/. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTestBase {

    @Test
    public void startsFromLauncherAndReachesMainActivityWithItsTabs() throws Exception {
        StartPageActivity start = Robolectric.buildActivity(StartPageActivity.class).setup().get();
        showScreen(start, "0-start-page");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        RadioGroup tabs = main.findViewById(R.id.rg_main_tab);
        assertEquals(7, tabs.getChildCount());
        String[] names = {"home", "market", "trading", "otc", "my", "c2c", "c2c-usdt"};
        ViewPager pages = main.findViewById(R.id.vp_main);
        for (int i = 0; i < names.length; i++) {
            tabs.getChildAt(i).performClick();
            settle();
            assertEquals(i, pages.getCurrentItem());
            showScreen(main, (i + 1) + "-tab-" + names[i]);
        }
    }
}
