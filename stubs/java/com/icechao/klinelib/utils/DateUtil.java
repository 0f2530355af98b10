/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * the date formats the chart's date formatters use (SimpleDateFormat is not thread-safe: use them
 * on the main thread, or synchronized on the format).
 */
package com.icechao.klinelib.utils;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateUtil {

    /** e.g. 2019/03/07 */
    public static final SimpleDateFormat yyyyMMddFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
    /** e.g. 2019/03/07 14:05 */
    public static final SimpleDateFormat yyyyMMddHHmmFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);

    private DateUtil() {
    }
}
