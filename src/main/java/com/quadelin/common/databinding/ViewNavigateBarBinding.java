/*
 * Holds the nav bar's twelve views: for each of walk, sports, make money and mine, a
 * RelativeLayout row with an ImageView and a TextView. The fields are final and non-null, and the
 * constructor fills them once from what ViewNavigateBarBindingImpl resolved.
 */
package com.quadelin.common.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * The four rows of the bottom bar, each an icon and a label.
 */
public abstract class ViewNavigateBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivMoney;

  @NonNull
  public final ImageView ivSports;

  @NonNull
  public final ImageView ivWalk;

  @NonNull
  public final RelativeLayout rlMakeMoney;

  @NonNull
  public final RelativeLayout rlMine;

  @NonNull
  public final RelativeLayout rlSports;

  @NonNull
  public final RelativeLayout rlWalk;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvSport;

  @NonNull
  public final TextView tvWalk;

  /**
   * Views arrive grouped by type and ordered by name; a caller that swaps two of the same type
   * still compiles but binds the wrong row. _localFieldCount is the number of observed fields, and
   * the implementation passes 0.
   */
  public ViewNavigateBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivMine, ImageView ivMoney, ImageView ivSports, ImageView ivWalk,
      RelativeLayout rlMakeMoney, RelativeLayout rlMine, RelativeLayout rlSports,
      RelativeLayout rlWalk, TextView tvMine, TextView tvMoney, TextView tvSport, TextView tvWalk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivMine = ivMine;
    this.ivMoney = ivMoney;
    this.ivSports = ivSports;
    this.ivWalk = ivWalk;
    this.rlMakeMoney = rlMakeMoney;
    this.rlMine = rlMine;
    this.rlSports = rlSports;
    this.rlWalk = rlWalk;
    this.tvMine = tvMine;
    this.tvMoney = tvMoney;
    this.tvSport = tvSport;
    this.tvWalk = tvWalk;
  }
}
