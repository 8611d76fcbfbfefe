/*
 * Shows an agreement sheet anchored to the bottom of the screen at full width, which a tap outside
 * can't close. Its buttons either hand acceptance to a Listener, leave by finishing the host
 * Activity, or open the privacy and service pages through LinkOpener.openUrl. The layout and click
 * wiring are built in initView, which runs from both the constructor and onCreate.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.web.route.LinkOpener;

import app.util.AppHelper;

import com.quadelin.bdd.R;
import com.quadelin.bdd.login.WelcomeActivity;

public class AgreementDialog extends Dialog {
    /**
     * Must be set by the caller before the dialog is used; both the exit button and the agree
     * button act only while it is non-null.
     */
    public Listener listener;
    public AgreementDialog(Context context) {
        super(context, R.style.base_dialog_theme);
        initView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(false);
        initView();
    }
        public void initView(){
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.dialog_agreement, null));

        Window window = getWindow();
        View root =window.getDecorView();
        // Clearing the decor padding lets the inflated layout reach the window edges instead of
        // sitting inside the decor's default inset.
        root.setPadding(0,0,0,0);
        WindowManager.LayoutParams attrs = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        // The width comes from the default display, read through the app-wide context, so the
        // sheet spans the full screen width whatever the dialog theme sets.
        WindowManager wm = (WindowManager) AppHelper.appContext.getSystemService(Context.WINDOW_SERVICE);
        attrs.width=wm.getDefaultDisplay().getWidth();
        window.setAttributes(attrs);
        findViewById(R.id.tv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // Dialog.getContext() returns a themed wrapper around the context given to the
                    // constructor, and unwrapping it yields that context. The dialog must
                    // therefore be built with an Activity, or this cast fails.
                    dismiss();
                    ((Activity) ((ContextWrapper) getContext()).getBaseContext()).finish();
                }

            }
        });
        findViewById(R.id.cofirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onAgree();
                }
            }
        });
        findViewById(R.id.privacy_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.openUrl(getContext(), "https://static.host.example/walking/resources/privacy.html");
            }
        });
        findViewById(R.id.service_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkOpener.openUrl(getContext(), "https://static.host.example/walking/resources/agreement.html");
            }
        });
    }
    @Override
    public void show() {
        super.show();
    }

    public interface Listener {
        void onAgree();
    }
}
