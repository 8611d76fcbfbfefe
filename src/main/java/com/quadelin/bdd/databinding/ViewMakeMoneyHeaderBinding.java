/*
 * Declares the view references for the make-money header layout, which a generated implementation
 * fills in through the constructor; the class holds no bound variables of its own.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ViewMakeMoneyHeaderBinding extends ViewDataBinding{
    @NonNull
    public final com.quadelin.base.customview.MsgView mvRmb;
    @NonNull
    public final TextView tvCardTitle;
    @NonNull
    public final TextView tvCoinNum;
    @NonNull
    public final TextView tvTomorrowEarn;

    public ViewMakeMoneyHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivMoneyCard
        , android.widget.TextView mineCoin
        , com.quadelin.base.customview.MsgView mvRmb
        , android.widget.LinearLayout topSignLl
        , android.widget.TextView tvCardTitle
        , android.widget.TextView tvCoinNum
        , android.widget.TextView tvTomorrowEarn
    ) {
        // The implementation passes 0 here, so no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.mvRmb = mvRmb;
        this.tvCardTitle = tvCardTitle;
        this.tvCoinNum = tvCoinNum;
        this.tvTomorrowEarn = tvTomorrowEarn;
    }

}
