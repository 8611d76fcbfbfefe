/*
 * Binds an EnergyViewViewModel to the energy view layout. setViewModel and invalidateAll record a
 * dirty bit and request a rebind. executeBindings later takes a snapshot of those bits and pushes
 * the model's energy count and type into the label text, the root's visibility and the step-redeem
 * view's visibility. Bits 0x1 (model replaced) and 0x2 (full invalidate) are set from outside,
 * while bits 0x4 to 0x80 are set only inside executeBindings to record which branch a condition
 * took. No observable fields are watched, so changes inside the model appear only after another
 * setViewModel or invalidateAll.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;

public class ViewEnergyBindingImpl extends ViewEnergyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These views are found by id rather than by binding tag: energy_view goes to slot 3 and
        // coin_time_counter to slot 4 of the five-slot array built by mapBindings, while slot 0 is
        // the root and slots 1 and 2 are the tagged views.
        sViewsWithIds.put(R.id.energy_view, 3);
        sViewsWithIds.put(R.id.coin_time_counter, 4);
    }
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll replaces the value with 0x2, so the
     * binding reports pending work from the start.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;

    public ViewEnergyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewEnergyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Binding tags are cleared once the views are mapped, so the views no longer carry the
        // layout's binding markers.
        this.labelText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.stepRedeemInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a full invalidate drops any other bits and
                // leaves only 0x2, which still passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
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
        // Only the viewModel variable is accepted; other ids return false so the caller
        // can tell it was ignored.
        if (BR.viewModel == variableId) {
            setViewModel((com.quadelin.bdd.walk.widgets.EnergyViewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadelin.bdd.walk.widgets.EnergyViewViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as replaced and makes the next executeBindings recompute all
            // three view values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable fields are
        // registered and there is nothing to react to here.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setViewModel arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadelin.bdd.walk.widgets.EnergyViewViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        int viewModelEnergyType = 0;
        boolean viewModelEnergyTypeInt3 = false;
        boolean viewModelEnergyTypeNotInt2 = false;
        int viewModelJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelEnergyTypeInt3ViewVISIBLEViewGONE = 0;
        java.lang.String stringValueOfViewModelEnergyCount = null;
        java.lang.String energyText = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel == null
                viewModelJavaLangObjectNull = (viewModel) == (null);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelJavaLangObjectNull) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // With a null model energyType stays 0, which is neither 2 nor 3, so the label
                // becomes "0", the root is GONE and the step-redeem view is GONE.
                if (viewModel != null) {
                    // read viewModel.energyType
                    viewModelEnergyType = viewModel.getEnergyType();
                }

                // read viewModel == null ? View.GONE : View.VISIBLE
                viewModelJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.energyType == 3
                viewModelEnergyTypeInt3 = (viewModelEnergyType) == (3);
                // read viewModel.energyType != 2
                viewModelEnergyTypeNotInt2 = (viewModelEnergyType) != (2);
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelEnergyTypeInt3) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelEnergyTypeNotInt2) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }

                // read viewModel.energyType == 3 ? View.VISIBLE : View.GONE
                viewModelEnergyTypeInt3ViewVISIBLEViewGONE = ((viewModelEnergyTypeInt3) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x8 is set only when energyType is not 2, so the count is read and converted only
        // when the label will show it.
        if ((dirtyFlags & 0x8L) != 0) {

                // read String.valueOf(viewModel.energyCount)
                stringValueOfViewModelEnergyCount = java.lang.String.valueOf(((viewModel) != (null)) ? (viewModel.getEnergyCount()) : (0));
        }
        // Example: energyType 2 gives "?" whatever the count, while energyType 3 with count 7
        // gives "7" and also makes the step-redeem view VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

                // read viewModel.energyType != 2 ? String.valueOf(viewModel.energyCount) : "?"
                energyText = ((viewModelEnergyTypeNotInt2) ? (stringValueOfViewModelEnergyCount) : (java.lang.String.valueOf('?')));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, energyText);
            this.mboundView0.setVisibility(viewModelJavaLangObjectNullViewGONEViewVISIBLE);
            this.stepRedeemInfo.setVisibility(viewModelEnergyTypeInt3ViewVISIBLEViewGONE);
        }
    }
}
