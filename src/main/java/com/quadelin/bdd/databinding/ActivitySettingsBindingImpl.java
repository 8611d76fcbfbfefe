/*
 * Locates the settings screen's views. Twelve ids map to slots 1 to 12 of a thirteen-slot array
 * that mapBindings fills from the root. The constructor passes the slots to the parent in its
 * parameter order and keeps slot 0 as the root layout. Nothing is bound to data, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear the dirty mask.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.back_img, 2);
        sViewsWithIds.put(R.id.mine_info_view, 3);
        sViewsWithIds.put(R.id.about_us_view, 4);
        sViewsWithIds.put(R.id.sign_in_reminder_view, 5);
        sViewsWithIds.put(R.id.reminderSwitch, 6);
        sViewsWithIds.put(R.id.clear_cache_view, 7);
        sViewsWithIds.put(R.id.cache_size_tv, 8);
        sViewsWithIds.put(R.id.check_update_view, 9);
        sViewsWithIds.put(R.id.verson_tv, 10);
        sViewsWithIds.put(R.id.log_out_view, 11);
        // Slot 12 is the highest, so the array is sized 13 to leave slot 0 for the root.
        sViewsWithIds.put(R.id.logout_text, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's parameters, not slot order: bindings[4]
        // (about_us_view) comes first and bindings[1] (title_bar) is eleventh.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.suke.widget.SwitchButton) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The mask starts as all ones from the field initializer; this narrows it to 0x1 and
        // queues a rebind, whose executeBindings just clears it.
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
            // Any bit left set, including the 0x1 from the constructor before the first pass,
            // counts as pending.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
