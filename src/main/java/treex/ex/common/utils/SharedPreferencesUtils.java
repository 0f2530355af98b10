package treex.ex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import treex.ex.GdproApplication;

/**
 * The app's settings store (one SharedPreferences file), reached through GdproApplication.mContext.
 * Keys in use: language, lang, language_text, language_state, isSwitch, user_id, userName,
 * login_user_ifno, Cookie, and &lt;account name&gt; (that account's saved cookie).
 */
public class SharedPreferencesUtils {

    public static final String FILE_NAME = "treex_settings";

    private static final SharedPreferencesUtils INSTANCE = new SharedPreferencesUtils();

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return GdproApplication.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores a String, Boolean, Integer, Long or Float; anything else is stored as its text. */
    public void saveData(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }

    public String getString(String key, String defValue) {
        try {
            return prefs().getString(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    /** Reads a value of the type of defValue (String, Boolean, Integer, Long, Float). */
    public Object getData(String key, Object defValue) {
        SharedPreferences sp = prefs();
        try {
            if (defValue instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defValue);
            } else if (defValue instanceof Integer) {
                return sp.getInt(key, (Integer) defValue);
            } else if (defValue instanceof Long) {
                return sp.getLong(key, (Long) defValue);
            } else if (defValue instanceof Float) {
                return sp.getFloat(key, (Float) defValue);
            } else {
                return sp.getString(key, defValue == null ? null : defValue.toString());
            }
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
