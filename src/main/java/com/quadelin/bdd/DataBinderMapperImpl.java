/*
 * Data-binding lookup tables for this module's layouts. INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout id into a small local index, and getDataBinder switches on that index and checks the
 * root view's tag before building the matching binding class. InnerLayoutIdLookup maps tags back
 * to layout ids for getLayoutId, and InnerBrLookup gives names to binding-variable ids.
 * collectDependencies lists the mappers of four library modules. The constants, both layout tables
 * and the switch must all cover the same fourteen layouts.
 */
package com.quadelin.bdd;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadelin.bdd.databinding.ActivityBodyDataBindingImpl;
import com.quadelin.bdd.databinding.ActivityHistoricStepsBindingImpl;
import com.quadelin.bdd.databinding.ActivityHomeBindingImpl;
import com.quadelin.bdd.databinding.ActivityLoginMainBindingImpl;
import com.quadelin.bdd.databinding.ActivityMobileLoginBindingImpl;
import com.quadelin.bdd.databinding.ActivityMyInfoCenterBindingImpl;
import com.quadelin.bdd.databinding.ActivitySettingsBindingImpl;
import com.quadelin.bdd.databinding.ActivityWelcomeBindingImpl;
import com.quadelin.bdd.databinding.FragmentMineBindingImpl;
import com.quadelin.bdd.databinding.FragmentMoneyBindingImpl;
import com.quadelin.bdd.databinding.FragmentSportsBindingImpl;
import com.quadelin.bdd.databinding.FragmentWalkBindingImpl;
import com.quadelin.bdd.databinding.ViewEnergyBindingImpl;
import com.quadelin.bdd.databinding.ViewMakeMoneyHeaderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can
   * stand for a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYBODYDATA = 1;

  private static final int LAYOUT_ACTIVITYHISTORICSTEPS = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYLOGINMAIN = 4;

  private static final int LAYOUT_ACTIVITYMOBILELOGIN = 5;

  private static final int LAYOUT_ACTIVITYMYINFOCENTER = 6;

  private static final int LAYOUT_ACTIVITYSETTINGS = 7;

  private static final int LAYOUT_ACTIVITYWELCOME = 8;

  private static final int LAYOUT_FRAGMENTMINE = 9;

  private static final int LAYOUT_FRAGMENTMONEY = 10;

  private static final int LAYOUT_FRAGMENTSPORTS = 11;

  private static final int LAYOUT_FRAGMENTWALK = 12;

  private static final int LAYOUT_VIEWENERGY = 13;

  private static final int LAYOUT_VIEWMAKEMONEYHEADER = 14;

  /**
   * Keyed by R.layout id with a local index as the value; the initial capacity of 14 matches the
   * entries added below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Adding a layout here also needs a new LAYOUT_ constant, a switch case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup. Without all of them, lookups in one direction will miss
    // the layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_body_data, LAYOUT_ACTIVITYBODYDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_historic_steps, LAYOUT_ACTIVITYHISTORICSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_login_main, LAYOUT_ACTIVITYLOGINMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_mobile_login, LAYOUT_ACTIVITYMOBILELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_my_info_center, LAYOUT_ACTIVITYMYINFOCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.fragment_money, LAYOUT_FRAGMENTMONEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.fragment_sports, LAYOUT_FRAGMENTSPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.fragment_walk, LAYOUT_FRAGMENTWALK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.view_energy, LAYOUT_VIEWENERGY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.quadelin.bdd.R.layout.view_make_money_header, LAYOUT_VIEWMAKEMONEYHEADER);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_walk maps to 12 and reaches the LAYOUT_FRAGMENTWALK case,
    // while an id from another module maps to 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A recognized layout whose root view has no tag is an error here, not a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case returns a binding only when the tag equals the expected string and otherwise
        // throws, so no case falls through. A root tagged "layout/activity_body_data_0" yields
        // ActivityBodyDataBindingImpl, and any other tag throws an IllegalArgumentException that
        // names it.
        case  LAYOUT_ACTIVITYBODYDATA: {
          if ("layout/activity_body_data_0".equals(tag)) {
            return new ActivityBodyDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_body_data is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHISTORICSTEPS: {
          if ("layout/activity_historic_steps_0".equals(tag)) {
            return new ActivityHistoricStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_historic_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINMAIN: {
          if ("layout/activity_login_main_0".equals(tag)) {
            return new ActivityLoginMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILELOGIN: {
          if ("layout/activity_mobile_login_0".equals(tag)) {
            return new ActivityMobileLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYINFOCENTER: {
          if ("layout/activity_my_info_center_0".equals(tag)) {
            return new ActivityMyInfoCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_info_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ActivitySettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMINE: {
          if ("layout/fragment_mine_0".equals(tag)) {
            return new FragmentMineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMONEY: {
          if ("layout/fragment_money_0".equals(tag)) {
            return new FragmentMoneyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_money is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPORTS: {
          if ("layout/fragment_sports_0".equals(tag)) {
            return new FragmentSportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWALK: {
          if ("layout/fragment_walk_0".equals(tag)) {
            return new FragmentWalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_walk is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWENERGY: {
          if ("layout/view_energy_0".equals(tag)) {
            return new ViewEnergyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_energy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMAKEMONEYHEADER: {
          if ("layout/view_make_money_header_0".equals(tag)) {
            return new ViewMakeMoneyHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_make_money_header is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layouts outside this module, and for any index without a case, which the current
    // tables never produce.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, since reading it would otherwise
    // throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked, and a missing tag throws as it does in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so every layout that passes the tag check still ends at return
      // null, and this overload builds no binding for any layout here.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags absent from InnerLayoutIdLookup both give 0, while "layout/view_energy_0"
    // gives R.layout.view_energy.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // tmpVal is unboxed only after the null check, so a missing key returns 0 instead of throwing
    // a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in InnerBrLookup; id 4 gives "viewModel".
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 4 matches the four mappers added, one for each library module whose layouts
    // and variables this app also binds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.quadelin.base.DataBinderMapperImpl());
    result.add(new com.quadelin.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding-variable ids 0 to 5 mapped to their names, with 0 as "_all".
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "mineInfo");
      sKeys.put(2, "myInfo");
      sKeys.put(3, "bodyData");
      sKeys.put(4, "viewModel");
      sKeys.put(5, "phoneLoginData");
    }
  }

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root-view tag; each tag here must equal the
   * string tested in the matching getDataBinder case.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_body_data_0", com.quadelin.bdd.R.layout.activity_body_data);
      sKeys.put("layout/activity_historic_steps_0", com.quadelin.bdd.R.layout.activity_historic_steps);
      sKeys.put("layout/activity_home_0", com.quadelin.bdd.R.layout.activity_home);
      sKeys.put("layout/activity_login_main_0", com.quadelin.bdd.R.layout.activity_login_main);
      sKeys.put("layout/activity_mobile_login_0", com.quadelin.bdd.R.layout.activity_mobile_login);
      sKeys.put("layout/activity_my_info_center_0", com.quadelin.bdd.R.layout.activity_my_info_center);
      sKeys.put("layout/activity_settings_0", com.quadelin.bdd.R.layout.activity_settings);
      sKeys.put("layout/activity_welcome_0", com.quadelin.bdd.R.layout.activity_welcome);
      sKeys.put("layout/fragment_mine_0", com.quadelin.bdd.R.layout.fragment_mine);
      sKeys.put("layout/fragment_money_0", com.quadelin.bdd.R.layout.fragment_money);
      sKeys.put("layout/fragment_sports_0", com.quadelin.bdd.R.layout.fragment_sports);
      sKeys.put("layout/fragment_walk_0", com.quadelin.bdd.R.layout.fragment_walk);
      sKeys.put("layout/view_energy_0", com.quadelin.bdd.R.layout.view_energy);
      sKeys.put("layout/view_make_money_header_0", com.quadelin.bdd.R.layout.view_make_money_header);
    }
  }
}
