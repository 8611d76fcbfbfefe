/*
 * Resolves a layout's views into FragmentSportsBinding and runs the binding cycle with nothing to
 * bind. The static id table and mapBindings fill a 15-slot array. The private constructor casts
 * the slots into the parent's fields, then invalidateAll sets the single flag and requests a pass,
 * and executeBindings only clears that flag. There are no variables or observed fields, so
 * onFieldChange always returns false.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.R;

@SuppressWarnings("unchecked")
public class FragmentSportsBindingImpl extends FragmentSportsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 14 follow the order of the ids here; slot 0 holds the root LinearLayout,
        // which has no entry.
        sViewsWithIds.put(R.id.sport_anim_view, 1);
        sViewsWithIds.put(R.id.sport_player_img, 2);
        sViewsWithIds.put(R.id.strategy_iv, 3);
        sViewsWithIds.put(R.id.sport_calories_pg_bar, 4);
        sViewsWithIds.put(R.id.sport_total_calories, 5);
        sViewsWithIds.put(R.id.sport_gold_1, 6);
        sViewsWithIds.put(R.id.sport_gold_2, 7);
        sViewsWithIds.put(R.id.sport_gold_3, 8);
        sViewsWithIds.put(R.id.sport_gold_4, 9);
        sViewsWithIds.put(R.id.sport_gold_5, 10);
        sViewsWithIds.put(R.id.sport_gold_6, 11);
        sViewsWithIds.put(R.id.sport_gold_7, 12);
        sViewsWithIds.put(R.id.sport_gold_8, 13);
        sViewsWithIds.put(R.id.sports_list_view, 14);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public FragmentSportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot index, 14, so the root at 0 and every id-mapped
        // view fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must agree with the slot table: bindings[6] through bindings[13] become
        // goldCoin1 through goldCoin8, and the 0 means no observer slots are reserved.
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[6]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[7]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[8]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[9]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[10]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[11]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[12]
            , (com.quadelin.bdd.sports.SportCoinView) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is kept in this class rather than in the parent, and its tag is cleared once it
        // is captured.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 replaces the all-ones starting mask; hasPendingBindings stays true
                // until executeBindings zeroes it.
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
