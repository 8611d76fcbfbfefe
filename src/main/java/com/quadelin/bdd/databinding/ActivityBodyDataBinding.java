/*
 * Abstract data binding for the body data screen, holding the row layouts and back image that the
 * implementation passes in, plus the bound BodyDataViewModel.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.mine.BodyDataViewModel;

public abstract class ActivityBodyDataBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout ageLayout;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final RelativeLayout genderLayout;

  @NonNull
  public final RelativeLayout heightLayout;

  @NonNull
  public final RelativeLayout targetStepsLayout;

  @NonNull
  public final RelativeLayout titleBarLayout;

  @NonNull
  public final RelativeLayout weightLayout;

  /**
   * Assigned by setViewModel in the implementation; executeBindings reads it once per pass, and
   * when it is null every text ends up null.
   */
  @Bindable
  public BodyDataViewModel mViewModel;

  /**
   * The views arrive from the bindings array by index; bmiLayout is accepted as a parameter but
   * has no field in this class.
   */
  public ActivityBodyDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout ageLayout, ImageView backImage, RelativeLayout bmiLayout,
      RelativeLayout genderLayout, RelativeLayout heightLayout, RelativeLayout targetStepsLayout,
      RelativeLayout titleBarLayout, RelativeLayout weightLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ageLayout = ageLayout;
    this.backImage = backImage;
    this.genderLayout = genderLayout;
    this.heightLayout = heightLayout;
    this.targetStepsLayout = targetStepsLayout;
    this.titleBarLayout = titleBarLayout;
    this.weightLayout = weightLayout;
  }
}
