/*
 * Converts between dp, sp and pixels using the app context's display metrics, adding 0.5 before
 * truncating so results round.
 */
package app.util;

public final class DisplayUtils {

    public static int dpToPx(float dpValue) {
        final float scale = AppHelper.appContext.getResources().getDisplayMetrics().density;
        // E.g. 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int spToPx(float spValue) {
        final float scale = AppHelper.appContext.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }

    public static float pxToDp(float px) {
        float scale = AppHelper.appContext.getResources().getDisplayMetrics().density;
        return (int) (px / scale + 0.5f);
    }
}
