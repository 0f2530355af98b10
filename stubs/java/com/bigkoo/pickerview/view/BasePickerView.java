/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry):
 * what the time and options pickers share. The picker's wheels sit in a container under a
 * Cancel / Confirm bar; the container sits at the bottom of a full-size root layout, which is the
 * content of a Dialog (dialog mode) or is laid over the activity's content (otherwise).
 */
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

abstract class BasePickerView {

    protected final Context context;
    private final boolean dialogMode;
    private final FrameLayout rootView;
    private final LinearLayout containerView;
    private final View.OnClickListener cancelListener;
    private Dialog dialog;
    private View clickView;
    private boolean overlayShowing;

    BasePickerView(Context context, boolean dialogMode, View.OnClickListener cancelListener) {
        this.context = context;
        this.dialogMode = dialogMode;
        this.cancelListener = cancelListener;

        rootView = new FrameLayout(context);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        containerView.setBackgroundColor(Color.WHITE);
        containerView.setClickable(true);
        rootView.addView(containerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BasePickerView.this.cancelListener != null) {
                    BasePickerView.this.cancelListener.onClick(v);
                }
                dismiss();
            }
        });
        Button confirm = new Button(context);
        confirm.setText("Confirm");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirm(clickView);
                dismiss();
            }
        });
        bar.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        containerView.addView(bar);

        if (dialogMode) {
            dialog = new Dialog(context);
            dialog.setCancelable(true);
            dialog.setContentView(rootView);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } else {
            rootView.setBackgroundColor(0x60000000);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss(); // a tap outside the picker
                }
            });
        }
    }

    /** Adds the picker's wheels under the button bar. */
    protected void setContentView(View wheels) {
        containerView.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The user pressed Confirm; {@code v} is the view passed to show(View), or null. */
    protected abstract void onConfirm(View v);

    public void show() {
        show(null);
    }

    /** Shows the picker; {@code v} is handed back to the select listener. */
    public void show(View v) {
        clickView = v;
        if (dialogMode) {
            dialog.show();
        } else if (!overlayShowing && context instanceof Activity) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            overlayShowing = true;
        }
    }

    public void dismiss() {
        if (dialogMode) {
            dialog.dismiss();
        } else if (overlayShowing) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
            overlayShowing = false;
        }
    }

    /** The dialog in dialog mode, else null. */
    public Dialog getDialog() {
        return dialog;
    }

    /** The layout holding the buttons and wheels (a child of a FrameLayout). */
    public ViewGroup getDialogContainerLayout() {
        return containerView;
    }
}
