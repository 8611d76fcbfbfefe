// Stand-in for LoadSir's Callback: a state page (a layout) shown over a view, and its hook on clicks.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    /** The page's layout. */
    public abstract int onCreateView();

    /** A click on the page; true consumes it, false hands it to the page's OnReloadListener. */
    public boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the wrapped view stays visible under the page. */
    public boolean getSuccessVisible() {
        return false;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
