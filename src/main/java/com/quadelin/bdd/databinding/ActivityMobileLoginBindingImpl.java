/*
 * Binds the phone login screen to a LoginViewModel in both directions. setVariable or setViewModel
 * stores the model, sets a dirty bit and queues a rebind. executeBindings then reads the model's
 * code and phone LiveData, registers them under local field ids 0 and 1, and writes their values
 * into the two EditText fields. Later LiveData changes come back through onFieldChange, which
 * marks only the matching bit, while the two inverse listeners copy typed text back into the same
 * LiveData. Every path shares one dirty mask, read and written under the object's lock.
 */
package com.quadelin.bdd.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;

public class ActivityMobileLoginBindingImpl extends ActivityMobileLoginBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 have no id entry; the constructor casts them to the phone and code
        // EditText fields, and slots 3 to 8 come from the six ids listed here.
        sViewsWithIds.put(R.id.title_bar, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.mobile_login_title, 5);
        sViewsWithIds.put(R.id.clear_img, 6);
        sViewsWithIds.put(R.id.send_code_tv, 7);
        sViewsWithIds.put(R.id.login_btn, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener codeTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Reads the code field's text as a String and writes it into viewModel.code; if the model
        // or its LiveData is null, the text is dropped and only the view changes.
        @Override
        public void onChange() {
            // Inverse of viewModel.code
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeEditText);
            // viewModel
            com.quadelin.bdd.login.LoginViewModel viewModel = mViewModel;
            // viewModel.code
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.code != null
            boolean viewModelCodeJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCode = viewModel.getCode();

                viewModelCodeJavaLangObjectNull = (viewModelCode) != (null);
                if (viewModelCodeJavaLangObjectNull) {




                    viewModelCode.setValue(((java.lang.String) (text)));
                }
            }
        }
    };
    /**
     * Same write-back for the phone field: its text goes into viewModel.phone, or nowhere when the
     * model or that LiveData is null.
     */
    public androidx.databinding.InverseBindingListener phoneTextWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.phone
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(phoneEditText);
            // viewModel
            com.quadelin.bdd.login.LoginViewModel viewModel = mViewModel;
            // viewModel.phone
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.phone != null
            boolean viewModelPhoneJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPhone = viewModel.getPhone();

                viewModelPhoneJavaLangObjectNull = (viewModelPhone) != (null);
                if (viewModelPhoneJavaLangObjectNull) {




                    viewModelPhone.setValue(((java.lang.String) (text)));
                }
            }
        }
    };

    public ActivityMobileLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 for the root, 1 and 2 for the two edit fields, 3 to 8 for the ids in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMobileLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 reserves the local field ids used by updateLiveDataRegistration, 0 for code
        // and 1 for phone; the cast list follows the parent's parameter order, not slot order.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.codeEditText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.phoneEditText.setTag(null);
        setRootTag(root);
        // Sets only 0x8, the full-invalidation bit, which executeBindings needs before it attaches
        // the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // phoneLoginData is the view model's variable. Any other id is rejected with false.
        if (BR.phoneLoginData == variableId) {
            setViewModel((com.quadelin.bdd.login.LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadelin.bdd.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 lies inside both 0xd and 0xe, so the next pass re-reads code and phone from
            // the new model but does not re-attach the text watchers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.phoneLoginData);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registrations in executeBindings: 0 is the code LiveData and 1 the
        // phone LiveData. Any other id returns false.
        switch (localFieldId) {
            case 0 : {
                return onChangeCode(fieldId);
            }
            case 1 : {
                return onChangePhone(fieldId);
            }
        }
        return false;
    }
    public final boolean onChangeCode(int fieldId) {
        // Field id 0 is a whole-object change; only then is bit 0x1 set and true returned.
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change reported during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelPhone = null;
        java.lang.String viewModelPhoneGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelCode = null;
        com.quadelin.bdd.login.LoginViewModel viewModel = mViewModel;
        java.lang.String viewModelCodeGetValue = null;

        // Bits: 0x1 code changed, 0x2 phone changed, 0x4 model replaced, 0x8 full invalidation;
        // 0xf means any of them.
        if ((dirtyFlags & 0xfL) != 0) {



                // 0xd is 0x8|0x4|0x1. Example: if only the phone LiveData changed, dirtyFlags is
                // 0x2, so 0x2 & 0xd is 0 and this block is skipped, while 0x2 & 0xe is 2 and the
                // phone is re-read.
                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.code
                        viewModelCode = viewModel.getCode();
                    }
                    // Runs whether or not viewModelCode is null, so slot 0 is updated to the
                    // current model's LiveData on each pass that reaches it.
                    updateLiveDataRegistration(0, viewModelCode);


                    if (viewModelCode != null) {
                        // read viewModel.code.getValue()
                        viewModelCodeGetValue = viewModelCode.getValue();
                    }
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.phone
                        viewModelPhone = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(1, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.phone.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeEditText, viewModelCodeGetValue);
        }
        // Only the full-invalidation bit attaches the watchers, so they are installed per
        // invalidateAll rather than on each model or text change.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, codeTextWatcher);
            // The three null callbacks leave only the inverse listener receiving text changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, phoneTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // viewModelPhoneGetValue stays null when the model or its LiveData is missing, and
            // that null is what gets passed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEditText, viewModelPhoneGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
