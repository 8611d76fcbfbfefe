// Stand-in for the NetEase Yidun anti-cheat SDK (watchman): no such service here, so start-up registers nothing.
package com.netease.mobsec.rjsb;

import android.content.Context;

public final class watchman {
    public static void init(Context context, String productId) {
    }
}
