/*
 * Gives typed access to three text views of a layout and holds an EnergyViewViewModel in
 * mViewModel. Subclasses implement setViewModel, while getViewModel returns the stored field.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.walk.widgets.EnergyViewViewModel;

public abstract class ViewEnergyBinding extends ViewDataBinding {
  @NonNull
  public final TextView coinTimeCounter;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView stepRedeemInfo;

  @Bindable
  public EnergyViewViewModel mViewModel;

  /**
   * Arguments are matched by position: valueText fills coinTimeCounter and unitText fills
   * stepRedeemInfo.
   */
  public ViewEnergyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView valueText, TextView labelText, RelativeLayout root, TextView unitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coinTimeCounter = valueText;
    this.labelText = labelText;
    this.stepRedeemInfo = unitText;
  }

  public abstract void setViewModel(@Nullable EnergyViewViewModel viewModel);

  /**
   * Returns whatever a subclass last stored, or null before any assignment.
   */
  @Nullable
  public EnergyViewViewModel getViewModel() {
    return mViewModel;
  }
}
