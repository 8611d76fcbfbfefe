/*
 * Binds six LiveData strings of a BodyDataViewModel (target steps, age, height, weight, BMI and
 * gender) to six text views. Changes are tracked as bits in mDirtyFlags: each observed LiveData
 * slot sets its own bit through onFieldChange, setViewModel sets 0x40 and invalidateAll sets 0x80,
 * and each of these requests a rebind. executeBindings takes and clears the bits under the lock.
 * It then re-reads and re-registers only the LiveData whose own bit, the view-model bit or the
 * invalidate bit is set, and writes those values to their text views.
 */
package com.quadelin.bdd.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;

public class ActivityBodyDataBindingImpl extends ActivityBodyDataBinding {

        /**
         * There are no included layouts; sViewsWithIds maps the ids of views without binding
         * expressions to slots 7 to 14 of the bindings array.
         */
        @Nullable
        public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        public static final android.util.SparseIntArray sViewsWithIds;
        static {
            sIncludes = null;
            sViewsWithIds = new android.util.SparseIntArray();
            sViewsWithIds.put(R.id.title_bar, 7);
            sViewsWithIds.put(R.id.back_img, 8);
            sViewsWithIds.put(R.id.gender_view, 9);
            sViewsWithIds.put(R.id.age_view, 10);
            sViewsWithIds.put(R.id.height_view, 11);
            sViewsWithIds.put(R.id.weight_view, 12);
            sViewsWithIds.put(R.id.target_steps_view, 13);
            sViewsWithIds.put(R.id.bmi_view, 14);
        }
        // views
        @NonNull
        public final android.widget.LinearLayout rootLayout;
        @NonNull
        public final android.widget.TextView targetText;
        @NonNull
        public final android.widget.TextView heightText;
        @NonNull
        public final android.widget.TextView weightText;
        @NonNull
        public final android.widget.TextView bmiText;
        @NonNull
        public final android.widget.TextView ageText;
        @NonNull
        public final android.widget.TextView genderText;

        /**
         * mapBindings fills a 15-slot array: slot 0 is the root, slots 1 to 6 are the bound text
         * views, and slots 7 to 14 come from sViewsWithIds.
         */
        public ActivityBodyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
        }
        private ActivityBodyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // 6 is the number of observed LiveData slots, 0 to 5. The views follow the base
            // constructor's parameter order, not slot order: ageLayout is slot 10, backImage 8,
            // bmiLayout 14 and genderLayout 9.
            super(bindingComponent, root, 6
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[12]
                );
            this.rootLayout = (android.widget.LinearLayout) bindings[0];
            this.rootLayout.setTag(null);
            this.targetText = (android.widget.TextView) bindings[5];
            this.targetText.setTag(null);
            this.heightText = (android.widget.TextView) bindings[3];
            this.heightText.setTag(null);
            this.weightText = (android.widget.TextView) bindings[4];
            this.weightText.setTag(null);
            this.bmiText = (android.widget.TextView) bindings[6];
            this.bmiText.setTag(null);
            this.ageText = (android.widget.TextView) bindings[2];
            this.ageText.setTag(null);
            this.genderText = (android.widget.TextView) bindings[1];
            this.genderText.setTag(null);
            // Marking everything dirty here makes the first executeBindings pass fill every text
            // view.
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
                    // 0x80 alone is enough, because every mask in executeBindings includes it, so
                    // all six values are re-read.
                    mDirtyFlags = 0x80L;
            }
            requestRebind();
        }

        /**
         * Returns true while any bit is set, including right after construction, when
         * invalidateAll has left 0x80.
         */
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
            // bodyData is the only variable. Any other id is reported as not set.
            if (BR.bodyData == variableId) {
                setViewModel((com.quadelin.bdd.mine.BodyDataViewModel) variable);
            }
            else {
                variableSet = false;
            }
                return variableSet;
        }

        /**
         * A new view model sets 0x40, which every mask in executeBindings includes, so all six
         * LiveData are fetched again from the new model and re-registered.
         */
        public void setViewModel(@Nullable com.quadelin.bdd.mine.BodyDataViewModel ViewModel) {
            this.mViewModel = ViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            // Notifies observers of this binding's bodyData property before scheduling the rebind.
            notifyPropertyChanged(BR.bodyData);
            super.requestRebind();
        }

        /**
         * localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
         * target steps, 1 age, 2 height, 3 weight, 4 BMI and 5 gender. Any other slot returns
         * false.
         */
        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
                case 0 :
                    return onViewModelTargetStepsChanged(fieldId);
                case 1 :
                    return onViewModelAgeChanged(fieldId);
                case 2 :
                    return onViewModelHeightChanged(fieldId);
                case 3 :
                    return onViewModelWeightChanged(fieldId);
                case 4 :
                    return onViewModelBmiChanged(fieldId);
                case 5 :
                    return onViewModelGenderChanged(fieldId);
            }
            return false;
        }
        /**
         * Only fieldId 0 counts as a change; any other id leaves the flags alone and returns
         * false. The handlers below follow the same pattern, each with its own bit.
         */
        public final boolean onViewModelAgeChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }
        public final boolean onViewModelTargetStepsChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
        public final boolean onViewModelHeightChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            return false;
        }
        public final boolean onViewModelWeightChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            return false;
        }
        public final boolean onViewModelBmiChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            return false;
        }
        public final boolean onViewModelGenderChanged(int fieldId) {
            if (fieldId == 0) {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            return false;
        }

        /**
         * Runs after a requested rebind; a LiveData change only gets here once onFieldChange has
         * returned true for that slot.
         */
        @Override
        public void executeBindings() {
            long dirtyFlags = 0;
            // Copying and clearing the flags under the lock means a change that arrives while
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
            }
            java.lang.String viewModelTargetStepsGetValue = null;
            java.lang.String viewModelHeightGetValue = null;
            // The view model is read once into a local so the whole pass works with the same model
            // even if setViewModel runs meanwhile.
            com.quadelin.bdd.mine.BodyDataViewModel viewModel = mViewModel;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelTargetSteps = null;
            java.lang.String viewModelAgeGetValue = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelAge = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelHeight = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelWeight = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelBmi = null;
            java.lang.String viewModelBmiGetValue = null;
            java.lang.String viewModelWeightGetValue = null;
            java.lang.String viewModelGenderGetValue = null;
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelGender = null;

            // 0xff covers all eight flag bits, so this check skips every read when nothing is
            // dirty.
            if ((dirtyFlags & 0xffL) != 0) {


                // 0xc1 is targetSteps 0x1 plus view model 0x40 plus invalidate 0x80. Example: a
                // change only to age sets 0x2. 0x2 & 0xc1 is zero, so targetSteps is neither
                // re-read nor re-registered, while 0x2 & 0xc2 is non-zero, so age is.
                if ((dirtyFlags & 0xc1L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.targetSteps
                            viewModelTargetSteps = viewModel.getTargetSteps();
                        }
                        // Registration runs even when the LiveData is null, so a null view model
                        // or a null getter result clears what slot 0 observed before.
                        updateLiveDataRegistration(0, viewModelTargetSteps);


                        // A null LiveData or an unset value leaves the string null, and that null
                        // is what reaches targetText.
                        if (viewModelTargetSteps != null) {
                            // read viewModel.targetSteps.getValue()
                            viewModelTargetStepsGetValue = viewModelTargetSteps.getValue();
                        }
                }
                // Each following block repeats these steps for its own bit: 0xc4 height, 0xc8
                // weight, 0xd0 BMI and 0xe0 gender, each combined with 0xc0.
                if ((dirtyFlags & 0xc2L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.age
                            viewModelAge = viewModel.getAge();
                        }
                        updateLiveDataRegistration(1, viewModelAge);


                        if (viewModelAge != null) {
                            // read viewModel.age.getValue()
                            viewModelAgeGetValue = viewModelAge.getValue();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.height
                            viewModelHeight = viewModel.getHeight();
                        }
                        updateLiveDataRegistration(2, viewModelHeight);


                        if (viewModelHeight != null) {
                            // read viewModel.height.getValue()
                            viewModelHeightGetValue = viewModelHeight.getValue();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.weight
                            viewModelWeight = viewModel.getWeight();
                        }
                        updateLiveDataRegistration(3, viewModelWeight);


                        if (viewModelWeight != null) {
                            // read viewModel.weight.getValue()
                            viewModelWeightGetValue = viewModelWeight.getValue();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bmi
                            viewModelBmi = viewModel.getBmi();
                        }
                        updateLiveDataRegistration(4, viewModelBmi);


                        if (viewModelBmi != null) {
                            // read viewModel.bmi.getValue()
                            viewModelBmiGetValue = viewModelBmi.getValue();
                        }
                }
                if ((dirtyFlags & 0xe0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.gender
                            viewModelGender = viewModel.getGender();
                        }
                        updateLiveDataRegistration(5, viewModelGender);


                        if (viewModelGender != null) {
                            // read viewModel.gender.getValue()
                            viewModelGenderGetValue = viewModelGender.getValue();
                        }
                }
            }
            // Views are written only under the same masks used for reading, so an unchanged field
            // keeps its text; 0xe0 matches the gender, view-model or invalidate bit.
            if ((dirtyFlags & 0xe0L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genderText, viewModelGenderGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageText, viewModelAgeGetValue);
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.heightText, viewModelHeightGetValue);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weightText, viewModelWeightGetValue);
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.targetText, viewModelTargetStepsGetValue);
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bmiText, viewModelBmiGetValue);
            }
        }
        // dirty flag
        public  long mDirtyFlags = 0xffffffffffffffffL;
        /* flag mapping
            flag 0 (0x1L): viewModel.targetSteps
            flag 1 (0x2L): viewModel.age
            flag 2 (0x4L): viewModel.height
            flag 3 (0x8L): viewModel.weight
            flag 4 (0x10L): viewModel.bmi
            flag 5 (0x20L): viewModel.gender
            flag 6 (0x40L): viewModel
            flag 7 (0x80L): invalidate all
        flag mapping end*/
}
