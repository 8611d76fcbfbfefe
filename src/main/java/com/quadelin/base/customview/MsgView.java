/*
 * Whenever the view is resized, its background is redrawn as a pill whose corner radius is half
 * the new height.
 */
package com.quadelin.base.customview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text badge: its background colour drawn as a pill (corners of half its height).
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Drawable background = getBackground();
        // A ColorDrawable has no corners, so it is swapped for a GradientDrawable of the same
        // colour; for h = 40 the radius is 20. Backgrounds of any other kind are left as they are.
        if (background instanceof ColorDrawable) {
            GradientDrawable pill = new GradientDrawable();
            pill.setColor(((ColorDrawable) background).getColor());
            pill.setCornerRadius(h / 2f);
            setBackground(pill);
        } else if (background instanceof GradientDrawable) {
            ((GradientDrawable) background).setCornerRadius(h / 2f);
        }
    }
}
