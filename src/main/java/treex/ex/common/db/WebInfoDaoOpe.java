/*
 * Writes the site-settings bean as a row of web_info and reads every row back as beans in insert
 * order. insertData only appends, so callers that want a single current row must run deleteData
 * first. Every column is TEXT and is read with DbHelper.str, so each value comes back as the
 * stored string, nulls included.
 */
package treex.ex.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import treex.ex.common.bean.WebInfoDataBean;

/** The cached site settings (GET /api/v1/webInfo). */
public class WebInfoDaoOpe {

    public static void insertData(Context context, WebInfoDataBean bean) {
        // A null bean stores nothing.
        if (bean == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("frontInvite", bean.getFrontInvite());
        v.put("article_service", bean.getArticle_service());
        v.put("en_copyRight", bean.getEn_copyRight());
        v.put("frontCcPrice0", bean.getFrontCcPrice0());
        v.put("frontCcPrice1", bean.getFrontCcPrice1());
        v.put("frontCcCoinId", bean.getFrontCcCoinId());
        v.put("frontCcCoinName", bean.getFrontCcCoinName());
        // Plain insert with no replacement: two inserts without a delete in between leave two
        // rows.
        DbHelper.get(context).getWritableDatabase().insert(DbHelper.T_WEB_INFO, null, v);
    }

    public static void deleteData(Context context) {
        DbHelper.get(context).getWritableDatabase().delete(DbHelper.T_WEB_INFO, null, null);
    }

    public static List<WebInfoDataBean> queryAll(Context context) {
        List<WebInfoDataBean> list = new ArrayList<>();
        // Sorting on the autoincrement _id gives insertion order; an empty table yields an empty
        // list, never null.
        Cursor c = DbHelper.get(context).getReadableDatabase()
                .query(DbHelper.T_WEB_INFO, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                WebInfoDataBean bean = new WebInfoDataBean();
                bean.setFrontInvite(DbHelper.str(c, "frontInvite"));
                bean.setArticle_service(DbHelper.str(c, "article_service"));
                bean.setEn_copyRight(DbHelper.str(c, "en_copyRight"));
                bean.setFrontCcPrice0(DbHelper.str(c, "frontCcPrice0"));
                bean.setFrontCcPrice1(DbHelper.str(c, "frontCcPrice1"));
                bean.setFrontCcCoinId(DbHelper.str(c, "frontCcCoinId"));
                bean.setFrontCcCoinName(DbHelper.str(c, "frontCcCoinName"));
                list.add(bean);
            }
        } finally {
            // The finally block closes the cursor even when a column lookup throws.
            c.close();
        }
        return list;
    }
}
