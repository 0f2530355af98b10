package treex.ex.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import treex.ex.R;

/** One loading dialog at a time (layout layout_loading_view). Call on the main thread. */
public class DialogUtils {

    private static Dialog sLoading;

    /** Shows the loading dialog over the given activity, replacing one already shown. */
    public static void showDialogLoading(Context context) {
        dismissDialogLoading();
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Dialog dialog = new Dialog(activity, R.style.Dialog);
        dialog.setContentView(R.layout.layout_loading_view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sLoading = dialog;
    }

    /** Closes the loading dialog; does nothing when none is shown. */
    public static void dismissDialogLoading() {
        Dialog dialog = sLoading;
        sLoading = null;
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (RuntimeException e) {
                // the activity it was shown over is gone already
            }
        }
    }

    /** True while the loading dialog is shown. */
    public static boolean isShowing() {
        return sLoading != null && sLoading.isShowing();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
