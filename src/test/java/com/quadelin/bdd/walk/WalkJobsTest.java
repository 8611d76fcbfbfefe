/*
 * Exercises the walk tab of HomeActivity against the stub SERVER, with a step-counter sensor added
 * to Robolectric's SensorManager so that tests feed cumulative counts through count. Most tests
 * start from walk4000, which logs in as a tourist, opens the screen, sets a baseline and reaches
 * 4000 steps through a pull to refresh. Dialogs are found in the fragment manager by tag and read
 * through their window's decor view. Requests answer asynchronously, so checks wait with until.
 * openHome replaces the controller and home fields, so later helpers act on the newest screen.
 */
package com.quadelin.bdd.walk;

import static com.quadelin.bdd.TestServer.SERVER;
import static com.quadelin.bdd.TestServer.toast;
import static com.quadelin.bdd.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.modules.main.util.AppVersionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.bdd.walk.widgets.Dashboard;
import com.quadelin.bdd.walk.widgets.EnergyView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** The walk tab's jobs, run from HomeActivity against the stub server with the step counter of the phone. */
@RunWith(RobolectricTestRunner.class)
public class WalkJobsTest {
    /**
     * Shadow of the application's SensorManager; count sends events through it to whatever
     * listeners the tab registered.
     */
    private ShadowSensorManager sensors;
    private Sensor counter;
    private HomeActivity home;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() {
        assertNotNull(SERVER);
        // Cleared so that each test starts without a stored login, baseline or step day.
        SPUtils.getInstance().clear();
        SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        sensors = shadowOf(manager);
        // A fresh counter sensor for each test; one test removes it to show the tab without one.
        counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
    }

    private HomeActivity openHome() {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        return home;
    }

    private void count(long total) {
        // The value is the counter's running total, not a step delta; the tab turns totals into
        // today's steps.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(counter).setValues(new float[]{total}).build());
    }

    private void pullToRefresh() throws Exception {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // directly starts the refresh without a drag gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_refresh_layout))).onRefresh();
    }

    private String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private <T extends Fragment> T shown(String tag) {
        // Unchecked cast to whatever type the caller assigns it to; null when no fragment has the
        // tag.
        return (T) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private View confirmDialog() {
        // Waits until the confirm dialog fragment exists and has made its Dialog, then returns the
        // window's root view for lookups.
        until(() -> shown("") != null && ((DialogFragment) shown("")).getDialog() != null);
        return ((DialogFragment) shown("")).getDialog().getWindow().getDecorView();
    }

    /** Logged in, walked 4000 steps today (the counter read 1000 when the tab opened). */
    private void walk4000() throws Exception {
        TestServer.loginAsTourist();
        openHome();
        // The first reading, 1000, is taken as the day's baseline, so the tab shows 0 once the
        // bubbles appear.
        count(1000);
        until(() -> text(R.id.steps_view).equals("0") && home.findViewById(R.id.energy_view1).findViewById(R.id.energy_view).isShown());
        // A total of 5000 against the 1000 baseline is 4000 steps once the refresh syncs it.
        count(5000);
        pullToRefresh();
        until(() -> text(R.id.steps_view).equals("4000"));
    }

    @Test
    public void stepsFromTheCounterAreSyncedAndShown() throws Exception {
        walk4000();
        assertEquals("走到1000步可领10金币", text(R.id.next_ladder_info));
        // At 4000 steps the card shows 2.80 km, 40 minutes and 160 kcal, that is 0.7 m, 0.01
        // minutes and 0.04 kcal per step.
        assertEquals("2.80", text(R.id.mileage_view));
        assertEquals("0", text(R.id.walking_hours_view));
        assertEquals("40", text(R.id.walking_minutes_view));
        assertEquals("160", text(R.id.calories_view));
        Dashboard dashboard = home.findViewById(R.id.dashboard);
        assertEquals(4000, dashboard.getSteps());
        assertEquals(4, dashboard.getRewardList().size());
        // The dashboard holds four ladder rewards, and 4000 steps have passed the 1000 and 3000
        // rungs, so the stage is 2.
        assertEquals(2, dashboard.getCurrentStage());
        // The card rounds as the server does: 4013 steps are 160.52 kcal.
        count(5013);
        pullToRefresh();
        until(() -> text(R.id.steps_view).equals("4013"));
        // 4013 steps give 2.8091 km, shown as 2.81, and 160.52 kcal, shown as 161.
        assertEquals("2.81", text(R.id.mileage_view));
        assertEquals("161", text(R.id.calories_view));
    }

    @Test
    public void theDaysStepsCountFromItsStoredBaselineAndAfreshAfterARestart() throws Exception {
        TestServer.loginAsTourist();
        // Today's day and a baseline of 1000 recreate the state an earlier run left, so a counter
        // at 1800 gives 800.
        SPUtils.getInstance().put("step_day", new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        SPUtils.getInstance().put("step_baseline", 1000L);
        openHome();
        count(1800);
        until(() -> text(R.id.steps_view).equals("800"));
        // The phone restarted: its counter begins at 0 again.
        count(300);
        // The expected 1000 is 1300 minus the 300 read after the drop, so the day counts afresh
        // from the restart and the 800 from before is not added.
        count(1300);
        pullToRefresh();
        until(() -> text(R.id.steps_view).equals("1000"));
        // Without a step counter the tab syncs what it has when it opens.
        sensors.removeSensor(counter);
        openHome();
        until(() -> text(R.id.steps_view).equals("1000"));
    }

    @Test
    public void aRefusedStepPermissionMakesNoAccountAndOpensTheSettings() {
        openHome();
        // Without a stored login the tab first asks for the activity-recognition permission
        // through this dialog.
        until(() -> shown("PermissionAlertDialogFragment") != null && ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog() != null);
        ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog().findViewById(R.id.permission_authenticate).performClick();
        // Robolectric records the request but answers nothing, so the denial is delivered by
        // calling the callback with that request's code.
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denial opens the app's system settings page, started through the application, and
        // leaves the user logged out.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(AppVersionUtils.isLoggedIn());
    }

    @Test
    public void ladderCoinsAreCollectedWhenCollectible() throws Exception {
        walk4000();
        View button = home.findViewById(R.id.collection_ladder_coin_btn);
        // 4000 steps are past the 1000 rung, so the button is enabled.
        assertTrue(button.isEnabled());
        button.performClick();
        // Each collection moves the hint to the next rung: 1000 for 10 coins, 3000 for 20, 6000
        // for 30, 10000 for 50, then a message that all are collected.
        until(() -> text(R.id.next_ladder_info).equals("走到3000步可领20金币"));
        DialogFragment result = shown("CoinCollectionResultFragment");
        assertEquals("恭喜获得10金币", text(result.getDialog().getWindow().getDecorView(), R.id.coin_received));
        button.performClick();
        until(() -> text(R.id.next_ladder_info).equals("走到6000步可领30金币"));
        // 4000 steps are short of 6000, so the button stays off until count(11000) makes 10000
        // steps from the 1000 baseline.
        assertFalse(button.isEnabled());
        count(11000);
        pullToRefresh();
        until(button::isEnabled);
        button.performClick();
        until(() -> text(R.id.next_ladder_info).equals("走到10000步可领50金币"));
        button.performClick();
        until(() -> text(R.id.next_ladder_info).equals("今日阶梯金币已全部领取"));
        assertFalse(button.isEnabled());
    }

    @Test
    public void energyBubblesCountDownAndCollect() throws Exception {
        walk4000();
        EnergyView timed = home.findViewById(R.id.energy_view1);
        EnergyView steps = home.findViewById(R.id.fixed_steps_view);
        // The timed bubble is worth 20, the third shows a question mark, and the fixed bubble
        // carries the day's 4000 steps.
        assertEquals("20", timed.getDataBinding().labelText.getText().toString());
        assertEquals("?", ((EnergyView) home.findViewById(R.id.energy_view3)).getDataBinding().labelText.getText().toString());
        assertEquals("4000", steps.getDataBinding().labelText.getText().toString());
        // The ready bubble carries an animation.
        assertNotNull(timed.getAnimation());
        // Ready: collected, result dialog, the tab refreshes and the bubble counts down to its next round.
        timed.getDataBinding().getRoot().performClick();
        until(() -> timed.getDataBinding().coinTimeCounter.isShown());
        // The next round starts at ten minutes; the pattern allows a few seconds to pass before
        // the read.
        assertTrue(timed.getDataBinding().coinTimeCounter.getText().toString().matches("10:00|09:5\\d"));
        DialogFragment result = shown("CoinCollectionResultFragment");
        assertEquals("恭喜获得20金币", text(result.getDialog().getWindow().getDecorView(), R.id.coin_received));
        timed.getDataBinding().getRoot().performClick();
        // Tapped during the countdown, the bubble only toasts.
        until(() -> "还没到时间哦~".equals(toast()));
        // Fixed steps under the video threshold: collected at once, shown in STEP mode.
        steps.getDataBinding().getRoot().performClick();
        // Waits for a new result dialog, not the one from the timed bubble, and for the steps
        // bubble to hide.
        until(() -> shown("CoinCollectionResultFragment") != result && !steps.getDataBinding().getRoot().isShown());
        View stepResult = ((DialogFragment) shown("CoinCollectionResultFragment")).getDialog().getWindow().getDecorView();
        assertEquals("已兑换4000步", text(stepResult, R.id.steps_redeemed));
        assertEquals("恭喜获得400金币", text(stepResult, R.id.coin_received));
        // Over the threshold: confirm, watch the video, then collected.
        count(6000);
        pullToRefresh();
        until(() -> steps.getDataBinding().getRoot().isShown());
        steps.getDataBinding().getRoot().performClick();
        View confirm = confirmDialog();
        assertEquals("当天累计兑换超过3000步", text(confirm, R.id.threshold_steps));
        // Giving up closes the prompt and leaves the bubble there to tap again.
        confirm.findViewById(R.id.give_up_redeem).performClick();
        until(() -> shown("") == null);
        assertTrue(steps.getDataBinding().getRoot().isShown());
        steps.getDataBinding().getRoot().performClick();
        // Choosing the video path ends in a result for the 1000 steps.
        confirmDialog().findViewById(R.id.redeem_after_video).performClick();
        until(() -> {
            DialogFragment last = shown("CoinCollectionResultFragment");
            return last.getDialog() != null && text(last.getDialog().getWindow().getDecorView(), R.id.steps_redeemed).equals("已兑换1000步");
        });
        // Logged out: the tap opens the login screen.
        SPUtils.getInstance().remove("login_status");
        ((EnergyView) home.findViewById(R.id.energy_view2)).getDataBinding().getRoot().performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartAsksForTheStepPermissionThenMakesATouristWithTheNewUserCoin() {
        openHome();
        DialogFragment ask = shown("PermissionAlertDialogFragment");
        until(() -> ask.getDialog() != null && ask.getDialog().isShowing());
        // The permission dialog cannot be cancelled by back or outside taps.
        assertFalse(ask.isCancelable());
        // Recreated (a rotation), the screen asks again with a dialog that works.
        home = controller.recreate().get();
        until(() -> shown("PermissionAlertDialogFragment") != null && ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog() != null);
        ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog().findViewById(R.id.permission_authenticate).performClick();
        assertEquals(Manifest.permission.ACTIVITY_RECOGNITION, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        // Granted in the shadow application as well, so later checks of the permission find it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, new int[]{PackageManager.PERMISSION_GRANTED});
        // Granting creates the tourist account and shows the 500-coin new-user gift, and
        // login_status 0 with login_isTourist true is stored.
        until(() -> shown("NewBeeGiftedCoinFragment") != null && ((DialogFragment) shown("NewBeeGiftedCoinFragment")).getDialog() != null);
        DialogFragment gift = shown("NewBeeGiftedCoinFragment");
        assertEquals("500", text(gift.getDialog().getWindow().getDecorView(), R.id.new_bee_coins));
        assertEquals(0, SPUtils.getInstance().getInt("login_status", -1));
        assertTrue(SPUtils.getInstance().getBoolean("login_isTourist"));
        until(() -> home.findViewById(R.id.energy_view1).findViewById(R.id.energy_view).isShown());
        // The next start has a stored login: no permission dialog, no second new-user coin.
        openHome();
        count(1000);
        until(() -> home.findViewById(R.id.energy_view1).findViewById(R.id.energy_view).isShown());
        assertNull(shown("PermissionAlertDialogFragment"));
        // Without the stored status the device gets its tourist account back, but no second new-user coin.
        SPUtils.getInstance().remove("login_status");
        openHome();
        until(() -> shown("PermissionAlertDialogFragment") != null && ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog() != null);
        ((DialogFragment) shown("PermissionAlertDialogFragment")).getDialog().findViewById(R.id.permission_authenticate).performClick();
        until(() -> home.findViewById(R.id.energy_view1).findViewById(R.id.energy_view).isShown());
        // Half a second of real time gives a late gift dialog the chance to appear before the
        // check that none did.
        long settled = System.currentTimeMillis() + 500;
        until(() -> System.currentTimeMillis() > settled);
        assertTrue(AppVersionUtils.isLoggedIn());
        assertNull(shown("NewBeeGiftedCoinFragment"));
    }

    @Test
    public void updateCheckOffersTheNewVersion() {
        TestServer.loginAsTourist();
        openHome();
        count(1000);
        until(() -> home.findViewById(R.id.energy_view1).findViewById(R.id.energy_view).isShown());
        // While the server's version is 1.0.0, no dialog appears.
        assertNull(ShadowDialog.getLatestDialog());
        // With version 1.2.0 the check on the new screen shows the update dialog, and for this
        // release its cancel button is visible.
        SERVER.setLatestVersion("1.2.0", false);
        try {
            openHome();
            until(() -> ShadowDialog.getLatestDialog() != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("v1.2.0", text(update.getWindow().getDecorView(), R.id.tv_version_code));
            assertTrue(update.findViewById(R.id.btn_cancel).isShown());
        } finally {
            // Restores 1.0.0 on the shared server even when an assertion fails.
            SERVER.setLatestVersion("1.0.0", false);
        }
    }

    @Test
    public void aFlaggedDeviceIsBlockedOnEveryTab() {
        LoginDataBean user = TestServer.loginAsTourist();
        // Marking the device and then logging in again makes the server answer status 2, which the
        // app stores.
        SERVER.markAbnormalDevice(user.getDeviceId());
        TestServer.loginAsTourist();
        assertEquals(2, SPUtils.getInstance().getInt("login_status", -1));
        openHome();
        // An array so that the lambda below can store each new dialog it finds.
        DialogFragment[] blocked = {shown("AbnormalDeviceFragment")};
        assertNotNull(blocked[0]);
        assertFalse(blocked[0].isCancelable());
        for (int tab : new int[]{R.id.rl_sports, R.id.rl_make_money, R.id.rl_mine}) {
            DialogFragment before = blocked[0];
            // After the old dialog is dismissed, each tab click must bring a new blocking dialog
            // instance.
            before.dismiss();
            home.findViewById(tab).performClick();
            until(() -> (blocked[0] = shown("AbnormalDeviceFragment")) != null && blocked[0] != before);
        }
    }

    @Test
    public void theCoinResultIsShownAgainAfterARotation() throws Exception {
        walk4000();
        home.findViewById(R.id.collection_ladder_coin_btn).performClick();
        until(() -> text(R.id.next_ladder_info).equals("走到3000步可领20金币"));
        // After recreate the fragment manager restores the result dialog with the same coins.
        home = controller.recreate().get();
        DialogFragment result = shown("CoinCollectionResultFragment");
        assertEquals("恭喜获得10金币", text(result.getDialog().getWindow().getDecorView(), R.id.coin_received));
    }
}
