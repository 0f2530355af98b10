package treex.ex.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import treex.ex.GdproApplication;

/**
 * Maps kept as JSON objects in SharedPreferences (keys "searchCollection", "searchHistory": pair
 * fid to TradingCurrencyInfoBean), reached through GdproApplication.mContext.
 */
public class SpUtil {

    public static final String FILE_NAME = "treex_maps";

    private static final SpUtil INSTANCE = new SpUtil();
    private final Gson gson = new Gson();

    private SpUtil() {
    }

    public static SpUtil getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return GdproApplication.mContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the map (its values as JSON objects), replacing the one stored under key. */
    public void putHashMapData(String key, Map<String, ?> map) {
        JsonObject object = new JsonObject();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                object.add(entry.getKey(), gson.toJsonTree(entry.getValue()));
            }
        }
        prefs().edit().putString(key, object.toString()).apply();
    }

    /**
     * The map stored under key, each value read as valueClass (insertion order kept); null when
     * nothing is stored.
     */
    @SuppressWarnings("unchecked")
    public <V> HashMap<String, V> getHashMapData(String key, Class<?> valueClass) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        HashMap<String, V> map = new LinkedHashMap<>();
        try {
            JsonObject object = JsonParser.parseString(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), (V) gson.fromJson(entry.getValue(), valueClass));
            }
        } catch (RuntimeException e) {
            LogUtlis.e("SpUtil: bad map under " + key + ": " + e);
        }
        return map;
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
