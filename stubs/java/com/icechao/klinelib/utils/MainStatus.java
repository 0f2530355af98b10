/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * what the main (price) chart draws over the candles: moving averages, Bollinger bands, or nothing.
 */
package com.icechao.klinelib.utils;

public enum MainStatus {
    MA, BOLL, NONE
}
