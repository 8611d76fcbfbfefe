/*
 * Finds the views of a layout rooted in a RelativeLayout and hands them to FragmentWalkBinding,
 * with no variables or observed data. The static table assigns ids to slots 1 to 21 and
 * mapBindings fills a 22-slot array. The private constructor casts each slot to its view type, and
 * invalidateAll then requests a pass. executeBindings has nothing to write and only clears the
 * single flag, so the flag just tracks whether a pass is pending.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.R;

@SuppressWarnings("unchecked")
public class FragmentWalkBindingImpl extends FragmentWalkBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The slot order here decides every cast in the private constructor. Adding a view means
        // an id with the next free slot, a larger count passed to mapBindings, and a matching
        // cast.
        sViewsWithIds.put(R.id.title_bar, 1);
        sViewsWithIds.put(R.id.iv_how, 2);
        sViewsWithIds.put(R.id.btn_how, 3);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 4);
        sViewsWithIds.put(R.id.energy_view1, 5);
        sViewsWithIds.put(R.id.energy_view2, 6);
        sViewsWithIds.put(R.id.energy_view3, 7);
        sViewsWithIds.put(R.id.fixed_steps_view, 8);
        sViewsWithIds.put(R.id.dashboard, 9);
        sViewsWithIds.put(R.id.moving_person, 10);
        sViewsWithIds.put(R.id.steps_info, 11);
        sViewsWithIds.put(R.id.steps_view, 12);
        sViewsWithIds.put(R.id.next_ladder_info, 13);
        sViewsWithIds.put(R.id.collection_ladder_coin_btn, 14);
        sViewsWithIds.put(R.id.today_info_title, 15);
        sViewsWithIds.put(R.id.today_data, 16);
        sViewsWithIds.put(R.id.mileage_view, 17);
        sViewsWithIds.put(R.id.walking_hours_view, 18);
        sViewsWithIds.put(R.id.walking_minutes_view, 19);
        sViewsWithIds.put(R.id.calories_view, 20);
        sViewsWithIds.put(R.id.ad_view, 21);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;

    public FragmentWalkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 covers slot 0 for the root plus slots 1 to 21 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentWalkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot; for example, bindings[9] is the
        // Dashboard from R.id.dashboard and bindings[5] to bindings[8] are the EnergyView
        // instances. A mismatch throws ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.Button) bindings[14]
            , (com.quadelin.bdd.walk.widgets.Dashboard) bindings[9]
            , (com.quadelin.bdd.walk.widgets.EnergyView) bindings[5]
            , (com.quadelin.bdd.walk.widgets.EnergyView) bindings[6]
            , (com.quadelin.bdd.walk.widgets.EnergyView) bindings[7]
            , (com.quadelin.bdd.walk.widgets.EnergyView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.quadelin.bdd.customView.ShadowLinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            );
        // Slot 0 is the root RelativeLayout, kept in this class only.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag bit; setting it replaces the all-ones initial mask, so
                // hasPendingBindings reports one pending pass.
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
        // With no observed fields, nothing in this class marks the binding dirty except
        // invalidateAll.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
