/*
 * Serves only as a holder for the nested two-value StatusBarStyle enum.
 */
package com.quadelin.base.utils;

public class StatusBarUtil {

    /**
     * 状态栏字体颜色
     */
    public enum StatusBarStyle {
        WHITE, BLACK
    }
}
