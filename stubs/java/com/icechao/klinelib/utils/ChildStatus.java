/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * which indicator the chart's lower (child) panel draws.
 */
package com.icechao.klinelib.utils;

public enum ChildStatus {
    MACD, KDJ, RSI, WR
}
