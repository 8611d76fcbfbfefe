/*
 * Every method, whichever name is called, sends its text or string resource to
 * ToastUtils.showShort, so log and info show a short toast on screen just like show and write
 * nothing anywhere else.
 */
package app.util;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Short messages to the user, shown as a short toast.
 */
public final class Logger {

    public static void show(@StringRes int message) {
        ToastUtils.showShort(message);
    }

    public static void show(String message) {
        ToastUtils.showShort(message);
    }

    public static void log(String message) {
        ToastUtils.showShort(message);
    }

    public static void info(String message) {
        ToastUtils.showShort(message);
    }
}
