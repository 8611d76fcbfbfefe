/*
 * Fills the personal info screen from a MyInfoViewModel, one way only. executeBindings reads the
 * model's nickname, wechatStatus and phone LiveData, registers them under local field ids 0, 1 and
 * 2, and writes their values into three TextViews held in this class. setViewModel and the
 * onChange methods set bits in one shared dirty mask under the object's lock. Each text view is
 * rewritten only when a bit in its own mask is set.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;

public class ActivityMyInfoCenterBindingImpl extends ActivityMyInfoCenterBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 come from these seven ids, slots 1 to 3 are the three text views taken in
        // the constructor, and slot 0 is the root, giving the eleven slots passed to mapBindings.
        sViewsWithIds.put(R.id.title_bar, 4);
        sViewsWithIds.put(R.id.back_img, 5);
        sViewsWithIds.put(R.id.avatar, 6);
        sViewsWithIds.put(R.id.phone_view, 7);
        sViewsWithIds.put(R.id.phone_jump_arrow, 8);
        sViewsWithIds.put(R.id.wechat_view, 9);
        sViewsWithIds.put(R.id.wechat_jump_arrow, 10);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView nicknameText;
    @NonNull
    public final android.widget.TextView phoneText;
    @NonNull
    public final android.widget.TextView wechatStatusText;

    public ActivityMyInfoCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMyInfoCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 covers local field ids 0 to 2, one per observed LiveData.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slots 1 to 3 are the targets of executeBindings; each tag is reset to null after
        // mapping.
        this.nicknameText = (android.widget.TextView) bindings[1];
        this.nicknameText.setTag(null);
        this.phoneText = (android.widget.TextView) bindings[2];
        this.phoneText.setTag(null);
        this.wechatStatusText = (android.widget.TextView) bindings[3];
        this.wechatStatusText.setTag(null);
        setRootTag(root);
        // 0x10 lies in all three text masks, so the first pass fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // myInfo is the view model's variable. Other ids return false.
        if (BR.myInfo == variableId) {
            setViewModel((com.quadelin.bdd.mine.MyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadelin.bdd.mine.MyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 also lies in 0x19, 0x1a and 0x1c, so a new model refreshes all three texts.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.myInfo);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case order follows the registration ids, wechatStatus 1 and phone 2, although their flag
        // bits are 0x2 and 0x4 respectively.
        switch (localFieldId) {
            case 0 : {
                return onChangeNickname(fieldId);
            }
            case 1 : {
                return onChangeWechatStatus(fieldId);
            }
            case 2 : {
                return onChangePhone(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeNickname(int fieldId) {
        // Only field id 0, a whole-object change, sets bit 0x1; other ids return false and leave
        // the mask unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePhone(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWechatStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear happen in one locked step, so a change reported during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        com.quadelin.bdd.mine.MyInfoViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelNickname = null;
        java.lang.String viewModelNicknameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWechatStatus = null;
        java.lang.String viewModelPhoneGetValue = null;
        java.lang.String viewModelWechatStatusGetValue = null;

        // 0x1f is the union of all five bits; with none set, no LiveData is read or re-registered.
        if ((dirtyFlags & 0x1fL) != 0) {



                // 0x19 is 0x10|0x8|0x1. Example: a nickname update gives dirtyFlags 0x1, which
                // passes this test but fails 0x1a and 0x1c, so only nicknameText is rewritten.
                if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
                    // Runs even when viewModelNickname is null, so slot 0 follows the current
                    // model on each pass that reaches it.
                    updateLiveDataRegistration(0, viewModelNickname);


                    if (viewModelNickname != null) {
                        // read viewModel.nickname.getValue()
                        viewModelNicknameGetValue = viewModelNickname.getValue();
                    }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.wechatStatus
                        viewModelWechatStatus = viewModel.getWechatStatus();
                    }
                    updateLiveDataRegistration(1, viewModelWechatStatus);


                    if (viewModelWechatStatus != null) {
                        // read viewModel.wechatStatus.getValue()
                        viewModelWechatStatusGetValue = viewModelWechatStatus.getValue();
                    }
                }
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(2, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
                }
        }
        // The writes reuse the masks of the reads above, so a value is written only in a pass
        // where it was read.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameText, viewModelNicknameGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneText, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wechatStatusText, viewModelWechatStatusGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
