/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * turns a date into the text the chart shows for it (treex.ex.kline.DateFormatterShort, DateFormatter).
 */
package com.icechao.klinelib.base;

import java.util.Date;

public interface IDateTimeFormatter {
    String format(Date date);
}
