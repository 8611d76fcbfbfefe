package com.quadelin.base.model;

/**
 * A cached answer as it is stored: the data and when it was saved.
 */
public class BaseCachedData<T> {
    public T data;
    public long updateTimeInMills;
}
