/*
 * LoadSir state page built from layout_timeout. A reload event shows a short toast and then
 * returns false, leaving the event unconsumed so the page's own reload listener still runs.
 */
package com.quadelin.base.loadsir;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

public class TimeoutCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_timeout;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {//是否响应重载事件
        Toast.makeText(context.getApplicationContext(), "Connecting to the network again!", Toast.LENGTH_SHORT)
                .show();
        return false;
    }
}
