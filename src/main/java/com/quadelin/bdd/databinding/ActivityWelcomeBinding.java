/*
 * Holds the welcome screen's single view, a FrameLayout, set once by the constructor after the
 * parent binding is set up.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityWelcomeBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout splashContainer;
    public ActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout splashContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.splashContainer = splashContainer;
    }
}
