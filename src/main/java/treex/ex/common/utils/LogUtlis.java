/*
 * Writes error and debug lines to the Android log under one tag; String.valueOf turns a null
 * message into the text "null".
 */
package treex.ex.common.utils;

import android.util.Log;

/** Log lines under one tag. */
public class LogUtlis {

    public static final String TAG = "treex";

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
