/*
 * Draws a grey rounded track over the whole view, then an orange rounded fill over it whose width
 * is the progress share of the view's width.
 */
package com.quadelin.bdd.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A rounded horizontal bar filled to its progress (0 to 100).
 */
public class CustomProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int progress;

    public CustomProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamps to 0 to 100, so 150 becomes 100 and -5 becomes 0, then asks for a redraw.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        bar.set(0, 0, getWidth(), getHeight());
        paint.setColor(Color.parseColor("#D9D9D9"));
        canvas.drawRoundRect(bar, radius, radius, paint);
        // Only the right edge moves: at width 300 and progress 40 the fill spans 0 to 120.
        bar.right = getWidth() * progress / 100f;
        paint.setColor(Color.parseColor("#FEB546"));
        canvas.drawRoundRect(bar, radius, radius, paint);
    }
}
