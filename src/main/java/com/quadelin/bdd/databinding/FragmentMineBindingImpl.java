/*
 * Binds a layout to a MineViewModel by observing three LiveData strings and copying loginText into
 * infoText, coinsText into mboundView2, and valuationText plus a suffix into coinText. The long
 * mDirtyFlags bitmask records what changed. setViewModel, the LiveData callbacks routed through
 * onFieldChange, and invalidateAll set bits and request a rebind. executeBindings then snapshots
 * and clears the mask and recomputes only the branches whose masks match. The constructor ends
 * with invalidateAll so the first pass refreshes every view, and the methods here read and write
 * the flags only under the instance lock.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;

@SuppressWarnings("unchecked")
public class FragmentMineBindingImpl extends FragmentMineBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 4 to 12 of the bindings array. Slot 0 is the root ScrollView,
        // and slots 1 to 3 are the text views executeBindings writes, so they have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar, 4);
        sViewsWithIds.put(R.id.mine_info_view, 5);
        sViewsWithIds.put(R.id.coin_view, 6);
        sViewsWithIds.put(R.id.valuation_view, 7);
        sViewsWithIds.put(R.id.can_tv, 8);
        sViewsWithIds.put(R.id.historic_steps_view, 9);
        sViewsWithIds.put(R.id.body_data_view, 10);
        sViewsWithIds.put(R.id.setting_view, 11);
        sViewsWithIds.put(R.id.ad_view, 12);
    }
    @NonNull
    public final android.widget.ScrollView mboundView0;
    @NonNull
    public final android.widget.TextView mboundView2;

    public FragmentMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size, one slot for each index 0 to 12 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2 for updateLiveDataRegistration. The casts must
        // match the slot table; for example, R.id.ad_view is put at 12, so bindings[12] becomes
        // adView.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.coinText.setTag(null);
        this.infoText.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Called last so the pass it schedules sees every field assigned; it also replaces the
        // all-ones starting mask with 0x10.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites rather than ORs. Bit 0x10 is in every mask
                // executeBindings checks (0x19, 0x1a, 0x1c), so it alone rereads all three
                // LiveData values and rewrites all three text views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; executeBindings zeroes the mask, so this
            // returns false after each pass until something sets a bit again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only mineInfo (the view model) is accepted. Any other id returns false, so callers can
        // tell this layout has no such variable.
        if (BR.mineInfo == variableId) {
            setViewModel((com.quadelin.bdd.mine.MineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadelin.bdd.mine.MineViewModel ViewModel) {
        // The field is assigned before bit 0x8 is set so the pass reads the new model. Because 0x8
        // matches all three masks, a new view model re-registers all three LiveData observers.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding under BR.mineInfo, the same id setVariable accepts,
        // then schedules executeBindings.
        notifyPropertyChanged(BR.mineInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0, 1 and 2 are the registration slots used for loginText, coinsText and valuationText
        // in executeBindings. Returning true schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoginText(fieldId);
            case 1 :
                return onChangeViewModelCoinsText(fieldId);
            case 2 :
                return onChangeViewModelValuationText(fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks loginText dirty and returns true; any other
     * fieldId returns false and sets no bit.
     */
    public final boolean onChangeViewModelLoginText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the loginText rule but sets bit 0x2, so executeBindings enters only the 0x1a branch
     * for this change.
     */
    public final boolean onChangeViewModelCoinsText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which matches only the 0x1c branch, so coinText is recomputed from
     * valuationText without touching the other two views.
     */
    public final boolean onChangeViewModelValuationText(int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed in one locked step; bits set by callbacks while the views
        // are being written survive into the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLoginTextGetValue = null;
        // The view model is read once into a local, so a setViewModel call during the pass cannot
        // mix two models in one update.
        com.quadelin.bdd.mine.MineViewModel viewModel = this.viewModel;
        java.lang.String viewModelCoinsTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelLoginText = null;
        java.lang.String viewModelValuationTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelValuationText = null;
        java.lang.String viewModelValuationGetValueValueJavaLangStringValuation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCoinsText = null;

        // 0x1f covers all five flag bits. With dirtyFlags at 0 nothing is read, and since every
        // later mask lies inside 0x1f, nothing is written either.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 = loginText (0x1) | viewModel (0x8) | all (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                    // For example, after setViewModel only bit 0x8 is set; 0x8 & 0x19 is nonzero,
                    // so this branch rereads loginText, and the 0x1a and 0x1c branches match the
                    // same way.
                    if (viewModel != null) {
                        // read viewModel.loginText
                        viewModelLoginText = viewModel.getLoginText();
                    }
                    // This runs even when viewModelLoginText is null, so slot 0 always follows the
                    // current LiveData.
                    updateLiveDataRegistration(0, viewModelLoginText);


                    if (viewModelLoginText != null) {
                        // read viewModel.loginText.getValue()
                        viewModelLoginTextGetValue = viewModelLoginText.getValue();
                    }
            }
            // 0x1a = coinsText (0x2) | viewModel (0x8) | all (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.coinsText
                        viewModelCoinsText = viewModel.getCoinsText();
                    }
                    // Slot 1 is the id onFieldChange routes to the coinsText handler; registering
                    // null drops the observer on the previous LiveData.
                    updateLiveDataRegistration(1, viewModelCoinsText);


                    if (viewModelCoinsText != null) {
                        // read viewModel.coinsText.getValue()
                        viewModelCoinsTextGetValue = viewModelCoinsText.getValue();
                    }
            }
            // 0x1c = valuationText (0x4) | viewModel (0x8) | all (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.valuationText
                        viewModelValuationText = viewModel.getValuationText();
                    }
                    updateLiveDataRegistration(2, viewModelValuationText);


                    if (viewModelValuationText != null) {
                        // read viewModel.valuationText.getValue()
                        viewModelValuationTextGetValue = viewModelValuationText.getValue();
                    }


                        // read (viewModel.valuationText.getValue()) + ("元")
                        viewModelValuationGetValueValueJavaLangStringValuation = (viewModelValuationTextGetValue) + ("元");
            }
        }
        // The same masks decide which views are written. A change to coinsText alone (0x2) updates
        // only mboundView2.
        if ((dirtyFlags & 0x1cL) != 0) {

            // coinText shows the valuation string with its suffix, not coinsText; coinsText goes
            // to mboundView2 below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinText, viewModelValuationGetValueValueJavaLangStringValuation);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelLoginTextGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCoinsTextGetValue);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loginText
        flag 1 (0x2L): viewModel.coinsText
        flag 2 (0x4L): viewModel.valuationText
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
