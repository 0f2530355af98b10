/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * computes the chart indicators of a list of candles (oldest first) in place, from open, close,
 * high, low and volume:
 * - MA 5/10/20 of the close, MA 5/10 of the volume;
 * - BOLL: middle = MA20 of the close, upper/lower = middle +/- 2 population standard deviations;
 * - MACD: DIF = EMA12 - EMA26 of the close, DEA = EMA9 of DIF, MACD = 2 * (DIF - DEA), EMAs
 *   seeded with the first value;
 * - KDJ: RSV over 9 candles, K = 2/3 K' + 1/3 RSV, D = 2/3 D' + 1/3 K (both start at 50),
 *   J = 3K - 2D;
 * - RSI 14: 100 * smoothed gain / smoothed absolute change (Wilder smoothing, 1/14), 0 while
 *   nothing has moved;
 * - WR 14: 100 * (highest high - close) / (highest high - lowest low).
 * Until a window is full (the first N-1 candles) each average or extreme is taken over the candles
 * there are so far.
 */
package com.icechao.klinelib.utils;

import com.icechao.klinelib.entity.KLineEntity;

import java.util.List;

public final class DataTools {

    private DataTools() {
    }

    public static void calculate(List<KLineEntity> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        calculateMA(data);
        calculateBOLL(data);
        calculateMACD(data);
        calculateKDJ(data);
        calculateRSI(data);
        calculateWR(data);
    }

    private static void calculateMA(List<KLineEntity> data) {
        double sum5 = 0, sum10 = 0, sum20 = 0, vol5 = 0, vol10 = 0;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity e = data.get(i);
            sum5 += e.close;
            sum10 += e.close;
            sum20 += e.close;
            vol5 += e.volume;
            vol10 += e.volume;
            if (i >= 5) {
                sum5 -= data.get(i - 5).close;
                vol5 -= data.get(i - 5).volume;
            }
            if (i >= 10) {
                sum10 -= data.get(i - 10).close;
                vol10 -= data.get(i - 10).volume;
            }
            if (i >= 20) {
                sum20 -= data.get(i - 20).close;
            }
            e.maFivePrice = (float) (sum5 / Math.min(i + 1, 5));
            e.maTenPrice = (float) (sum10 / Math.min(i + 1, 10));
            e.maTwentyPrice = (float) (sum20 / Math.min(i + 1, 20));
            e.maFiveVolume = (float) (vol5 / Math.min(i + 1, 5));
            e.maTenVolume = (float) (vol10 / Math.min(i + 1, 10));
        }
    }

    private static void calculateBOLL(List<KLineEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            int from = Math.max(0, i - 19);
            int n = i - from + 1;
            double sum = 0;
            for (int p = from; p <= i; p++) {
                sum += data.get(p).close;
            }
            double mean = sum / n;
            double squares = 0;
            for (int p = from; p <= i; p++) {
                double diff = data.get(p).close - mean;
                squares += diff * diff;
            }
            double sd = Math.sqrt(squares / n);
            KLineEntity e = data.get(i);
            e.mb = (float) mean;
            e.up = (float) (mean + 2 * sd);
            e.dn = (float) (mean - 2 * sd);
        }
    }

    private static void calculateMACD(List<KLineEntity> data) {
        double ema12 = 0, ema26 = 0, dea = 0;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity e = data.get(i);
            double close = e.close;
            if (i == 0) {
                ema12 = close;
                ema26 = close;
            } else {
                ema12 = ema12 * 11 / 13 + close * 2 / 13;
                ema26 = ema26 * 25 / 27 + close * 2 / 27;
            }
            double dif = ema12 - ema26;
            dea = i == 0 ? dif : dea * 8 / 10 + dif * 2 / 10;
            e.dif = (float) dif;
            e.dea = (float) dea;
            e.macd = (float) ((dif - dea) * 2);
        }
    }

    private static void calculateKDJ(List<KLineEntity> data) {
        double k = 50, d = 50;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity e = data.get(i);
            int from = Math.max(0, i - 8);
            float highest = e.high;
            float lowest = e.low;
            for (int p = from; p <= i; p++) {
                highest = Math.max(highest, data.get(p).high);
                lowest = Math.min(lowest, data.get(p).low);
            }
            double rsv = highest == lowest ? 0 : (e.close - lowest) * 100.0 / (highest - lowest);
            k = (2 * k + rsv) / 3;
            d = (2 * d + k) / 3;
            e.k = (float) k;
            e.d = (float) d;
            e.j = (float) (3 * k - 2 * d);
        }
    }

    private static void calculateRSI(List<KLineEntity> data) {
        double gain = 0, move = 0;
        for (int i = 0; i < data.size(); i++) {
            KLineEntity e = data.get(i);
            if (i > 0) {
                double change = e.close - data.get(i - 1).close;
                gain = (Math.max(change, 0) + gain * 13) / 14;
                move = (Math.abs(change) + move * 13) / 14;
            }
            e.rsi = move == 0 ? 0 : (float) (gain / move * 100);
        }
    }

    private static void calculateWR(List<KLineEntity> data) {
        for (int i = 0; i < data.size(); i++) {
            KLineEntity e = data.get(i);
            int from = Math.max(0, i - 13);
            float highest = e.high;
            float lowest = e.low;
            for (int p = from; p <= i; p++) {
                highest = Math.max(highest, data.get(p).high);
                lowest = Math.min(lowest, data.get(p).low);
            }
            e.wr = highest == lowest ? 0 : (highest - e.close) * 100f / (highest - lowest);
        }
    }
}
