/*
 * Reserves a fixed gap after each RecyclerView child and fills it with one solid colour.
 * getItemOffsets makes the room, and onDraw paints into it, beneath the children. Both methods
 * read the same orientation and space, so the painted strip always lines up with the reserved gap.
 */
package treex.ex.common.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of {@code space} px after every list item, painted in {@code color} (an ARGB int, drawn
 * as given). orientation 1 (LinearLayoutManager.VERTICAL): gap below each
 * item; 0: gap to the right.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int space;
    private final Paint paint = new Paint();

    public SpacesItemDecoration(int orientation, int space, int color) {
        this.orientation = orientation;
        this.space = space;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Any orientation other than 0 takes the vertical branch, so a value besides 0 and 1 acts
        // as 1. Only the right or bottom edge gets an offset, and the last item gets a gap as
        // well.
        if (orientation == 0) {
            outRect.set(0, 0, space, 0);
        } else {
            outRect.set(0, 0, 0, space);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == 0) {
                // The offset sits outside the child's margin, so the strip starts past
                // rightMargin. For example, right 200, margin 8 and space 4 paint x from 208 to
                // 212.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, child.getTop(), left + space, child.getBottom(), paint);
            } else {
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(child.getLeft(), top, child.getRight(), top + space, paint);
            }
        }
    }
}
