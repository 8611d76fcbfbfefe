/*
 * Four priority levels whose declaration order LOW, NORMAL, HIGH, IMMEDIATE fixes their ordinal()
 * values at 0 to 3.
 */
package com.quadelin.base.threadUtil;

/**
 * 线程优先级枚举
 */
public enum MyThreadPriority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
