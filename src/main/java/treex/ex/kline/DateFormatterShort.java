/*
 * Formats a date with DateUtil.yyyyMMddFormat and returns an empty string for a null date.
 */
package treex.ex.kline;

import com.icechao.klinelib.base.IDateTimeFormatter;
import com.icechao.klinelib.utils.DateUtil;

import java.util.Date;

public class DateFormatterShort implements IDateTimeFormatter {

    @Override
    public String format(Date date) {
        if (date != null) {
            return DateUtil.yyyyMMddFormat.format(date);
        } else {
            return "";
        }

    }
}
