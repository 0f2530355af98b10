/*
 * Wraps a PopupWindow whose content is inflated from a layout resource and configured through a
 * chained Builder. The Builder only records values; builder() hands them to the private
 * constructor, which inflates the layout once and creates the window, so later Builder calls do
 * not change a popup already built. Callers look up child views with getItemView. They show the
 * popup either over the decor view of the Activity found in the Builder's context or below an
 * anchor, and close it with dismiss.
 */
package treex.ex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow built from a layout:
 * {@code new CustomPopupWindow.Builder().setContext(ctx).setContentView(R.layout.x).setwidth(w)
 * .setheight(h).setFouse(true).setOutSideCancel(true).setAnimationStyle(style).builder()}.
 */
public class CustomPopupWindow {

    private final PopupWindow popupWindow;
    private final View contentView;
    private final Context context;

    private CustomPopupWindow(Builder builder) {
        context = builder.context;
        contentView = LayoutInflater.from(context).inflate(builder.contentViewId, null);
        // The content view is inflated with no parent, so the layout params of its root are not
        // applied; the width and height passed here size the window, and both are WRAP_CONTENT
        // unless the Builder set them.
        popupWindow = new PopupWindow(contentView, builder.width, builder.height, builder.focus);
        popupWindow.setOutsideTouchable(builder.outSideCancel);
        // a background is what lets outside taps and the back key close the window
        popupWindow.setBackgroundDrawable(new ColorDrawable(builder.outSideCancel ? 0x66000000 : Color.TRANSPARENT));
        // 0 is the Builder's default, so the window keeps its default animation unless a style was
        // set.
        if (builder.animStyle != 0) {
            popupWindow.setAnimationStyle(builder.animStyle);
        }
    }

    /** The view with this id in the popup's layout. */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /**
     * Shows the popup over the current screen of its activity at gravity/x/y. parentLayoutId names
     * the screen's layout; the window of the activity the popup was built with is used.
     */
    public CustomPopupWindow showAtLocation(int parentLayoutId, int gravity, int x, int y) {
        // When no Activity is found or it is finishing, nothing is shown, and the popup is still
        // returned for chaining.
        Activity activity = findActivity(context);
        if (activity != null && !activity.isFinishing()) {
            // The decor view is the top view of the Activity's window and gives the popup the
            // window to attach to.
            View parent = activity.getWindow().getDecorView();
            popupWindow.showAtLocation(parent, gravity, x, y);
        }
        return this;
    }

    public CustomPopupWindow showAsDropDown(View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
        return this;
    }

    public void dismiss() {
        // The isShowing check makes a second dismiss call do nothing.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until one is an Activity; a chain that ends without one,
        // such as the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Setters return the Builder for chaining; setContext and setContentView need to be called
     * before builder(), since the constructor inflates the layout with both values.
     */
    public static class Builder {
        private Context context;
        private int contentViewId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean focus;
        private boolean outSideCancel;
        private int animStyle;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setFouse(boolean focus) {
            this.focus = focus;
            return this;
        }

        public Builder setOutSideCancel(boolean outSideCancel) {
            this.outSideCancel = outSideCancel;
            return this;
        }

        public Builder setAnimationStyle(int animStyle) {
            this.animStyle = animStyle;
            return this;
        }

        public CustomPopupWindow builder() {
            return new CustomPopupWindow(this);
        }
    }
}
