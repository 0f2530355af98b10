/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * one candle. The app (or Gson, from a JSON object with the same field names) fills date (display
 * text), open, close, high, low and volume; DataTools.calculate fills the indicator fields below.
 */
package com.icechao.klinelib.entity;

public class KLineEntity {

    public String date;
    public float open;
    public float close;
    public float high;
    public float low;
    public float volume;

    /** Moving averages of the close over 5, 10 and 20 candles. */
    public float maFivePrice;
    public float maTenPrice;
    public float maTwentyPrice;
    /** Bollinger bands (20 candles, 2 standard deviations): middle, upper, lower. */
    public float mb;
    public float up;
    public float dn;
    /** MACD (12, 26, 9): DIF, DEA and the histogram 2 * (DIF - DEA). */
    public float dif;
    public float dea;
    public float macd;
    /** KDJ (9, 3, 3). */
    public float k;
    public float d;
    public float j;
    /** RSI over 14 candles, 0-100. */
    public float rsi;
    /** Williams %R over 14 candles, 0-100 (0 = close at the period's high). */
    public float wr;
    /** Moving averages of the volume over 5 and 10 candles. */
    public float maFiveVolume;
    public float maTenVolume;

    public String getDate() {
        return date;
    }

    public float getOpenPrice() {
        return open;
    }

    public float getClosePrice() {
        return close;
    }

    public float getHighPrice() {
        return high;
    }

    public float getLowPrice() {
        return low;
    }

    public float getVolume() {
        return volume;
    }
}
