package com.app.common.support.picker.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * Up to three wheels side by side, each followed by a unit label. A wheel shows only once it has items.
 */
public class PickerWheelLayout extends LinearLayout {

    public final Wheel firstWheel;
    public final Wheel secondWheel;
    public final Wheel thirdWheel;
    private final TextView[] labels = new TextView[3];

    public PickerWheelLayout(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        firstWheel = addWheel(context, 0);
        secondWheel = addWheel(context, 1);
        thirdWheel = addWheel(context, 2);
    }

    private Wheel addWheel(Context context, int index) {
        Wheel wheel = new Wheel(context);
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setVisibility(index == 0 ? VISIBLE : GONE);
        addView(wheel);
        labels[index] = new TextView(context);
        labels[index].setPadding(16, 0, 16, 0);
        addView(labels[index]);
        return wheel;
    }

    /**
     * A null label shows nothing.
     */
    public void setLabels(String first, String second, String third) {
        labels[0].setText(first);
        labels[1].setText(second);
        labels[2].setText(third);
    }

    /**
     * A wheel of the items' texts; its value is the selected index.
     */
    public static class Wheel extends NumberPicker {

        public Wheel(Context context) {
            super(context);
        }

        public void setItems(String[] items) {
            setDisplayedValues(null);
            setMinValue(0);
            setMaxValue(Math.max(items.length - 1, 0));
            setDisplayedValues(items.length == 0 ? null : items);
            setVisibility(VISIBLE);
        }

        /**
         * Call after setItems: a new range turns wrapping back on.
         */
        public void setCyclic(boolean cyclic) {
            setWrapSelectorWheel(cyclic);
        }
    }
}
