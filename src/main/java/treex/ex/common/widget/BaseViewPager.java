/*
 * A ViewPager that takes over a touch gesture as soon as the finger jumps sideways, so child views
 * stop getting it; otherwise the stock ViewPager interception decides.
 */
package treex.ex.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class BaseViewPager extends ViewPager {

    private int preX = 0;

    public BaseViewPager(Context context) {
        super(context);
    }

    public BaseViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Intercepts the gesture once the horizontal move since the last event exceeds 10px
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            preX = (int) ev.getX();
        } else {
            if (Math.abs((int) ev.getX() - preX) > 10) {
                return true;
            } else {
                // Small moves reset the baseline, so the distance is measured between consecutive
                // events: a drag of 4px per event never triggers interception here.
                preX = (int) ev.getX();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

}
