/*
 * LoadSir page built from layout_placeholder whose onReloadEvent returns true for every event
 * without reading the context or the view.
 */
package com.quadelin.base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

/**
 * Description : 作用占位：当前页面加载中，占位页面使用
 */
public class PlaceholderCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_placeholder;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {
        return true;//禁用加载状态点击重加载机制
    }
}
