/*
 * Base fragment that inflates its layout through data binding in onCreateView. In onViewCreated it
 * creates the view model, registers itself as the result callback and binds the view model to the
 * layout variable. Each lifecycle step is logged under the subclass's tag. On detach, a view model
 * that still reports loading has load called on it.
 */
package com.quadelin.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.listener.ext.ExtendedCallback;
import app.mvp.Loadable;

public abstract class MvvmFragment<V extends ViewDataBinding, VM extends Loadable> extends Fragment implements ExtendedCallback {

    public VM viewModel;
    public V binding;

    public abstract String getLogTag();

    @LayoutRes
    public abstract int getLayoutId();

    public abstract int getBindingVariableId();

    /**
     * Hook run from onCreate after super, before any view exists; it does nothing by default.
     */
    public void initBeforeCreate() {
    }

    public abstract VM createViewModel();

    /*
     * 初始化Fragment视图
     */
    public abstract void initView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBeforeCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false for attachToRoot leaves the container to attach the returned root itself.
        // The binding is usable from this point on.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new view model is created each time the view is created, for example when the fragment
        // returns from the back stack.
        viewModel = createViewModel();
        if (viewModel != null) {
            viewModel.onResult(this);
        }
        // With an id of zero or below, neither the lifecycle owner nor the variable is set on the
        // binding, so the layout gets no view model.
        if (getBindingVariableId() > 0) {
            // The fragment itself is the lifecycle owner, not its view lifecycle owner.
            binding.setLifecycleOwner(this);
            binding.setVariable(getBindingVariableId(), viewModel);
            binding.executePendingBindings();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.d(getLogTag(), this + ": onActivityCreated");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        Log.d(getLogTag(), this + ": onDestroy");
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(getLogTag(), this + ": onStop");
    }

    @Override
    public void onPause(){
        super.onPause();
        Log.d(getLogTag(), this + ": onPause");
    }

    @Override
    public void onResume(){
        super.onResume();
        Log.d(getLogTag(), this + ": onResume");
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d(getLogTag(), this + ": onAttach");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // This follows the same rule as the activity's onDestroy, but it runs on detach, after
        // onDestroy has logged.
        if (viewModel != null && viewModel.isLoading()) {
            viewModel.load();
        }
        Log.d(getLogTag(), this + ": onDetach");
    }
}
