/*
 * Marker view for MPAndroidChart charts that keeps a unit name given at construction, alongside
 * the layout passed to MarkerView.
 */
package com.quadelin.bdd.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;

public class CustomMarkerView extends MarkerView {

    public String unitName;
    public TextView tvContent;

    public CustomMarkerView (Context context, int layoutResource, String unitName) {
        super(context, layoutResource);
        this.unitName = unitName;
    }
}
