/*
 * Holds the twelve views of the settings screen as public final fields. The constructor sets them
 * once, after the parent binding receives the root and local field count. No bindable model field
 * exists here.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class ActivitySettingsBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.RelativeLayout aboutUsView;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.TextView cacheSizeText;
    @NonNull
    public final android.widget.RelativeLayout checkUpdateView;
    @NonNull
    public final android.widget.RelativeLayout clearCacheView;
    @NonNull
    public final android.widget.RelativeLayout logOutView;
    @NonNull
    public final android.widget.TextView logoutText;
    @NonNull
    public final android.widget.RelativeLayout mineInfoView;
    /**
     * This switch comes from a widget library rather than the platform, so the subclass casts its
     * slot to that type.
     */
    @NonNull
    public final com.suke.widget.SwitchButton reminderSwitch;
    @NonNull
    public final android.widget.RelativeLayout signInReminderView;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.TextView versionText;
    /**
     * Arguments are matched by position. Two parameter names differ from their fields: cacheSizeTv
     * fills cacheSizeText and versonTv fills versionText. Renaming a parameter changes nothing for
     * callers, but reordering the list changes which view lands in which field.
     */
    public ActivitySettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout aboutUsView
        , android.widget.ImageView backImage
        , android.widget.TextView cacheSizeTv
        , android.widget.RelativeLayout checkUpdateView
        , android.widget.RelativeLayout clearCacheView
        , android.widget.RelativeLayout logOutView
        , android.widget.TextView logoutText
        , android.widget.RelativeLayout mineInfoView
        , com.suke.widget.SwitchButton reminderSwitch
        , android.widget.RelativeLayout signInReminderView
        , android.widget.RelativeLayout titleBar
        , android.widget.TextView versonTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUsView = aboutUsView;
        this.backImage = backImage;
        this.cacheSizeText = cacheSizeTv;
        this.checkUpdateView = checkUpdateView;
        this.clearCacheView = clearCacheView;
        this.logOutView = logOutView;
        this.logoutText = logoutText;
        this.mineInfoView = mineInfoView;
        this.reminderSwitch = reminderSwitch;
        this.signInReminderView = signInReminderView;
        this.titleBar = titleBar;
        this.versionText = versonTv;
    }
}
