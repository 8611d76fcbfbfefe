/*
 * Holds typed references to eleven views of a layout plus the bindable MineViewModel, so callers
 * reach them without lookups. FragmentMineBindingImpl resolves the views, passes them to the
 * constructor, and writes text into some of them from the view model.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.mine.MineViewModel;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout adView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final RelativeLayout bodyDataView;

  @NonNull
  public final TextView canText;

  @NonNull
  public final LinearLayout coinView;

  @NonNull
  public final RelativeLayout historicStepsView;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout mineInfoView;

  @NonNull
  public final RelativeLayout settingView;

  @NonNull
  public final LinearLayout valuationView;

  /**
   * Set through setViewModel in the subclass and copied to a local once per executeBindings pass;
   * null is accepted, and the pass then skips every LiveData read.
   */
  @Bindable
  public MineViewModel viewModel;

  /**
   * Views are stored in the same order the subclass casts them from its bindings array;
   * _localFieldCount tells ViewDataBinding how many observer slots to reserve, three for this
   * layout.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout adView, ImageView avatar, TextView coinText, RelativeLayout bodyDataView,
      TextView canText, LinearLayout coinView, RelativeLayout historicStepsView, TextView infoText,
      LinearLayout mineInfoView, RelativeLayout settingView, LinearLayout valuationView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.avatar = avatar;
    this.coinText = coinText;
    this.bodyDataView = bodyDataView;
    this.canText = canText;
    this.coinView = coinView;
    this.historicStepsView = historicStepsView;
    this.infoText = infoText;
    this.mineInfoView = mineInfoView;
    this.settingView = settingView;
    this.valuationView = valuationView;
  }
}
