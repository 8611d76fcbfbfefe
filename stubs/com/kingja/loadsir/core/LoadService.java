// Stand-in for LoadSir's LoadService: a frame around a view that shows one state page over it and hands reload clicks back.
package com.kingja.loadsir.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

public class LoadService {
    private final View target;
    private final FrameLayout layout;
    private final LoadSir.Builder builder;
    private final Callback.OnReloadListener listener;
    private View page;

    public LoadService(View target, LoadSir.Builder builder, Callback.OnReloadListener listener) {
        this.target = target;
        this.builder = builder;
        this.listener = listener;
        layout = new FrameLayout(target.getContext());
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            parent.removeViewAt(index);
            parent.addView(layout, index, params);
        }
        layout.addView(target, new FrameLayout.LayoutParams(-1, -1));
        if (builder.getDefaultCallback() != null) {
            showCallback(builder.getDefaultCallback());
        }
    }

    /** The frame that took the view's place. */
    public FrameLayout getLoadLayout() {
        return layout;
    }

    /** Shows the registered page of this class over the view. */
    public void showCallback(Class<? extends Callback> type) {
        // A class with no registered page does nothing in this stub, unlike LoadSir, which throws
        // an IllegalArgumentException for a callback that was never added.
        for (final Callback callback : builder.getCallbacks()) {
            if (callback.getClass() == type) {
                removePage();
                page = LayoutInflater.from(layout.getContext()).inflate(callback.onCreateView(), layout, false);
                page.setOnClickListener(v -> {
                    if (!callback.onReloadEvent(v.getContext(), v) && listener != null) {
                        listener.onReload(v);
                    }
                });
                layout.addView(page);
                target.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
                return;
            }
        }
    }

    /** Removes the page and shows the view. */
    public void showSuccess() {
        removePage();
        target.setVisibility(View.VISIBLE);
    }

    private void removePage() {
        if (page != null) {
            layout.removeView(page);
            page = null;
        }
    }
}
