package app.walk.main.basic.picker;

import java.util.List;

/**
 * Hands the text at the selected index to the picker's select listener.
 */
public class GenderPickerListener implements WheelPickerView.OnItemSelectedListener {

    private final GenderPicker picker;
    private final List<String> data;

    public GenderPickerListener(GenderPicker picker, List<String> data) {
        this.picker = picker;
        this.data = data;
    }

    @Override
    public void onItemSelected(int index) {
        if (picker.selectListener != null) {
            picker.selectListener.onSelect(data.get(index));
        }
    }
}
