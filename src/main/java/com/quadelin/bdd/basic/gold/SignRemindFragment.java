/*
 * Dialog fragment that prompts for a daily sign-in reminder. Its start button calls the
 * BeginListener directly. Its close button dismisses this dialog and opens a ConfirmDialog about
 * calendar access, and confirming that dialog calls the same listener. The listener must be set
 * through setListener or the public field before a click, otherwise both paths do nothing.
 */
package com.quadelin.bdd.basic.gold;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quadelin.bdd.R;

import app.ui.dialog.ConfirmDialog;

public class SignRemindFragment extends DialogFragment {

    public BeginListener listener;

    public void setListener(BeginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title and applies the app dialog theme. DialogFragment only honours
        // setStyle before its dialog is created, so the call belongs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_theme);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_remind, container, true);
        getDialog().setCanceledOnTouchOutside(true);
        view.findViewById(R.id.begin_ms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBeginClick();
                }
            }
        });
        view.findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
                // The confirm dialog is shown first and only then are its two title views looked
                // up and filled with the prompt text.
                ConfirmDialog confirmDialog = new ConfirmDialog(v.getContext());
                confirmDialog.show();
                TextView tvTitle = confirmDialog.findViewById(R.id.tv_title);
                TextView tvTitle2 = confirmDialog.findViewById(R.id.tv_title2);
                tvTitle.setText("温馨提示");
                tvTitle2.setText("访问日历，以便提醒您每天准时签到");
                // The listener field is read when confirm is pressed, not when this callback is
                // created, so it uses whatever BeginListener the fragment holds at that moment.
                confirmDialog.confirmListener = new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        if (listener != null) {
                            listener.onBeginClick();
                        }
                    }
                };
            }
        });
        return view;
    }

    /**
     * Single callback shared by the start button and by the confirm step of the close flow.
     */
    public interface BeginListener {
        public void onBeginClick();
    }
}
