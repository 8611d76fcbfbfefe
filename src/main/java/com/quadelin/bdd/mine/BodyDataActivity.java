/*
 * Body-data editor: it asks BodyDataViewModel to load the saved values, then lets the user change
 * gender, age, height, weight and target steps through pickers. Each picker starts at the value
 * currently held in the matching LiveData, and on selection writes the new value back and calls
 * submit, which sends all fields together. Every createViewModel() call returns the one
 * BodyDataViewModel held by this activity's ViewModelStore, so the lambdas and the binding share
 * the same state.
 */
package com.quadelin.bdd.mine;

import androidx.lifecycle.ViewModelProvider;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.activity.MvvMActivity;
import com.quadelin.bdd.BR;
import com.quadelin.bdd.R;
import com.quadelin.bdd.basic.picker.OptionsPickerController;
import com.quadelin.bdd.databinding.ActivityBodyDataBinding;

import app.walk.main.basic.picker.GenderPicker;
import app.walk.main.basic.picker.GenderPickerListener;
import app.walk.main.basic.picker.WheelPickerView;
import app.walk.main.basic.picker.dialog.PickerDialog;

import java.util.Arrays;
import java.util.List;

public class BodyDataActivity extends MvvMActivity<ActivityBodyDataBinding, BodyDataViewModel> implements BodyDataViewModel.BodyDataListener  {

    @Override
    public int getBindingVariableId() {
        return BR.bodyData;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_body_data;
    }

    @Override
    public BodyDataViewModel createViewModel() {
        // ViewModelProvider.get returns the cached instance for this owner and class, so repeated
        // calls give the same view model rather than a fresh one.
        return new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory())
                .get(BodyDataViewModel.class);
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void initView() {
        StatusBarHelper.adaptTitleBar(binding.titleBarLayout);
        // Starts the load before the listeners are wired; its results fill the LiveData that the
        // pickers below read as their starting positions.
        viewModel.loadData();
        binding.backImage.setOnClickListener((v) -> {
            finish();
        });


            binding.genderLayout.setOnClickListener((v) -> {
                GenderPicker genderPicker = new GenderPicker();
                // Fixed two-item list; the index the wheel reports maps onto this order, male
                // first.
                List<String> data = Arrays.asList("男", "女");
                if (data != null && data.size() != 0) {
                    genderPicker.pickerDialog = new WheelPickerView<>(BodyDataActivity.this);
                    genderPicker.pickerDialog.setItems(data);
                    genderPicker.pickerDialog.setCyclic(false);
                    genderPicker.pickerDialog.setCancelable(true);
                    genderPicker.pickerDialog.setOnItemSelectedListener(new GenderPickerListener(genderPicker, data));
                }

                // The chosen gender text goes into the view model, and submit then saves every
                // non-empty field, not just the gender.
                genderPicker.selectListener = (text) -> {
                    createViewModel().setGender(text);
                    createViewModel().submit();
                };
                // The dialog stays null only if the item list was empty, so nothing is shown in
                // that case.
                PickerDialog dialog = genderPicker.pickerDialog;
                if (dialog != null) {
                    dialog.show();
                }
            });
            binding.ageLayout.setOnClickListener((v) -> {

                // 0 is the picker's starting index when no age is held yet.
                int selectId = 0;
                String selectText = createViewModel().getAge().getValue();
                if (!StatusBarHelper.isEmpty(selectText)) {
                    // The age text carries no unit, so it parses directly; any non-numeric text
                    // would throw NumberFormatException here.
                    selectId = Integer.parseInt(selectText);
                }

                OptionsPickerController picker = new OptionsPickerController(selectId);
                picker.configure(BodyDataActivity.this, OptionsPickerController.Type.AGE);
                picker.selectListener = (data) -> {
                    createViewModel().setAge(String.valueOf(data));
                    createViewModel().submit();
                };
                picker.pickerView.show();

            });

            binding.heightLayout.setOnClickListener((v) -> {

                int selectId = 0;
                String selectText = createViewModel().getHeight().getValue();
                if (!StatusBarHelper.isEmpty(selectText)) {
                    // Height is held with the unit appended by setHeight, so it is stripped before
                    // parsing: "175cm" gives 175.
                    selectId = Integer.parseInt(selectText.replace("cm", ""));
                }

                OptionsPickerController picker = new OptionsPickerController(selectId);
                picker.configure(BodyDataActivity.this, OptionsPickerController.Type.HEIGHT);
                picker.selectListener = (data) -> {
                    // setHeight adds the unit back, so picking 180 stores "180cm".
                    createViewModel().setHeight(String.valueOf(data));
                    createViewModel().submit();
                };
                picker.pickerView.show();

            });
            binding.weightLayout.setOnClickListener((v) -> {

                int selectId = 0;
                String selectText = createViewModel().getWeight().getValue();
                if (!StatusBarHelper.isEmpty(selectText)) {
                    // Weight is held as for example "60kg", which becomes 60 here.
                    selectId = Integer.parseInt(selectText.replace("kg", ""));
                }

                OptionsPickerController picker = new OptionsPickerController(selectId);
                picker.configure(BodyDataActivity.this, OptionsPickerController.Type.WEIGHT);
                picker.selectListener = (data) -> {
                    // setWeight appends "kg" again, so the stored text keeps the same shape.
                    createViewModel().setWeight(String.valueOf(data));
                    createViewModel().submit();
                };
                picker.pickerView.show();

            });
            binding.targetStepsLayout.setOnClickListener((v) -> {

                int selectId = 0;
                String selectText = createViewModel().getTargetSteps().getValue();
                if (!StatusBarHelper.isEmpty(selectText)) {
                    // Target steps are held without a unit, so the text parses as is.
                    selectId = Integer.parseInt(selectText);
                }

                OptionsPickerController picker = new OptionsPickerController(selectId);
                picker.configure(BodyDataActivity.this, OptionsPickerController.Type.TARGET_STEP);
                picker.selectListener = (data) -> {
                    createViewModel().setTargetSteps(String.valueOf(data));
                    createViewModel().submit();
                };
                // The listener is set before the picker opens, so a selection made right away
                // still reaches the view model.
                picker.pickerView.show();

            });
        }
    }
