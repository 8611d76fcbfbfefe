package app.home.common;

import android.content.Context;
import android.content.Intent;

public final class IntentResolver {

    /**
     * True when some activity on the phone handles the intent.
     */
    public static boolean canResolve(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
