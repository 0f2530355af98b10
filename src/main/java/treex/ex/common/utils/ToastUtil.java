/*
 * Shows one short toast at a time. Calls from other threads are reposted to the main thread, and
 * each new message cancels the toast held in sToast.
 */
package treex.ex.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import treex.ex.GdproApplication;

/** Short toasts in the application context; callable from any thread. */
public class ToastUtil {

    private static Toast sToast;

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg) || GdproApplication.mContext == null) {
            return;
        }
        // Reposting keeps Toast creation on the main looper and keeps every read and write of
        // sToast on that one thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
            return;
        }
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(GdproApplication.mContext, msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
