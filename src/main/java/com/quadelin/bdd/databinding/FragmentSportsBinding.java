/*
 * Exposes fourteen views of a layout as typed fields: a Lottie animation, a progress bar, eight
 * SportCoinView instances, two images, a text view and a RecyclerView. FragmentSportsBindingImpl
 * finds the views and passes them to the constructor, which only stores them. The class holds no
 * data variables.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quadelin.bdd.sports.SportCoinView;

public abstract class FragmentSportsBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView sportAnimView;

  @NonNull
  public final ProgressBar sportCaloriesPgBar;

  /**
   * goldCoin1 to goldCoin8 come from R.id.sport_gold_1 to sport_gold_8 in that order, through
   * bindings slots 6 to 13.
   */
  @NonNull
  public final SportCoinView goldCoin1;

  @NonNull
  public final SportCoinView goldCoin2;

  @NonNull
  public final SportCoinView goldCoin3;

  @NonNull
  public final SportCoinView goldCoin4;

  @NonNull
  public final SportCoinView goldCoin5;

  @NonNull
  public final SportCoinView goldCoin6;

  @NonNull
  public final SportCoinView goldCoin7;

  @NonNull
  public final SportCoinView goldCoin8;

  @NonNull
  public final ImageView sportPlayerImg;

  @NonNull
  public final TextView sportTotalCalories;

  @NonNull
  public final RecyclerView sportsListView;

  @NonNull
  public final ImageView strategyIv;

  /**
   * Arguments are matched by position, and several names change on the way in: animView,
   * calorieProgress, playerImg, totalCalories and sportsList fill sportAnimView,
   * sportCaloriesPgBar, sportPlayerImg, sportTotalCalories and sportsListView.
   */
  public FragmentSportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LottieAnimationView animView, ProgressBar calorieProgress, SportCoinView goldCoin1,
      SportCoinView goldCoin2, SportCoinView goldCoin3, SportCoinView goldCoin4,
      SportCoinView goldCoin5, SportCoinView goldCoin6, SportCoinView goldCoin7,
      SportCoinView goldCoin8, ImageView playerImg, TextView totalCalories, RecyclerView sportsList,
      ImageView strategyIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sportAnimView = animView;
    this.sportCaloriesPgBar = calorieProgress;
    this.goldCoin1 = goldCoin1;
    this.goldCoin2 = goldCoin2;
    this.goldCoin3 = goldCoin3;
    this.goldCoin4 = goldCoin4;
    this.goldCoin5 = goldCoin5;
    this.goldCoin6 = goldCoin6;
    this.goldCoin7 = goldCoin7;
    this.goldCoin8 = goldCoin8;
    this.sportPlayerImg = playerImg;
    this.sportTotalCalories = totalCalories;
    this.sportsListView = sportsList;
    this.strategyIv = strategyIv;
  }
}
