/*
 * Holds the seven views of the login choice screen as public final fields. The constructor fills
 * them once, after the parent binding is set up with the root and local field count, and a
 * subclass locates the views and passes them in.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivityLoginMainBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.RelativeLayout mobileLoginLayout;
    @NonNull
    public final android.widget.TextView privacyText;
    @NonNull
    public final android.widget.TextView serviceText;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.ToggleButton toggleButton;
    @NonNull
    public final android.widget.RelativeLayout wechatLoginLayout;
    /**
     * Arguments are matched by position. One parameter name differs from its field: toggleBtn is
     * stored in toggleButton.
     */
    public ActivityLoginMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.RelativeLayout mobileLoginLayout
        , android.widget.TextView privacyText
        , android.widget.TextView serviceText
        , android.widget.RelativeLayout titleBar
        , android.widget.ToggleButton toggleBtn
        , android.widget.RelativeLayout wechatLoginLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.mobileLoginLayout = mobileLoginLayout;
        this.privacyText = privacyText;
        this.serviceText = serviceText;
        this.titleBar = titleBar;
        this.toggleButton = toggleBtn;
        this.wechatLoginLayout = wechatLoginLayout;
    }
}
