/*
 * Binds view_navigate_bar by views only. mapBindings fills a 13-slot array, with the root at slot
 * 0 and each id in sViewsWithIds at its index, and the private constructor hands those slots to
 * the base class. mDirtyFlags tracks pending work: it starts as all ones, invalidateAll sets it to
 * 1 and asks for a rebind, and executeBindings clears it, because there is nothing to write into
 * the views.
 */
package com.quadelin.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.R;

/**
 * Resolves views only: the layout binds no variables.
 */
public class ViewNavigateBarBindingImpl extends ViewNavigateBarBinding {

    /**
     * No included layouts.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each index is the slot that mapBindings fills; rl_walk at 1 comes back as bindings[1]
        // and is passed on as rlWalk.
        sViewsWithIds.put(R.id.rl_walk, 1);
        sViewsWithIds.put(R.id.iv_walk, 2);
        sViewsWithIds.put(R.id.tv_walk, 3);
        sViewsWithIds.put(R.id.rl_sports, 4);
        sViewsWithIds.put(R.id.iv_sports, 5);
        sViewsWithIds.put(R.id.tv_sport, 6);
        sViewsWithIds.put(R.id.rl_make_money, 7);
        sViewsWithIds.put(R.id.iv_money, 8);
        sViewsWithIds.put(R.id.tv_money, 9);
        sViewsWithIds.put(R.id.rl_mine, 10);
        sViewsWithIds.put(R.id.iv_mine, 11);
        sViewsWithIds.put(R.id.tv_mine, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ViewNavigateBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root plus the twelve ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewNavigateBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the layout tag that the mapper matched, now that it has been read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This only ever sets 1, so hasPendingBindings stays true until executeBindings
                // runs.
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
            // With no variables, any id is accepted and ignored.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change needs a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
