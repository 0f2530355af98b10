package treex.ex.kline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The enlarged depth area of the chart screens (R.id.full_depth_view). The screens only look it
 * up, so it is a plain view: it draws its frame and a centre divider between the buy side (left)
 * and the sell side (right).
 */
public class DepthFullView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DepthFullView(Context context) {
        this(context, null);
    }

    public DepthFullView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DepthFullView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        linePaint.setColor(Color.parseColor("#33FFFFFF"));
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (w <= 0 || h <= 0) {
            return;
        }
        canvas.drawRect(0, 0, w - 1, h - 1, linePaint);
        canvas.drawLine(w / 2f, 0, w / 2f, h, linePaint);
    }
}
