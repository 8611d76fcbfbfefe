/*
 * Base ViewModel that holds its view only through a WeakReference and shares a model whose
 * disposables it releases. onResult attaches a view, and getView and isLoading read it back;
 * isLoading is true only while that view has not been collected. load detaches the view and
 * disposes the model's subscriptions, and after that getView returns null until onResult runs
 * again. The LiveData helpers return a MutableLiveData that already holds a start value.
 */
package com.quadelin.base.viewmodel;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.cache.CacheLoader;
import app.mvp.Loadable;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * ViewModel基类：弱引用持有view，解绑时释放model的订阅
 */
public class MvvmBaseViewModel<V, M extends CacheLoader> extends ViewModel implements Loadable<V> {
    public M model;

    public Reference<V> viewRef;

    @Override
    public void load() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
        if (model != null) {
            if (model.disposables != null && !model.disposables.isDisposed()) {
                model.disposables.dispose();
            }
        }
    }

    @Override
    public void onResult(V view) {
        viewRef = new WeakReference<V>(view);
    }

    @Override
    public boolean isLoading() {
        return viewRef != null && viewRef.get() != null;
    }

    public <T> MutableLiveData<T> createLiveData(T defaultValue) {
        MutableLiveData<T> liveData = new MutableLiveData<T>();
        // setValue must run on the main thread, so both LiveData helpers must also be called
        // there.
        liveData.setValue(defaultValue);
        return liveData;
    }

    @Nullable
    public V getView() {
        return viewRef == null ? null : viewRef.get();
    }

    public <T> MutableLiveData<T> createEmptyLiveData(){
        return createLiveData(null);
    }

}
