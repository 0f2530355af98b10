/*
 * Loads candlestick records from the bundled asset "ibm.json", parses them once with Gson into
 * KLineEntity objects, and runs DataTools.calculate over the list before caching it in a static
 * field. getALL fills that cache on its first call and returns the same list afterwards. getData
 * then copies a window of the cached list, counted back from its end, into a new list.
 */
package treex.ex.kline;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.utils.DataTools;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DataRequest {
    /**
     * Shared by every caller; null until the first getALL call, then never reset.
     */
    private static List<KLineEntity> datas;


    public static String getStringFromAssert(Context context, String fileName) {
        String json = "";
        try {
            AssetManager assetManager = context.getResources().getAssets();
            try (InputStream open = assetManager.open(fileName)) {
                // The buffer is sized from available() and filled by one read; any exception is
                // printed and leaves json as the empty string that is returned.
                byte[] buffer = new byte[open.available()];
                open.read(buffer);
                json = new String(buffer, 0, buffer.length, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public static List<KLineEntity> getALL(Context context) {
        if (datas == null) {
            Gson gson = new Gson();
            List<KLineEntity> tempList = gson.fromJson(getStringFromAssert(context, "ibm.json"), new TypeToken<List<KLineEntity>>() {
            }.getType());
            DataTools.calculate(tempList);
            datas = tempList;
        }
        return datas;
    }

    public static List<KLineEntity> getData(Context context, int startIndex, int count) {
        List<KLineEntity> all = getALL(context);
        List<KLineEntity> datas = new ArrayList<>();
        // Offsets count back from the newest entry; e.g. size 100, startIndex 10, count 20 gives
        // start 69 and end 90, so indices 69 to 89 (21 entries) are copied.
        int start = Math.max(0, all.size() - 1 - startIndex - count);
        int end = Math.min(all.size(), all.size() - startIndex);
        for (int i = start; i < end; i++) {
            datas.add(all.get(i));
        }
        return datas;
    }


}
