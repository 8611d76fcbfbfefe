package com.quadelin.base;

/**
 * This module has no data-binding layouts either: the same empty mapper as the adapter library's.
 */
public class DataBinderMapperImpl extends com.chad.library.DataBinderMapperImpl {
}
