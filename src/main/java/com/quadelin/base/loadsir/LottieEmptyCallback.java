/*
 * LoadSir state page whose only override supplies layout_lottie_empty as its view.
 */
package com.quadelin.base.loadsir;

import com.kingja.loadsir.callback.Callback;

import app.modules.base.R;

public class LottieEmptyCallback extends Callback {
    @Override
    public int onCreateView() {
        return R.layout.layout_lottie_empty;
    }
}
