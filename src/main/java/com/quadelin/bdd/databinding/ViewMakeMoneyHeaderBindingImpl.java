/*
 * Generated binding for the make-money header layout, which has no variables. It maps the layout's
 * views into an array and hands them to the base class, and its binding pass only clears the dirty
 * flags because there are no expressions to evaluate.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadelin.bdd.R;

public class ViewMakeMoneyHeaderBindingImpl extends ViewMakeMoneyHeaderBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Seven views are looked up by id into slots 2 to 8 of the nine-slot array; slot 0 is the
        // root RelativeLayout and slot 1 is the tagged LinearLayout.
        sViewsWithIds.put(R.id.mine_coin, 2);
        sViewsWithIds.put(R.id.tv_coin_num, 3);
        sViewsWithIds.put(R.id.mv_rmb, 4);
        sViewsWithIds.put(R.id.iv_money_card, 5);
        sViewsWithIds.put(R.id.top_sign_ll, 6);
        sViewsWithIds.put(R.id.tv_card_title, 7);
        sViewsWithIds.put(R.id.tv_tomorrow_earn, 8);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout mboundView1;
    /**
     * Starts as all ones and is replaced by 0x1 in the constructor's invalidateAll, so
     * hasPendingBindings is true until the first executeBindings.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewMakeMoneyHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewMakeMoneyHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the base constructor's parameter order, not slot order: slot 5 is the
        // image view, slot 2 the coin label, slot 4 the MsgView and so on.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (com.quadelin.base.customview.MsgView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole pass; hasPendingBindings returns false afterwards until
        // invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
