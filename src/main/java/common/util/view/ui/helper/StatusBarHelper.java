package common.util.view.ui.helper;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ToastUtils;
import com.quadelin.base.utils.StatusBarUtil;

import app.login.guard.LoginClickGuard;
import app.network.util.Md5Util;
import app.util.EnableViewRunnable;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app's static helpers for the status and title bars, views, text and request signing.
 */
public class StatusBarHelper {

    /**
     * The application context, set by BddApplication at start-up.
     */
    public static Context context;

    /**
     * How long a clicked view stays disabled, so a quick second tap is ignored.
     */
    private static final long CLICK_INTERVAL = 500L;

    /**
     * Signs a request's fields: the fields sorted by name, written "name=value" and joined with "&", hashed with MD5.
     * A null value counts as empty. The API server checks the same rule.
     */
    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        return Md5Util.md5(text.toString());
    }

    /**
     * BLACK gives dark status bar icons (for light pages), WHITE light ones. Other system UI flags are kept.
     */
    public static void setStatusBarStyle(Activity activity, StatusBarUtil.StatusBarStyle style) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (style == StatusBarUtil.StatusBarStyle.BLACK) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * Pages draw under the status bar: the title bar grows by the status bar's height and pads its content below it.
     */
    public static void adaptTitleBar(View titleBar) {
        Resources resources = titleBar.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = id > 0 ? resources.getDimensionPixelSize(id) : 0;
        ViewGroup.LayoutParams params = titleBar.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleBar.setLayoutParams(params);
        }
        titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + statusBarHeight,
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }

    public static void adjust(View titleBar) {
        adaptTitleBar(titleBar);
    }

    public static void fitStatusBar(View titleBar) {
        adaptTitleBar(titleBar);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static void showToast(String text) {
        ToastUtils.showShort(text);
    }

    /**
     * Click debounce: the view is disabled and enabled again shortly after.
     */
    public static void handleViewClick(View view) {
        view.setClickable(false);
        view.setEnabled(false);
        view.postDelayed(new EnableViewRunnable(view), CLICK_INTERVAL);
    }

    /**
     * The listener runs only for a logged-in user (with touristCheck, not for a tourist either); otherwise the click
     * may open the login screen (see LoginClickGuard).
     */
    public static View.OnClickListener wrap(View.OnClickListener listener, boolean loginCheck, boolean touristCheck) {
        return LoginClickGuard.wrap(listener, loginCheck, touristCheck);
    }
}
