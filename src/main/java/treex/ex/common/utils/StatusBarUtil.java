/*
 * Colours the status bar on Lollipop and later. setColor lets the window draw the bar background,
 * then applies the colour that calculateStatusColor has darkened.
 */
package treex.ex.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status bar. */
public class StatusBarUtil {

    /**
     * Sets the status bar to {@code color} darkened by {@code alpha} (0 = the colour itself,
     * 255 = black).
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The bar colour only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and
        // FLAG_TRANSLUCENT_STATUS is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setStatusBarColor(calculateStatusColor(color, alpha));
    }

    static int calculateStatusColor(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // An alpha above 255 is clamped, and each channel is scaled by a and rounded. For example,
        // alpha 51 gives a = 0.8, so red 200 becomes 160. The result is always opaque, and the
        // input colour's own alpha is dropped.
        float a = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * a + 0.5);
        int green = (int) (Color.green(color) * a + 0.5);
        int blue = (int) (Color.blue(color) * a + 0.5);
        return 0xff << 24 | red << 16 | green << 8 | blue;
    }
}
