package app.walk.main.basic.picker;

/**
 * The gender picker: its dialog and what to do with the chosen text.
 */
public class GenderPicker {

    public WheelPickerView<String> pickerDialog;
    public SelectListener selectListener;

    public interface SelectListener {
        void onSelect(String text);
    }
}
