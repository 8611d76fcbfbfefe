/*
 * LoadSir state page built from layout_custom that handles reload events itself. Each event shows
 * a toast, arms a click toast on the gift image, and returns true to consume the event.
 */
package com.quadelin.base.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

/**
 * Description :自定义callback
 */
public class CustomCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_custom;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        Toast.makeText(context.getApplicationContext(), "Hello buddy, how r u! :p", Toast.LENGTH_SHORT)
                .show();
        // The gift image only responds after the first reload event. Later events replace this
        // listener rather than adding another.
        view.findViewById(R.id.iv_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(context.getApplicationContext(), "It's your gift! :p", Toast.LENGTH_SHORT).show();
            }
        });
        return true;
    }
}
