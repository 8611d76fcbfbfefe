/*
 * Builds a WheelPickerView of whole numbers for one of four value types and reports the chosen
 * number through SelectListener. configure fills values from the type's range and selects the
 * entry for initialValue. It also turns off cycling on all three wheels and wires the selection
 * callback, so it must run before any selection. values is cleared and refilled on each configure
 * call, and the callback reads from it.
 */
package com.quadelin.bdd.basic.picker;

import android.content.Context;

import com.quadelin.bdd.R;

import app.walk.main.basic.picker.WheelPickerView;
import com.app.common.support.picker.view.PickerWheelLayout;

import java.util.ArrayList;

public class OptionsPickerController {

    /**
     * Value to preselect, in the same units as the list entries.
     */
    public int initialValue;
    public ArrayList<Integer> values = new ArrayList<>();

    public WheelPickerView pickerView;
    public SelectListener selectListener;

    public OptionsPickerController(int initialValue) {
        this.initialValue = initialValue;
    }

    public void configure(Context context, Type type) {
        pickerView = new WheelPickerView<>(context);
        values.clear();
        int min = 0;
        int max = 0;
        int step = 1;
        switch (type) {
            case AGE:
                min = 5;
                max = 100;
                break;
            case HEIGHT:
                min = 60;
                max = 220;
                break;
            case WEIGHT:
                min = 10;
                max = 200;
                break;
            case TARGET_STEP:
                min = 1000;
                max = 30000;
                step = 1000;
                break;
        }
        // The range includes both ends. AGE gives 96 entries (5 to 100), HEIGHT 161, WEIGHT 191,
        // and TARGET_STEP 30 entries from 1000 to 30000.
        for (int i = min; i <= max; i += step) {
            values.add(i);
        }
        pickerView.setItems(values);
        if (type == Type.HEIGHT) {
            pickerView.wheelLayout.setLabels("CM", null, null);
            // The index is the offset from the minimum, so 170 maps to index 110. Any value below
            // 60 falls back to index 110, which is also 170 CM.
            int index = (initialValue >= 60 ? initialValue - 60 : 110);
            pickerView.setSelectedIndex(index);
        } else if (type == Type.WEIGHT) {
            pickerView.wheelLayout.setLabels("KG", null, null);
            // A value under 10 falls back to index 50, which is 60 KG.
            int index = (initialValue >= 10 ? initialValue - 10 : 50);
            pickerView.setSelectedIndex(index);
        } else if (type == Type.TARGET_STEP) {
            pickerView.setLabel(null);
            // For example, 8000 gives (8000 - 1000) / 1000 = 7, which is the entry 8000. A value
            // of 1000 or less selects index 0.
            int index = (initialValue > 1000 ? (initialValue - 1000) / 1000 : 0);
            pickerView.setSelectedIndex(index);
        } else if (type == Type.AGE) {
            pickerView.setLabel(null);
            // A value below 5 falls back to index 20, which is age 25.
            int index = (initialValue >= 5 ? initialValue - 5 : 20);
            pickerView.setSelectedIndex(index);
        }
        PickerWheelLayout wheelLayout = pickerView.wheelLayout;
        wheelLayout.firstWheel.setCyclic(false);
        wheelLayout.secondWheel.setCyclic(false);
        wheelLayout.thirdWheel.setCyclic(false);
        pickerView.rootView.findViewById(R.id.outmost_container).setOnTouchListener(pickerView.cancelTouchListener);
        pickerView.optionsSelectListener = new WheelPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3) {
                if (selectListener!=null){
                    // options1 is the first wheel's index, and it is turned back into a number
                    // through the same values list.
                    selectListener.onSelect(values.get(options1));
                }
            }
        };
    }

    public void dismiss(){
        if (pickerView!=null){
            pickerView.dismiss();
        }
    }

    public enum Type {
        HEIGHT, WEIGHT, AGE ,TARGET_STEP
    }

    public interface SelectListener {
        void onSelect(int value);
    }
}
