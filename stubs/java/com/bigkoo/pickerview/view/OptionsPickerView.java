/*
 * Stand-in for Android-PickerView (com.contrarywind:Android-PickerView, not served by any registry):
 * a one-column option picker. setPicker gives the options (shown by toString()); Confirm hands the
 * index of the chosen one to the OnOptionsSelectListener. Built by OptionsPickerBuilder.
 */
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options in one NumberPicker column labelled by String.valueOf, and always reports the
 * second and third indexes as 0. The library's picker differs: it can link up to three columns and
 * reports the index of each.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener selectListener;
    private final NumberPicker wheel;
    private final List<T> options = new ArrayList<>();

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             boolean dialogMode, View.OnClickListener cancelListener) {
        super(context, dialogMode, cancelListener);
        this.selectListener = selectListener;
        wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        setContentView(wheel);
    }

    public void setPicker(List<T> optionsItems) {
        options.clear();
        if (optionsItems != null) {
            options.addAll(optionsItems);
        }
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(Math.max(0, options.size() - 1));
        if (!options.isEmpty()) {
            String[] labels = new String[options.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(options.get(i));
            }
            wheel.setDisplayedValues(labels);
        }
        wheel.setValue(0);
    }

    @Override
    protected void onConfirm(View v) {
        if (selectListener != null && !options.isEmpty()) {
            selectListener.onOptionsSelect(wheel.getValue(), 0, 0, v);
        }
    }
}
