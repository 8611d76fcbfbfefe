package com.quadelin.common;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadelin.common.databinding.ViewNavigateBarBindingImpl;

/**
 * Maps the common module's one layout, view_navigate_bar. Its resources are linked into the app's
 * R, so the id comes from there. The rest is the adapter library's empty mapper.
 */
public class DataBinderMapperImpl extends com.chad.library.DataBinderMapperImpl {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if(layoutId != com.quadelin.bdd.R.layout.view_navigate_bar) {
      return null;
    }
    final Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    if ("layout/view_navigate_bar_0".equals(tag)) {
      return new ViewNavigateBarBindingImpl(component, view);
    }
    throw new IllegalArgumentException("The tag for view_navigate_bar is invalid. Received: " + tag);
  }

  @Override
  public int getLayoutId(String tag) {
    return "layout/view_navigate_bar_0".equals(tag) ? com.quadelin.bdd.R.layout.view_navigate_bar : 0;
  }
}
