/*
 * Holds the views of the personal info screen plus a bindable MyInfoViewModel field. The
 * constructor stores seven views handed in by a subclass, and mViewModel stays null until a
 * subclass sets it.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

public abstract class ActivityMyInfoCenterBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView avatarImage;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.ImageView phoneArrow;
    @NonNull
    public final android.widget.LinearLayout phoneView;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final android.widget.ImageView wechatArrow;
    @NonNull
    public final android.widget.LinearLayout wechatView;
    /**
     * The subclass assigns this and then calls notifyPropertyChanged with BR.myInfo.
     */
    @Bindable
    public com.quadelin.bdd.mine.MyInfoViewModel mViewModel;
    /**
     * Arguments are matched by position. Three parameter names differ from their fields: avatar
     * fills avatarImage, phoneJumpArrow fills phoneArrow and wechatJumpArrow fills wechatArrow.
     */
    public ActivityMyInfoCenterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatar
        , android.widget.ImageView backImage
        , android.widget.ImageView phoneJumpArrow
        , android.widget.LinearLayout phoneView
        , android.widget.RelativeLayout titleBar
        , android.widget.ImageView wechatJumpArrow
        , android.widget.LinearLayout wechatView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatar;
        this.backImage = backImage;
        this.phoneArrow = phoneJumpArrow;
        this.phoneView = phoneView;
        this.titleBar = titleBar;
        this.wechatArrow = wechatJumpArrow;
        this.wechatView = wechatView;
    }
}
