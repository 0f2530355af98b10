/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * turns a price or volume into the text the chart shows. By default two decimals; the app
 * overrides format(float) for its own precision.
 */
package com.icechao.klinelib.formatter;

import java.util.Locale;

public class ValueFormatter {

    public String format(float value) {
        return String.format(Locale.US, "%.2f", value);
    }
}
