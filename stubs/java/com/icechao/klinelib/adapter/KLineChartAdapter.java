/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * the candles a KLineChartView shows. resetData replaces them and computes their indicators
 * (DataTools.calculate); the chart set on it is told of every change.
 */
package com.icechao.klinelib.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.utils.DataTools;

import java.util.ArrayList;
import java.util.List;

public class KLineChartAdapter {

    private final List<KLineEntity> datas = new ArrayList<>();
    private final DataSetObservable observable = new DataSetObservable();

    /** Replaces the candles (oldest first) and computes their indicators. */
    public void resetData(List<KLineEntity> data) {
        datas.clear();
        if (data != null) {
            datas.addAll(data);
        }
        DataTools.calculate(datas);
        notifyDataSetChanged();
    }

    public int getCount() {
        return datas.size();
    }

    /** The candle at {@code position}, or null outside the data. */
    public KLineEntity getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }
}
