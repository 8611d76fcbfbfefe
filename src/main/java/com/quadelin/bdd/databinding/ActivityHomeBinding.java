/*
 * Abstract binding for the home screen that exposes the bottom MainNavigateTabBar; the fragment
 * container is passed to the constructor but is not kept in a field.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.customView.MainNavigateTabBar;

public abstract class ActivityHomeBinding extends ViewDataBinding {

  @NonNull
  public final MainNavigateTabBar navigateTabBar;

  public ActivityHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, MainNavigateTabBar navigateTabBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigateTabBar = navigateTabBar;
  }
}
