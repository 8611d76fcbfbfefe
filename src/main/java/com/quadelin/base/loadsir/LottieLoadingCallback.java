/*
 * LoadSir state page built from layout_lottie_loading that handles reloads the same way as
 * LoadingCallback: true is returned for every event, whatever the context or view.
 */
package com.quadelin.base.loadsir;

import android.content.Context;
import android.view.View;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

/**
 * Description :Lottie Loading
 */
public class LottieLoadingCallback extends Callback {

    @Override
    public int onCreateView() {
        return R.layout.layout_lottie_loading;
    }

    @Override
    public boolean onReloadEvent(Context context, View view) {//是否响应重载事件
        return true;//禁用加载状态点击重加载机制
    }
}
