package com.quadelin.bdd;

/**
 * Variable ids of this module's layouts, numbered as DataBinderMapperImpl.InnerBrLookup names them.
 */
public class BR {
  public static final int _all = 0;

  public static final int mineInfo = 1;

  public static final int myInfo = 2;

  public static final int bodyData = 3;

  public static final int viewModel = 4;

  public static final int phoneLoginData = 5;
}
