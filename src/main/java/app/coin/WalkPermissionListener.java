/*
 * Permission-dialog callback that only stores the WalkFragment it was created with; it declares no
 * methods of its own.
 */
package app.coin;

import com.quadelin.bdd.walk.PermissionAlertDialogFragment;
import com.quadelin.bdd.walk.WalkFragment;

public final class WalkPermissionListener implements PermissionAlertDialogFragment.PermissionCallback {

    public final WalkFragment fragment;

    public WalkPermissionListener(WalkFragment fragment) {
        this.fragment = fragment;
    }

}
