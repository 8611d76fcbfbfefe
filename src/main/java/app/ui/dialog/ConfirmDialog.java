/*
 * Shows a confirmation dialog, centered and 250 dp wide, whose two buttons both close it; only the
 * confirm button then notifies the ConfirmListener set through setListener. A tap outside also
 * dismisses it, without any callback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.util.DisplayUtils;

import com.quadelin.bdd.R;

public class ConfirmDialog extends Dialog {
    public ConfirmListener confirmListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        initView();
    }

    public ConfirmDialog(Context context) {
        super(context,R.style.base_dialog_theme);
        initView();
    }

    public void initView() {
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_alert, null));

        Window window = getWindow();

        View root = window.getDecorView();
        // Zero padding on the decor view lets the layout fill the window instead of sitting inside
        // the decor's default inset.
        root.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        attrs.width = DisplayUtils.dpToPx(250.0F);
        window.setAttributes(attrs);
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.cofirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs, so the listener can open another
                // dialog or screen without this one still on top. With no listener set, confirm
                // behaves exactly like exit.
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
    }
    public void setListener(ConfirmListener listener) {
        this.confirmListener=listener;
    }
    @Override
    public void show() {
        super.show();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
