/*
 * Opens the single cache database and creates its four tables the first time it is opened. get
 * hands out one shared helper built on the application context, so every DAO uses the same
 * instance. The session, settings and areas tables key rows by an autoincrement _id that only
 * fixes insert order, while the pairs table is keyed by fid. A version change drops every table
 * and rebuilds them, losing all cached rows. The cursor helpers look columns up by name.
 */
package treex.ex.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's local cache database: the logged-in session, the site settings, the trading areas and
 * their pairs. All values go in as parameters (ContentValues / selection args).
 */
public class DbHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "treex.db";
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which wipes all
     * four tables.
     */
    public static final int DB_VERSION = 1;

    public static final String T_SESSION = "session";
    public static final String T_WEB_INFO = "web_info";
    public static final String T_SHORT_NAME = "short_name";
    public static final String T_CURRENCY_INFO = "currency_info";

    private static DbHelper sInstance;

    /**
     * synchronized so that two threads calling get at the same moment cannot build two helpers.
     */
    public static synchronized DbHelper get(Context context) {
        if (sInstance == null) {
            // The application context lives as long as the process, so keeping it inside the
            // static instance holds on to no activity.
            sInstance = new DbHelper(context.getApplicationContext());
        }
        return sInstance;
    }

    private DbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The session's flag columns are INTEGER; they are read back through bool, where nonzero
        // means true.
        db.execSQL("CREATE TABLE " + T_SESSION + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "sessionid INTEGER, authDeep INTEGER, email_num TEXT, auth INTEGER, mobile INTEGER, "
                + "real TEXT, authDeepPost INTEGER, safeword INTEGER, nick TEXT, bank TEXT, "
                + "mobile_num TEXT, has_otc_set INTEGER, post INTEGER, loginName TEXT, id INTEGER, "
                + "email INTEGER, bankBranch TEXT, bankName TEXT, role INTEGER)");
        db.execSQL("CREATE TABLE " + T_WEB_INFO + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "frontInvite TEXT, article_service TEXT, en_copyRight TEXT, frontCcPrice0 TEXT, "
                + "frontCcPrice1 TEXT, frontCcCoinId TEXT, frontCcCoinName TEXT)");
        db.execSQL("CREATE TABLE " + T_SHORT_NAME + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "id INTEGER, name TEXT, enName TEXT)");
        // one row per pair: a pair stored again replaces its older row
        db.execSQL("CREATE TABLE " + T_CURRENCY_INFO + " ("
                + "fid INTEGER PRIMARY KEY, "
                + "fShortName TEXT, fname_sn TEXT, furl TEXT, pricePrecision INTEGER, "
                + "amountPrecision INTEGER, coinToRmb REAL, lastDealPrize REAL, fupanddown REAL, "
                + "volumn REAL, dealValueCny TEXT, dealValueCnyEn TEXT, homeOrder TEXT, areaName TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // a cache only: start again
        db.execSQL("DROP TABLE IF EXISTS " + T_SESSION);
        db.execSQL("DROP TABLE IF EXISTS " + T_WEB_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + T_SHORT_NAME);
        db.execSQL("DROP TABLE IF EXISTS " + T_CURRENCY_INFO);
        // Recreates the empty tables with the current schema after the drops.
        onCreate(db);
    }

    /**
     * 0 reads as false and any other value as true; a NULL column reads as 0 and so as false.
     */
    static boolean bool(android.database.Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column)) != 0;
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no column of that
     * name, instead of returning -1.
     */
    static String str(android.database.Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    static int integer(android.database.Cursor c, String column) {
        return c.getInt(c.getColumnIndexOrThrow(column));
    }

    static double real(android.database.Cursor c, String column) {
        return c.getDouble(c.getColumnIndexOrThrow(column));
    }
}
