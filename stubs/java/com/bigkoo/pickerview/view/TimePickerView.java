/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry):
 * a date/time picker. One NumberPicker wheel per field that setType turned on (year, month, day,
 * hour, minute, second), starting at now; Confirm hands the chosen date to the OnTimeSelectListener,
 * and every wheel turn goes to the OnTimeSelectChangeListener. Built by TimePickerBuilder.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.Date;

/**
 * Keeps one Calendar that starts at now. Each wheel turn writes its field through setField, which
 * keeps the day inside the month, then resets every shown wheel and tells the change listener.
 * Confirm hands over that calendar's time. The month, day, hour, minute and second wheels wrap
 * around by default, unlike the library, whose wheels wrap only after setCyclic(true).
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final OnTimeSelectListener selectListener;
    private final OnTimeSelectChangeListener changeListener;
    /** The date the wheels show; fields whose wheel is hidden keep their value from now. */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, OnTimeSelectListener selectListener,
                          OnTimeSelectChangeListener changeListener, boolean[] type,
                          boolean dialogMode, View.OnClickListener cancelListener) {
        super(context, dialogMode, cancelListener);
        this.selectListener = selectListener;
        this.changeListener = changeListener;

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < FIELDS.length; i++) {
            if (type != null && i < type.length && !type[i]) {
                continue;
            }
            final NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(i != 0);
            final int field = FIELDS[i];
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(field, newVal);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(row);
        updateWheels();
    }

    private void setField(int field, int wheelValue) {
        if (field == Calendar.DAY_OF_MONTH) {
            calendar.set(Calendar.DAY_OF_MONTH, wheelValue);
        } else {
            // keep the day inside the new month (31 March -> February gives 28/29 February)
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(field, field == Calendar.MONTH ? wheelValue - 1 : wheelValue);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        updateWheels();
        if (changeListener != null) {
            changeListener.onTimeSelectChanged(calendar.getTime());
        }
    }

    private void updateWheels() {
        int year = calendar.get(Calendar.YEAR);
        setWheel(0, Math.min(1900, year), Math.max(2100, year), year);
        setWheel(1, 1, 12, calendar.get(Calendar.MONTH) + 1);
        setWheel(2, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        setWheel(3, 0, 23, calendar.get(Calendar.HOUR_OF_DAY));
        setWheel(4, 0, 59, calendar.get(Calendar.MINUTE));
        setWheel(5, 0, 59, calendar.get(Calendar.SECOND));
    }

    private void setWheel(int index, int min, int max, int value) {
        NumberPicker wheel = wheels[index];
        if (wheel == null) {
            return;
        }
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
    }

    @Override
    protected void onConfirm(View v) {
        if (selectListener != null) {
            selectListener.onTimeSelect(calendar.getTime(), v);
        }
    }
}
