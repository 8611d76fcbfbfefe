/*
 * Holds sixteen views of a layout as typed fields, among them a Dashboard, four EnergyView
 * instances, a SwipeRefreshLayout, two buttons and six text views. FragmentWalkBindingImpl casts
 * twenty-one views from its bindings array and passes them to the constructor in a fixed
 * positional order. The class carries no data variables, so the fields only give typed access to
 * the views.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.bdd.customView.ShadowLinearLayout;
import com.quadelin.bdd.walk.widgets.Dashboard;
import com.quadelin.bdd.walk.widgets.EnergyView;

public abstract class FragmentWalkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final Button btnHow;

  @NonNull
  public final TextView caloriesView;

  @NonNull
  public final Button collectionLadderCoinBtn;

  @NonNull
  public final Dashboard dashboard;

  @NonNull
  public final EnergyView energyView1;

  @NonNull
  public final EnergyView energyView2;

  @NonNull
  public final EnergyView energyView3;

  /**
   * Shares the EnergyView type with energyView1 to energyView3 and is filled from slot 8, right
   * after them.
   */
  @NonNull
  public final EnergyView fixedStepsView;

  @NonNull
  public final TextView mileageView;

  @NonNull
  public final TextView nextLadderInfo;

  @NonNull
  public final TextView stepsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView walkingHoursView;

  @NonNull
  public final TextView walkingMinutesView;

  /**
   * Arguments are matched by position, and two names change on the way in: howBtn fills btnHow and
   * collectionBtn fills collectionLadderCoinBtn, while the rest keep their names.
   */
  public FragmentWalkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, Button howBtn, TextView caloriesView, Button collectionBtn,
      Dashboard dashboard, EnergyView energyView1, EnergyView energyView2, EnergyView energyView3,
      EnergyView fixedStepsView, ImageView ivHow, TextView mileageView,
      LottieAnimationView movingPerson, TextView nextLadderInfo, LinearLayout stepsInfo,
      TextView stepsView, SwipeRefreshLayout swipeRefreshLayout, RelativeLayout titleBar,
      ShadowLinearLayout todayData, LinearLayout todayInfoTitle, TextView walkingHoursView,
      TextView walkingMinutesView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnHow = howBtn;
    this.caloriesView = caloriesView;
    this.collectionLadderCoinBtn = collectionBtn;
    this.dashboard = dashboard;
    this.energyView1 = energyView1;
    this.energyView2 = energyView2;
    this.energyView3 = energyView3;
    this.fixedStepsView = fixedStepsView;
    this.mileageView = mileageView;
    this.nextLadderInfo = nextLadderInfo;
    this.stepsView = stepsView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.walkingHoursView = walkingHoursView;
    this.walkingMinutesView = walkingMinutesView;
  }
}
