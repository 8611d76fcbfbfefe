package com.quadelin.base.customview.base;

/**
 * The data a BaseCustomView shows.
 */
public class BaseCustomViewModel {
}
