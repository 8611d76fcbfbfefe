/*
 * Abstract base binding for the historic steps screen; its constructor lists the screen's views,
 * from the back image and line chart to the progress circle and text views.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.github.mikephil.charting.charts.LineChart;

public abstract class ActivityHistoricStepsBinding extends ViewDataBinding {

  public ActivityHistoricStepsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView backImage, TextView caloriesText, LineChart lineChart,
      TextView mileageText, CircleProgressBar progressCircular, ImageView stepIcon,
      TextView stepText, RelativeLayout titleBar, LinearLayout todayData,
      TextView todayStepText, TextView walkingHoursText, TextView walkingMinutesText) {
    // Only the binding component, the root and the observed-field count are forwarded to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
  }
}
