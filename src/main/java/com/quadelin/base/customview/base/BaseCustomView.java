/*
 * init, run from both constructors, inflates the layout the subclass names without attaching it,
 * adds its root as a child and sends clicks on that root to onRootClick.
 */
package com.quadelin.base.customview.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * A view that inflates its own data-bound layout (setViewLayoutId) and hands clicks on it to onRootClick.
 */
public abstract class BaseCustomView<V extends ViewDataBinding, S extends BaseCustomViewModel> extends LinearLayout {

    private V dataBinding;

    public BaseCustomView(Context context) {
        super(context);
        init();
    }

    public BaseCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // setViewLayoutId is called inside this constructor, before a subclass's field
        // initialisers run, so it must not read its own fields.
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), setViewLayoutId(), this, false);
        dataBinding.getRoot().setOnClickListener(this::onRootClick);
        addView(dataBinding.getRoot());
    }

    public V getDataBinding() {
        return dataBinding;
    }

    /**
     * Must return a layout that uses data binding, as DataBindingUtil.inflate requires.
     */
    public abstract int setViewLayoutId();

    public abstract void setDataToView(S data);

    public abstract void onRootClick(View view);
}
