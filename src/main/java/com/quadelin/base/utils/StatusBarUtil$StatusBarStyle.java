package com.quadelin.base.utils;

/**
 * 状态栏字体颜色
 */
public enum StatusBarUtil$StatusBarStyle {
        /**
         * WHITE and BLACK are the only text colors offered.
         */
        WHITE, BLACK
}
