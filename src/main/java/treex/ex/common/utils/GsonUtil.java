package treex.ex.common.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

import treex.ex.common.network.RequestUtils;

/** JSON text to beans (with the answers' Gson, RequestUtils.getGson()). */
public class GsonUtil {

    /** The answers' Gson (RequestUtils.getGson()). */
    private static final Gson GSON = RequestUtils.getGson();

    public static <T> T GsonToBean(String json, Class<T> cls) {
        return GSON.fromJson(json, cls);
    }

    /** A JSON array to a list of cls (empty list for null or empty text). */
    public static <T> List<T> jsonToList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) {
            return list;
        }
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, cls));
        }
        return list;
    }

    public static String GsonString(Object object) {
        return GSON.toJson(object);
    }
}
