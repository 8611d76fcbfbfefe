/*
 * LoadSir loading page built from layout_loading. Its onReloadEvent ignores the context and view
 * and returns true unconditionally, while getSuccessVisible only defers to the base class.
 */
package com.quadelin.base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

/**
 * 页面加载中样式
 */
public class LoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {//是否响应重载事件
        return true;//禁用加载状态点击重加载机制
    }


}
