// Stand-in for XXPermissions' result callback (OnPermission).
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some or all were granted; all tells which. */
    void hasPermission(List<String> granted, boolean all);

    /** Some were denied; quick means the system will not ask again. */
    void noPermission(List<String> denied, boolean quick);
}
