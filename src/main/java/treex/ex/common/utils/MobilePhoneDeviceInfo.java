/*
 * Looks up the app's own package in the PackageManager and returns its versionName, falling back
 * to an empty string when the lookup fails or no versionName is set.
 */
package treex.ex.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about the installed app. */
public class MobilePhoneDeviceInfo {

    /** The app's versionName ("" when unknown). */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
