/*
 * Base activity that draws its content under a transparent status bar with dark icons, creates the
 * view model, inflates the layout through data binding, binds the view model to the layout
 * variable and then calls initView. Subclasses supply the layout, the variable id, the view model
 * and what a reload does.
 */
package com.quadelin.base.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import common.util.view.ui.helper.StatusBarHelper;

import com.quadelin.base.utils.StatusBarUtil;
import com.quadelin.base.viewmodel.MvvmBaseViewModel;

import app.common.listener.BaseCallback;

import app.loadsir.LoadSirManager;

/**
 * @desc：MVVM: 集成databinding
 */
public abstract class MvvMActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel> extends AppCompatActivity
        implements BaseCallback {

    public VM viewModel;
    public V binding;

    @LayoutRes
    public abstract int getLayoutId();

    public abstract int getBindingVariableId();

    public abstract VM createViewModel();

    public abstract void initView();

    public abstract void onReload();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        final View decorView = getWindow().getDecorView();
        // 内容布局延伸到状态栏下方
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        getWindow().setStatusBarColor(Color.TRANSPARENT);
        StatusBarHelper.setStatusBarStyle(this, StatusBarUtil.StatusBarStyle.BLACK);
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        if (viewModel != null) {
            // The activity registers itself as the view model's result callback before any layout
            // exists.
            viewModel.onResult(this);
        }
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        binding.setLifecycleOwner(this);
        // If the first createViewModel call returned null, it is called a second time here, and
        // the binding gets whatever that call returns.
        viewModel = (viewModel == null ? createViewModel() : viewModel);
        // An id of zero or below skips binding the view model, for a layout that declares no view
        // model variable.
        if (getBindingVariableId() > 0) {
            binding.setVariable(getBindingVariableId(), viewModel);
        }
        // Flushes the bindings now, so the views show the view model's values before initView
        // runs.
        binding.executePendingBindings();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (viewModel != null && viewModel.isLoading()) {
            // A view model that still reports loading when the activity is destroyed has load
            // called on it.
            viewModel.load();
        }
    }

    public void setLoadSir(View view) {
        // Any reload from the registered view is routed to onReload.
        LoadSirManager.getInstance().register(view, v -> onReload());
    }
}
