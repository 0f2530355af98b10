/*
 * Stores the session bean as a row of the session table and reads every row back as beans.
 * insertData only appends, so keeping a single row depends on callers running deletData before
 * each insert. queryAll returns rows oldest first. Reading goes through the DbHelper cursor
 * helpers, except sessionid, which is read as a long.
 */
package treex.ex.common.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import treex.ex.common.bean.SessionBean;

/** The stored session of the logged-in user (at most one row in use: replaced on each fetch). */
public class SessionDaoOpe {

    public static void insertData(Context context, SessionBean bean) {
        // A null bean writes nothing and leaves any stored row in place.
        if (bean == null) {
            return;
        }
        ContentValues v = new ContentValues();
        v.put("sessionid", bean.getSessionid());
        v.put("authDeep", bean.getAuthDeep());
        v.put("email_num", bean.getEmail_num());
        v.put("auth", bean.getAuth());
        v.put("mobile", bean.getMobile());
        v.put("real", bean.getReal());
        v.put("authDeepPost", bean.getAuthDeepPost());
        v.put("safeword", bean.getSafeword());
        v.put("nick", bean.getNick());
        v.put("bank", bean.getBank());
        v.put("mobile_num", bean.getMobile_num());
        v.put("has_otc_set", bean.getHas_otc_set());
        v.put("post", bean.getPost());
        v.put("loginName", bean.getLoginName());
        v.put("id", bean.getId());
        v.put("email", bean.getEmail());
        v.put("bankBranch", bean.getBankBranch());
        v.put("bankName", bean.getBankName());
        v.put("role", bean.getRole());
        // Appends a row; any earlier session row is not removed here.
        DbHelper.get(context).getWritableDatabase().insert(DbHelper.T_SESSION, null, v);
    }

    /** Removes the stored session (logout, expired session). */
    public static void deletData(Context context) {
        // With a null where clause every row is deleted, not only the latest.
        DbHelper.get(context).getWritableDatabase().delete(DbHelper.T_SESSION, null, null);
    }

    public static List<SessionBean> queryAll(Context context) {
        List<SessionBean> list = new ArrayList<>();
        Cursor c = DbHelper.get(context).getReadableDatabase()
                .query(DbHelper.T_SESSION, null, null, null, null, null, "_id");
        try {
            while (c.moveToNext()) {
                // The arguments follow the SessionBean constructor's parameter order, which must
                // match the column reads one for one. sessionid uses getLong rather than the int
                // helper, so values beyond int range are kept whole.
                list.add(new SessionBean(
                        c.getLong(c.getColumnIndexOrThrow("sessionid")),
                        DbHelper.bool(c, "authDeep"),
                        DbHelper.str(c, "email_num"),
                        DbHelper.bool(c, "auth"),
                        DbHelper.bool(c, "mobile"),
                        DbHelper.str(c, "real"),
                        DbHelper.bool(c, "authDeepPost"),
                        DbHelper.bool(c, "safeword"),
                        DbHelper.str(c, "nick"),
                        DbHelper.str(c, "bank"),
                        DbHelper.str(c, "mobile_num"),
                        DbHelper.bool(c, "has_otc_set"),
                        DbHelper.bool(c, "post"),
                        DbHelper.str(c, "loginName"),
                        DbHelper.integer(c, "id"),
                        DbHelper.bool(c, "email"),
                        DbHelper.str(c, "bankBranch"),
                        DbHelper.str(c, "bankName"),
                        DbHelper.integer(c, "role")));
            }
        } finally {
            // Closed in the finally block so that a missing column, which makes the helpers throw,
            // does not leak the cursor.
            c.close();
        }
        return list;
    }
}
