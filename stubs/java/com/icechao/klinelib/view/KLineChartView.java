/*
 * Stand-in for klinelib (com.icechao.klinelib, not served by any registry):
 * the K-line chart. The real one is a renderer; this one is a plain View that keeps what it is
 * given (adapter, main and child draw types, time-line mode, grid, formatters, over-scroll range,
 * loading state), offers it back through getters, and draws only the basics: the grid, the closes
 * of the adapter's candles as one line with the last close as text, and "Loading…" while loading.
 */
package com.icechao.klinelib.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.base.IDateTimeFormatter;
import com.icechao.klinelib.entity.KLineEntity;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.utils.ChildStatus;
import com.icechao.klinelib.utils.MainStatus;

public class KLineChartView extends View {

    private KLineChartAdapter adapter;
    private IDateTimeFormatter dateTimeFormatter;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private ValueFormatter volFormatter = new ValueFormatter();
    private int gridRows = 4;
    private int gridColumns = 4;
    private float overScrollRange;
    private MainStatus mainStatus = MainStatus.MA;
    /** null while the child panel is hidden. */
    private ChildStatus childStatus;
    private boolean mainDrawLine;
    private boolean loading;

    private final Paint gridPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidate();
        }
    };

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        gridPaint.setColor(0x33888888);
        gridPaint.setStrokeWidth(1);
        linePaint.setColor(0xFF4A90E2);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(12 * density);
    }

    public void setAdapter(KLineChartAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        invalidate();
    }

    public KLineChartAdapter getAdapter() {
        return adapter;
    }

    public void setDateTimeFormatter(IDateTimeFormatter dateTimeFormatter) {
        this.dateTimeFormatter = dateTimeFormatter;
    }

    public IDateTimeFormatter getDateTimeFormatter() {
        return dateTimeFormatter;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
        invalidate();
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setVolFormatter(ValueFormatter volFormatter) {
        this.volFormatter = volFormatter;
    }

    public ValueFormatter getVolFormatter() {
        return volFormatter;
    }

    public void setGridRows(int gridRows) {
        this.gridRows = gridRows;
        invalidate();
    }

    public int getGridRows() {
        return gridRows;
    }

    public void setGridColumns(int gridColumns) {
        this.gridColumns = gridColumns;
        invalidate();
    }

    public int getGridColumns() {
        return gridColumns;
    }

    /** How far (px) the chart may be scrolled past its newest candle. */
    public void setOverScrollRange(float overScrollRange) {
        this.overScrollRange = overScrollRange;
    }

    public float getOverScrollRange() {
        return overScrollRange;
    }

    /** What the main chart draws: MA, BOLL, or NONE. */
    public void changeMainDrawType(MainStatus status) {
        this.mainStatus = status;
        invalidate();
    }

    public MainStatus getMainStatus() {
        return mainStatus;
    }

    /** Shows the child panel with this indicator. */
    public void setChildDraw(ChildStatus status) {
        this.childStatus = status;
        invalidate();
    }

    public void hideChildDraw() {
        this.childStatus = null;
        invalidate();
    }

    /** The child panel's indicator, or null while it is hidden. */
    public ChildStatus getChildStatus() {
        return childStatus;
    }

    /** true: the main chart is a time line (closes joined) rather than candles. */
    public void setMainDrawLine(boolean mainDrawLine) {
        this.mainDrawLine = mainDrawLine;
        invalidate();
    }

    public boolean isMainDrawLine() {
        return mainDrawLine;
    }

    /**
     * Ends the long-press selection of a candle. This view takes no touches, so there is never a
     * selection to end.
     */
    public void hideSelectData() {
        invalidate();
    }

    public void showLoading() {
        loading = true;
        invalidate();
    }

    public void hideLoading() {
        loading = false;
        invalidate();
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
            adapter.registerDataSetObserver(observer);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        for (int r = 0; r <= gridRows && gridRows > 0; r++) {
            float y = height * r / (float) gridRows;
            canvas.drawLine(0, y, width, y, gridPaint);
        }
        for (int c = 0; c <= gridColumns && gridColumns > 0; c++) {
            float x = width * c / (float) gridColumns;
            canvas.drawLine(x, 0, x, height, gridPaint);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count > 0) {
            float min = Float.MAX_VALUE;
            float max = -Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                float close = adapter.getItem(i).close;
                min = Math.min(min, close);
                max = Math.max(max, close);
            }
            float range = max - min == 0 ? 1 : max - min;
            float top = textPaint.getTextSize() * 2;
            float usable = height - top * 2;
            path.reset();
            for (int i = 0; i < count; i++) {
                float x = count == 1 ? width / 2f : width * i / (float) (count - 1);
                float y = top + usable * (max - adapter.getItem(i).close) / range;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
            KLineEntity last = adapter.getItem(count - 1);
            String label = valueFormatter != null ? valueFormatter.format(last.close) : String.valueOf(last.close);
            canvas.drawText(label, textPaint.getTextSize() / 2, textPaint.getTextSize() * 1.2f, textPaint);
        }
        if (loading) {
            String text = "Loading…";
            canvas.drawText(text, (width - textPaint.measureText(text)) / 2, height / 2f, textPaint);
        }
    }
}
