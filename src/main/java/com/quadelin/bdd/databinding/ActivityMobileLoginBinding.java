package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;

/**
 * Holds the views of the phone login layout and the bound LoginViewModel. The two EditTexts go by
 * two names: the Impl's two-way binding reads codeEditText/phoneEditText, MobileLoginActivity
 * etCode/etPhone. The layout has no back arrow (the screen never refers to one); the Impl's slot for
 * it is null and not kept.
 */
public abstract class ActivityMobileLoginBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivClear;
    @NonNull
    public final android.widget.EditText codeEditText;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.TextView tvLogin;
    @NonNull
    public final android.widget.EditText phoneEditText;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final android.widget.TextView tvGetCode;
    @NonNull
    public final android.widget.RelativeLayout topBar;
    @Bindable
    public com.quadelin.bdd.login.LoginViewModel mViewModel;
    public ActivityMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.ImageView ivClear
        , android.widget.EditText etCode
        , android.widget.TextView tvLogin
        , android.widget.EditText etPhone
        , android.widget.TextView tvTitle
        , android.widget.TextView tvGetCode
        , android.widget.RelativeLayout topBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClear = ivClear;
        this.codeEditText = this.etCode = etCode;
        this.tvLogin = tvLogin;
        this.phoneEditText = this.etPhone = etPhone;
        this.tvTitle = tvTitle;
        this.tvGetCode = tvGetCode;
        this.topBar = topBar;
    }
}
