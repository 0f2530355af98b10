/*
 * Reads and writes the areas and pairs tables through the one shared DbHelper. Areas go in one at
 * a time with plain inserts, so nothing stops the same area being stored twice. Pairs go in as a
 * batch inside a single transaction. Each query copies every cursor row into a new bean and closes
 * the cursor in a finally block. deleteData empties both tables, so a refresh that clears before
 * inserting leaves no stale areas or pairs behind.
 */
package treex.ex.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import treex.ex.common.bean.ShortNameBean;
import treex.ex.common.bean.TradingCurrencyInfoBean;

/**
 * The cached trading areas (ShortNameBean) and pairs (TradingCurrencyInfoBean). Each pair row
 * carries its area's name (TradingCurrencyInfoBean.areaName), which queryCurrencyInfoAll filters
 * by; a pair stored again replaces its row.
 */
public class CurrencyInfoDaoOpe {

    /** Clears the areas and the pairs. */
    public static void deleteData(Context context) {
        // Each delete commits on its own; no transaction joins the two.
        SQLiteDatabase db = DbHelper.get(context).getWritableDatabase();
        db.delete(DbHelper.T_SHORT_NAME, null, null);
        db.delete(DbHelper.T_CURRENCY_INFO, null, null);
    }

    public static void insertShortNameData(Context context, ShortNameBean bean) {
        // A null bean is ignored instead of inserting an empty row.
        if (bean == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("id", bean.getId());
        v.put("name", bean.getName());
        v.put("enName", bean.getEnName());
        // Plain insert with no uniqueness on id: storing the same area twice gives two rows, and
        // queryShortNameAll returns both.
        DbHelper.get(context).getWritableDatabase().insert(DbHelper.T_SHORT_NAME, null, v);
    }

    /** The areas in the order they were stored. */
    public static List<ShortNameBean> queryShortNameAll(Context context) {
        List<ShortNameBean> list = new ArrayList<>();
        // _id is the autoincrement key, so sorting on it gives storage order: area A stored before
        // area B comes back as [A, B].
        Cursor c = DbHelper.get(context).getReadableDatabase()
                .query(DbHelper.T_SHORT_NAME, null, null, null, null, null, "_id");
        // The finally block closes the cursor even when a column lookup throws.
        try {
            while (c.moveToNext()) {
                list.add(new ShortNameBean(DbHelper.integer(c, "id"), DbHelper.str(c, "name"), DbHelper.str(c, "enName")));
            }
        } finally {
            c.close();
        }
        return list;
    }

    public static void insertCurrencyInfoData(Context context, List<TradingCurrencyInfoBean> list) {
        if (list == null) {
            return;
        }
        SQLiteDatabase db = DbHelper.get(context).getWritableDatabase();
        // One transaction covers the whole list. If any insert throws, setTransactionSuccessful is
        // never reached and endTransaction rolls back every row of this call.
        db.beginTransaction();
        try {
            for (TradingCurrencyInfoBean bean : list) {
                // Null entries are skipped and the rest of the list is still stored.
                if (bean == null) {
                    continue;
                }
                ContentValues v = new ContentValues();
                v.put("fid", bean.getFid());
                v.put("fShortName", bean.getFShortName());
                v.put("fname_sn", bean.getFname_sn());
                v.put("furl", bean.getFurl());
                v.put("pricePrecision", bean.getPricePrecision());
                v.put("amountPrecision", bean.getAmountPrecision());
                v.put("coinToRmb", bean.getCoinToRmb());
                v.put("lastDealPrize", bean.getLastDealPrize());
                v.put("fupanddown", bean.getFupanddown());
                v.put("volumn", bean.getVolumn());
                v.put("dealValueCny", bean.getDealValueCny());
                v.put("dealValueCnyEn", bean.getDealValueCnyEn());
                v.put("homeOrder", bean.getHomeOrder());
                v.put("areaName", bean.getAreaName());
                // CONFLICT_REPLACE acts on the fid primary key. If fid 5 is stored with
                // lastDealPrize 1.0 and then with 2.0, one row remains, holding 2.0.
                db.insertWithOnConflict(DbHelper.T_CURRENCY_INFO, null, v, SQLiteDatabase.CONFLICT_REPLACE);
            }
            // Without this call, endTransaction rolls back everything written in the loop.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The pairs of the area named areaName, by fid. */
    public static List<TradingCurrencyInfoBean> queryCurrencyInfoAll(Context context, String areaName) {
        List<TradingCurrencyInfoBean> list = new ArrayList<>();
        // A null areaName is bound as the empty string, because a null selection argument is
        // rejected. Rows whose areaName is NULL never match "= ?".
        Cursor c = DbHelper.get(context).getReadableDatabase().query(DbHelper.T_CURRENCY_INFO, null,
                "areaName = ?", new String[]{areaName == null ? "" : areaName}, null, null, "fid");
        try {
            while (c.moveToNext()) {
                TradingCurrencyInfoBean bean = new TradingCurrencyInfoBean();
                bean.setFid(DbHelper.integer(c, "fid"));
                bean.setFShortName(DbHelper.str(c, "fShortName"));
                bean.setFname_sn(DbHelper.str(c, "fname_sn"));
                bean.setFurl(DbHelper.str(c, "furl"));
                bean.setPricePrecision(DbHelper.integer(c, "pricePrecision"));
                bean.setAmountPrecision(DbHelper.integer(c, "amountPrecision"));
                bean.setCoinToRmb(DbHelper.real(c, "coinToRmb"));
                bean.setLastDealPrize(DbHelper.real(c, "lastDealPrize"));
                bean.setFupanddown(DbHelper.real(c, "fupanddown"));
                bean.setVolumn(DbHelper.real(c, "volumn"));
                bean.setDealValueCny(DbHelper.str(c, "dealValueCny"));
                bean.setDealValueCnyEn(DbHelper.str(c, "dealValueCnyEn"));
                bean.setHomeOrder(DbHelper.str(c, "homeOrder"));
                bean.setAreaName(DbHelper.str(c, "areaName"));
                list.add(bean);
            }
        } finally {
            c.close();
        }
        return list;
    }
}
