/*
 * Gives typed access to a layout's RecyclerView through moneyRv; the subclass casts it from its
 * bindings array and passes it, together with a LinearLayout, to the constructor.
 */
package com.quadelin.bdd.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentMoneyBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView moneyRv;

  public FragmentMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView moneyRv, LinearLayout topLl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moneyRv = moneyRv;
  }
}
