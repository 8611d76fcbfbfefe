/*
 * Builds a bottom sheet with a row of cancel and confirm buttons and a PickerWheelLayout, of which
 * only the first wheel is filled and driven here. setItems turns each item into text, and the
 * wheel's value is the index into that list. On confirm, submit reads that index and hands it to
 * the options listener, with the second and third wheels' values, and to the item listener, then
 * dismisses.
 */
package app.walk.main.basic.picker;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.common.support.picker.view.PickerWheelLayout;

import app.walk.main.basic.picker.dialog.PickerDialog;

import java.util.List;

/**
 * A bottom picker of one list of items: "确定" reports the selected index to both listeners and closes, "取消" only
 * closes.
 */
public class WheelPickerView<T> extends PickerDialog {

    public final PickerWheelLayout wheelLayout;
    public OnOptionsSelectListener optionsSelectListener;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelPickerView(Context context) {
        super(context);
        // The content consumes its own touches, so a cancelTouchListener set on rootView reacts
        // only to touches outside it.
        contentView.setClickable(true);
        LinearLayout buttons = new LinearLayout(context);
        // Zero width with equal weights splits the row in half between the two buttons.
        buttons.addView(button(context, "取消", v -> dismiss()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(button(context, "确定", v -> submit()), new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        contentView.addView(buttons);
        // Added after the buttons row, so it comes after them in contentView.
        wheelLayout = new PickerWheelLayout(context);
        contentView.addView(wheelLayout);
    }

    private static TextView button(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, 32, 0, 32);
        button.setOnClickListener(listener);
        return button;
    }

    private void submit() {
        int index = wheelLayout.firstWheel.getValue();
        if (optionsSelectListener != null) {
            optionsSelectListener.onOptionsSelect(index, wheelLayout.secondWheel.getValue(), wheelLayout.thirdWheel.getValue());
        }
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(index);
        }
        dismiss();
    }

    public void setItems(List<T> items) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            // String.valueOf turns a null item into the text null rather than throwing.
            texts[i] = String.valueOf(items.get(i));
        }
        wheelLayout.firstWheel.setItems(texts);
    }

    public void setCyclic(boolean cyclic) {
        wheelLayout.firstWheel.setCyclic(cyclic);
    }

    public void setLabel(String label) {
        // Only the first wheel's label gets text; the other two get null, which shows nothing.
        wheelLayout.setLabels(label, null, null);
    }

    /**
     * The same index that submit reports, from 0 to items.size() - 1.
     */
    public void setSelectedIndex(int index) {
        wheelLayout.firstWheel.setValue(index);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }
}
