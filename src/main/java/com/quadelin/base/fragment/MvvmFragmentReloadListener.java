/*
 * LoadSir reload callback that runs the held fragment's initView again each time LoadSir reports a
 * reload.
 */
package com.quadelin.base.fragment;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

public class MvvmFragmentReloadListener implements Callback.OnReloadListener{
    private final MvvmFragment fragment;

    public MvvmFragmentReloadListener(final MvvmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        fragment.initView();
    }
}
