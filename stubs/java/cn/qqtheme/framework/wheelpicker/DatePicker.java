/*
 * Stand-in for the cn.qqtheme AndroidPicker wheel picker (not served by any registry): a
 * year-month-day picker in a dialog at the bottom of the screen. It lets the user pick a date
 * within setRange, starting at setDefaultValue, and on OK hands year, month (1-12) and day to the
 * OnDateSelectedListener. The title says which end of a period is being picked
 * (setTvTitle: 0 = start date, otherwise end date).
 */
package cn.qqtheme.framework.wheelpicker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.wheelview.entity.DateEntity;

public class DatePicker {

    /** Called with the chosen date; month is 1-12. */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }

    private final Activity activity;
    private final TextView titleView;
    private final android.widget.DatePicker datePicker;
    private DateEntity defaultValue = DateEntity.today();
    private DateEntity startValue;
    private DateEntity endValue;
    private OnDateSelectedListener listener;
    private Dialog dialog;

    /** {@code mode} 0: year, month and day (the only mode used). */
    public DatePicker(Activity activity, int mode) {
        this.activity = activity;
        titleView = new TextView(activity);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.DKGRAY);
        datePicker = new android.widget.DatePicker(activity);
    }

    public void setDefaultValue(DateEntity value) {
        this.defaultValue = value;
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.startValue = start;
        this.endValue = end;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public void setTvTitle(int type) {
        titleView.setText(type == 0 ? "Start date" : "End date");
    }

    public void showAtBottom() {
        // limits first, then the start value (clamped into them)
        if (endValue != null) {
            datePicker.setMaxDate(endValue.toTimeInMillis());
        }
        if (startValue != null) {
            datePicker.setMinDate(startValue.toTimeInMillis());
        }
        DateEntity value = clamp(defaultValue);
        datePicker.updateDate(value.getYear(), value.getMonth() - 1, value.getDay());

        if (dialog == null) {
            LinearLayout root = new LinearLayout(activity);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            LinearLayout bar = new LinearLayout(activity);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            Button cancel = new Button(activity);
            cancel.setText("Cancel");
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            Button ok = new Button(activity);
            ok.setText("OK");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDateSelected(datePicker.getYear(), datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth());
                    }
                }
            });
            bar.addView(cancel);
            bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(ok);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(datePicker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog = new Dialog(activity);
            dialog.setContentView(root);
        }
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private DateEntity clamp(DateEntity value) {
        if (startValue != null && value.toTimeInMillis() < startValue.toTimeInMillis()) {
            return startValue;
        }
        if (endValue != null && value.toTimeInMillis() > endValue.toTimeInMillis()) {
            return endValue;
        }
        return value;
    }
}
