/*
 * Runs a permission request in three steps. missingPermissions keeps only the permissions not yet
 * granted, and a headless fragment kept under one tag sends the request. Its
 * onRequestPermissionsResult passes the grant results to dispatch, which calls exactly one
 * listener method. The listener stays on the fragment until that answer arrives and is cleared as
 * the answer is delivered.
 */
package treex.ex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import treex.ex.R;

/**
 * Runtime permissions. requestPermissionsResult calls onPermissionGranted at once when all are
 * held; otherwise it asks the user and reports the answer. The answer is received by a small
 * fragment (androidx or framework, after the activity's kind) that it adds to the activity, so the
 * callers need not forward onRequestPermissionsResult.
 */
public class MPermissionUtils {

    /**
     * Both fragments act only on results that carry this code.
     */
    static final int REQUEST_CODE = 0x4d50;
    /**
     * A later request finds the attached fragment by this tag and reuses it instead of adding
     * another.
     */
    private static final String FRAGMENT_TAG = "treex.MPermissionUtils";

    public interface OnPermissionListener {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static void requestPermissionsResult(Activity activity, OnPermissionListener listener, String[] permissions) {
        // With no activity or no listener, nothing is asked and no callback runs.
        if (activity == null || listener == null) {
            return;
        }
        List<String> missing = missingPermissions(activity, permissions);
        // A null or empty permissions array leaves nothing missing, so it counts as granted.
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        String[] ask = missing.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = (PermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new PermissionFragment();
                // The commit is synchronous so the fragment is attached before requestPermissions
                // is called on it below.
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
            }
            // Reusing the fragment replaces any listener still waiting, so when a second request
            // starts before the first answer arrives, only the second listener is called.
            fragment.listener = listener;
            fragment.requestPermissions(ask, REQUEST_CODE);
        } else {
            android.app.FragmentManager fm = activity.getFragmentManager();
            FrameworkPermissionFragment fragment = (FrameworkPermissionFragment) fm.findFragmentByTag(FRAGMENT_TAG);
            if (fragment == null) {
                fragment = new FrameworkPermissionFragment();
                fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
                // Runs the pending add at once, for the same reason as the synchronous commit in
                // the androidx branch.
                fm.executePendingTransactions();
            }
            fragment.listener = listener;
            fragment.requestPermissions(ask, REQUEST_CODE);
        }
    }

    static List<String> missingPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions != null) {
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
        }
        return missing;
    }

    static void dispatch(OnPermissionListener listener, int[] grantResults) {
        if (listener == null) {
            return;
        }
        // Granted only when at least one result exists and every one is PERMISSION_GRANTED. For
        // example, {GRANTED, DENIED} gives onPermissionDenied, and an empty array, as delivered
        // for an interrupted request, also counts as denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                }
            }
        }
        if (granted) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied();
        }
    }

    /** Tells that a permission is missing and offers the app's system settings page. */
    public static void showTipsDialog(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.permission_tips_title)
                .setMessage(R.string.permission_tips_message)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.permission_go_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        // NEW_TASK lets the settings screen start even when the context is not an
                        // Activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // On a device with no app-details screen, the failure is only logged.
                        try {
                            context.startActivity(intent);
                        } catch (RuntimeException e) {
                            LogUtlis.e("no settings screen: " + e);
                        }
                    }
                })
                .show();
    }

    /** Receives the answer for androidx activities. */
    public static class PermissionFragment extends Fragment {
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                // The listener is cleared before it is called, so a repeated result for the same
                // request reaches it at most once.
                OnPermissionListener l = listener;
                listener = null;
                dispatch(l, grantResults);
            }
        }
    }

    /** Receives the answer for framework activities. */
    public static class FrameworkPermissionFragment extends android.app.Fragment {
        OnPermissionListener listener;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode == REQUEST_CODE) {
                // Same one-shot hand-off of the listener as in PermissionFragment.
                OnPermissionListener l = listener;
                listener = null;
                dispatch(l, grantResults);
            }
        }
    }
}
