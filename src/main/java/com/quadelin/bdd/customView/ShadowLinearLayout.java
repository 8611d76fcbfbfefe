/*
 * LinearLayout that draws a white rounded rectangle with a drop shadow inside its own bounds. The
 * constructor reads the shadow colour, background colour and radius from XML attributes.
 * initShadow then pads the content by the radius, sets the background and prepares a paint on a
 * software layer. onDraw recomputes the rectangle from the measured size on every draw.
 */
package com.quadelin.bdd.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quadelin.bdd.R;

import app.home.ShadowLayoutStyleable;

public class ShadowLinearLayout extends LinearLayout {

    public float shadowRadius;

    public int shadowColor;

    public int bgColor;

    public Paint paint;

    public RectF shadowBounds;

    public ShadowLinearLayout(Context context) {
        this(context, null);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray a = context.obtainStyledAttributes(attrs, ShadowLayoutStyleable.shadowlayout);
        shadowColor = a.getColor(R.styleable.shadowlayout_shadow_color, Color.BLUE);
        bgColor = a.getColor(R.styleable.shadowlayout_shadow_bg_color, Color.BLACK);
        // The radius defaults to 3 pixels and serves as the padding, the corner radius, the shadow
        // blur and the rectangle inset.
        shadowRadius = a.getDimensionPixelSize(R.styleable.shadowlayout_shadow_radius, 3);
        a.recycle();

        initShadow();
    }

    public void initShadow() {
        setPadding((int) shadowRadius, (int) shadowRadius,(int) shadowRadius,(int) shadowRadius);
        setBackgroundColor(bgColor);

        paint = new Paint();

        setLayerType(LAYER_TYPE_SOFTWARE, paint);
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(shadowRadius, 5, 5, shadowColor);
        paint.setAntiAlias(true);
        shadowBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Example: a measured size of 200 by 100 with radius 3 gives a rectangle from 3,3 to
        // 197,97, and its shadow is offset 5 pixels right and down.
        shadowBounds.left = 0 + shadowRadius;
        shadowBounds.top = 0 + shadowRadius;
        shadowBounds.bottom = getMeasuredHeight() - shadowRadius;
        shadowBounds.right = getMeasuredWidth() - shadowRadius;
        canvas.drawRoundRect(shadowBounds, shadowRadius, shadowRadius, paint);
    }
}
