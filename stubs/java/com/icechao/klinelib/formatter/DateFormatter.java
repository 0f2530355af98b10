/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * the default chart date formatter: date and time to the minute (yyyy/MM/dd HH:mm); empty for no date.
 */
package com.icechao.klinelib.formatter;

import com.icechao.klinelib.base.IDateTimeFormatter;
import com.icechao.klinelib.utils.DateUtil;

import java.util.Date;

public class DateFormatter implements IDateTimeFormatter {

    @Override
    public String format(Date date) {
        if (date == null) {
            return "";
        }
        synchronized (DateUtil.yyyyMMddHHmmFormat) {
            return DateUtil.yyyyMMddHHmmFormat.format(date);
        }
    }
}
