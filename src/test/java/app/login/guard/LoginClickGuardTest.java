/*
 * Taps the "my info" row in Settings with login_status and login_isTourist written to SPUtils,
 * then checks what the guard does. Status 0 without tourist opens MyInfoCenterActivity. A tourist,
 * status 1 or a missing status opens LoginMainActivity. Status 2 starts nothing but shows the
 * AbnormalDeviceFragment dialog.
 */
package app.login.guard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.mine.MyInfoCenterActivity;
import com.quadelin.bdd.mine.SettingsActivity;
import com.quadelin.bdd.walk.AbnormalDeviceFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginClickGuardTest {

    static {
        // Touches the shared test server before any test runs.
        TestServer.SERVER.baseUrl();
    }

    /** Settings' "my info" row, behind the guard, under each stored login. */
    @Test
    public void myInfoOpensOnlyForAUserWhoIsLoggedInAndNoTourist() {
        assertEquals(MyInfoCenterActivity.class.getName(), tapMyInfo(0, false));
        assertEquals(LoginMainActivity.class.getName(), tapMyInfo(0, true));
        assertEquals(LoginMainActivity.class.getName(), tapMyInfo(1, false));
        // no stored login (as after logout): the login screen too
        assertEquals(LoginMainActivity.class.getName(), tapMyInfo(-1, true));

        SettingsActivity settings = settings(2, false);
        settings.binding.mineInfoView.performClick();
        // Runs posted main-thread work so the dialog fragment is in place before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        AbnormalDeviceFragment dialog = (AbnormalDeviceFragment) settings.getSupportFragmentManager()
                .findFragmentByTag(AbnormalDeviceFragment.class.getSimpleName());
        assertTrue(dialog.getDialog().isShowing());

        // With the login check off, the click always reaches the listener.
        boolean[] clicked = new boolean[1];
        // Calls wrap directly with both checks off; status 2 is still stored, and the listener
        // runs anyway.
        LoginClickGuard.wrap(v -> clicked[0] = true, false, false).onClick(settings.binding.mineInfoView);
        assertTrue(clicked[0]);
    }

    private static String tapMyInfo(int status, boolean tourist) {
        SettingsActivity settings = settings(status, tourist);
        settings.binding.mineInfoView.performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        // Null when the click started no activity.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static SettingsActivity settings(int status, boolean tourist) {
        if (status < 0) {
            // A negative status removes the key instead of storing a value.
            SPUtils.getInstance().remove("login_status");
        } else {
            SPUtils.getInstance().put("login_status", status);
        }
        // The tourist flag is written on every call, so an earlier call's value does not carry
        // over.
        SPUtils.getInstance().put("login_isTourist", tourist);
        return Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }
}
