package app.walk.main.basic.picker.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.quadelin.bdd.R;

/**
 * A full-screen dialog over a dimmed page (R.layout.picker_options); its content goes into contentView at the bottom.
 * A touch outside the content dismisses it once cancelTouchListener is set on rootView.
 */
public class PickerDialog extends Dialog {

    public final View rootView;

    public final LinearLayout contentView;

    public final View.OnTouchListener cancelTouchListener = (v, event) -> {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            dismiss();
        }
        return true;
    };

    public PickerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(context).inflate(R.layout.picker_options, null);
        contentView = rootView.findViewById(R.id.content_container);
        setContentView(rootView);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
