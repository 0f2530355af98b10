package treex.ex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates shown in lists. Timestamps come as text: milliseconds, or seconds when they have at most
 * 10 digits. Text that is no number is returned as it is.
 */
public class DateUtil {

    private static String formatStamp(String stamp, String pattern) {
        if (stamp == null) {
            return "";
        }
        String s = stamp.trim();
        if (!s.matches("-?\\d+")) {
            return s;
        }
        long t = Long.parseLong(s);
        if (s.replace("-", "").length() <= 10) {
            t *= 1000L;
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(t));
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String timerFormat(String stamp) {
        return formatStamp(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String stampToDate(String stamp) {
        return formatStamp(stamp, "yyyy-MM-dd HH:mm:ss");
    }

    /** "MM-dd HH:mm" (chart axis). */
    public static String stampToDateShort(String stamp) {
        return formatStamp(stamp, "MM-dd HH:mm");
    }

    /** "yyyy-MM-dd HH:mm". */
    public static String stampToDateH(String stamp) {
        return formatStamp(stamp, "yyyy-MM-dd HH:mm");
    }

    /** "yyyy-MM-dd". */
    public static String format(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
    }

    /** True for a real date written "yyyy-MM-dd". */
    public static boolean isValidDate(String text) {
        if (text == null || !text.trim().matches("\\d{4}-\\d{1,2}-\\d{1,2}")) {
            return false;
        }
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setLenient(false);
        try {
            f.parse(text.trim());
            return true;
        } catch (ParseException e) {
            return false;
        }
    }

    /** Serial number of an order: its time as yyyyMMddHHmmss followed by its id. */
    public static String flowNumber(String createTime, String id) {
        String time = formatStamp(createTime, "yyyyMMddHHmmss").replaceAll("\\D", "");
        return time + (id == null ? "" : id);
    }
}
