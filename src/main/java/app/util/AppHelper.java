package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quadelin.base.utils.StatusBarUtil;

import app.home.common.QueryParams;
import common.util.view.ui.helper.StatusBarHelper;

import java.io.File;
import java.util.Locale;

/**
 * The app's static helper.
 */
public final class AppHelper {

    /**
     * The application context, set by BddApplication at start-up.
     */
    public static Context appContext;

    /**
     * The scheme of the app's own links (the manifest's DispatcherActivity filter).
     */
    private static final String APP_SCHEME = "scheme";

    /**
     * Status bar icons dark (BLACK) or light (WHITE).
     */
    public static void setStatusBarStyle(Activity activity, StatusBarUtil.StatusBarStyle style) {
        StatusBarHelper.setStatusBarStyle(activity, style);
    }

    /**
     * Fits a title bar below the status bar.
     */
    public static void adaptTitleBar(View titleBar) {
        StatusBarHelper.adaptTitleBar(titleBar);
    }

    /**
     * The status bar's colour.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarHelper.setStatusBarColor(activity, color);
    }

    /**
     * Starts an activity with the extras in the bundle.
     */
    public static void startActivity(Activity activity, Class<?> cls, Bundle extras) {
        activity.startActivity(new Intent(activity, cls).putExtras(extras));
    }

    /**
     * True when the downloaded file is there and not empty.
     */
    public static boolean isDownloaded(File file) {
        return file != null && file.exists() && file.length() > 0;
    }

    /**
     * True for a link on the app's own scheme.
     */
    public static boolean isAppLink(String url) {
        return !TextUtils.isEmpty(url) && APP_SCHEME.equals(Uri.parse(url).getScheme());
    }

    /**
     * Parses a URL query ("a=1&b=x%20y") into its parameters, decoded.
     */
    public static QueryParams parseQuery(String query) {
        QueryParams params = new QueryParams();
        for (String pair : query.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.paramMap.put(Uri.decode(pair.substring(0, equals)), Uri.decode(pair.substring(equals + 1)));
            } else if (!pair.isEmpty()) {
                params.paramMap.put(Uri.decode(pair), "");
            }
        }
        return params;
    }

    /**
     * The size of the app's caches (internal and external), e.g. "1.25MB".
     */
    public static String getCacheSize(Context context) {
        long size = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + "B" : String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    private static long size(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Where the downloaded update package goes: "walk/update.apk" in the external cache (the folder is made here).
     */
    public static File getUpdateApkFile(Activity activity) {
        File dir = new File(activity.getExternalCacheDir(), "walk");
        dir.mkdirs();
        return new File(dir, "update.apk");
    }
}
