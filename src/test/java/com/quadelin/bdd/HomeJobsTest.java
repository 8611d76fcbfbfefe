/*
 * Robolectric tests of the home screen. The launcher intent leads through WelcomeActivity's
 * agreement dialog to HomeActivity on the walk tab. The four tab rows switch fragments, with only
 * the current one visible, and a tapped row stays disabled for a moment so a second tap is lost.
 * The daily sign reminder goes into the calendar only with permission and the setting, and never
 * twice. Glide uses the app's cache folder and pauses while a list flings. clearPrefs resets the
 * stored preferences before each test.
 */
package com.quadelin.bdd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.share.MaskPaths;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.quadelin.bdd.basic.img.img.RecyclerScrollListener;
import com.quadelin.bdd.login.WelcomeActivity;
import com.quadelin.bdd.mine.MineFragment;
import com.quadelin.bdd.money.view.MakeMoneyFragment;
import com.quadelin.bdd.sports.SportsFragment;
import com.quadelin.bdd.walk.WalkFragment;
import com.quadelin.common.databinding.ViewNavigateBarBinding;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @Before
    public void clearPrefs() {
        // Touches the shared test server first, as the other test classes do.
        TestServer.SERVER.baseUrl();
        // the store outlives a test (blankj keeps it), so each test starts from an empty one
        SPUtils.getInstance().clear();
    }

    /**
     * Advances the paused main looper's clock and runs the work posted within that time.
     */
    private static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS); }

    /** The start: launcher, agreement, home with the walk tab; each tab shows its fragment. */
    @Test
    public void launcherAgreementHomeAndTheFourTabs() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher entry must be WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        agreement.findViewById(R.id.cofirm_tv).performClick();
        // Runs up to a second of posted work, so whatever the confirm posts has started the next
        // activity.
        idle(1000);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // Home is built from the intent that Welcome started, not from a fresh one.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        idle(100);
        assertTrue(home.currentFragment instanceof WalkFragment && home.currentFragment.isVisible());

        int[] rows = {R.id.rl_sports, R.id.rl_make_money, R.id.rl_mine, R.id.rl_walk};
        Class<?>[] shown = {SportsFragment.class, MakeMoneyFragment.class, MineFragment.class, WalkFragment.class};
        for (int i = 0; i < rows.length; i++) {
            home.findViewById(rows[i]).performClick();
            // 600 ms lets the switch finish and the tapped row come back, as the second test shows
            // it does within 600 ms.
            idle(600);
            assertTrue(shown[i].getSimpleName(), shown[i].isInstance(home.currentFragment) && home.currentFragment.isVisible());
            // Each tab fragment is visible exactly when it is the current one, so the previous tab
            // was hidden.
            for (Fragment tab : new Fragment[]{home.walkFragment, home.sportsFragment, home.moneyFragment, home.mineFragment}) {
                assertEquals(tab == home.currentFragment, tab.isVisible());
            }
        }
    }

    /** The bar marks the chosen tab, a second quick tap is not taken, a fragment is added once, sports by code. */
    @Test
    public void tabBarMarksTheTabAndIgnoresASecondQuickTap() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewNavigateBarBinding bar = home.binding.navigateTabBar.mDataBinding;
        int gold = home.getResources().getColor(R.color.gold_FE), white = home.getResources().getColor(R.color.white);

        // performClick reaches the listener directly; afterwards the row is both disabled and
        // unclickable.
        bar.rlMine.performClick();
        assertFalse(bar.rlMine.isEnabled() || bar.rlMine.isClickable());
        // Drawable resource ids and text colours go in one array, so a failure shows all four.
        assertArrayEquals(new int[]{R.mipmap.my_tab_selected, R.mipmap.walk_tab_default, gold, white},
                new int[]{icon(bar.ivMine), icon(bar.ivWalk), bar.tvMine.getCurrentTextColor(), bar.tvWalk.getCurrentTextColor()});
        // The first tap switches to walk and disables that row; the second, straight after, hits a
        // disabled view and is lost.
        tap(bar.rlWalk);
        tap(bar.rlWalk);
        idle(100);
        assertTrue(home.currentFragment instanceof WalkFragment);
        assertFalse(bar.rlWalk.isEnabled());
        // About 100 ms after its click the mine row is still disabled, so this tap is lost and
        // walk stays current.
        tap(bar.rlMine);
        idle(100);
        assertTrue(home.currentFragment instanceof WalkFragment);
        // 700 ms after the first clicks, both rows are enabled and clickable again.
        idle(500);
        assertTrue(bar.rlWalk.isEnabled() && bar.rlMine.isEnabled() && bar.rlMine.isClickable());
        Fragment mine = home.mineFragment;
        tap(bar.rlMine);
        idle(100);
        // The mine fragment made on the first click is reused, not added again.
        assertSame(mine, home.currentFragment);
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment).count());

        // Switching by code marks the sports row and unmarks mine, as a tap would.
        home.selectSportsTab();
        idle(100);
        assertTrue(home.currentFragment instanceof SportsFragment && home.currentFragment.isVisible());
        assertArrayEquals(new int[]{R.mipmap.move_tab_selected, R.mipmap.my_tab_default, gold, white},
                new int[]{icon(bar.ivSports), icon(bar.ivMine), bar.tvSport.getCurrentTextColor(), bar.tvMine.getCurrentTextColor()});
    }

    /** With calendar permission and the reminder setting, opening home puts the daily reminder in the calendar once. */
    @Test
    public void homeAddsTheSignReminderToTheCalendar() {
        ShadowContentResolver calendar = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Without the permission or the setting, nothing is inserted.
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(calendar.getInsertStatements().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        SPUtils.getInstance().put("sign_remind", true);
        // The calendars query returns one row, id 3, which is the calendar the event goes into.
        calendar.setCursor(CalendarContract.Calendars.CONTENT_URI, rowWithId(3));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Two inserts: the daily event, then its reminder.
        assertEquals(2, calendar.getInsertStatements().size());
        ShadowContentResolver.InsertStatement event = calendar.getInsertStatements().get(0);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getUri());
        assertEquals("3 FREQ=DAILY", event.getContentValues().getAsString(CalendarContract.Events.CALENDAR_ID) + " "
                + event.getContentValues().getAsString(CalendarContract.Events.RRULE));
        assertEquals(CalendarContract.Reminders.CONTENT_URI, calendar.getInsertStatements().get(1).getUri());

        // Once the events query finds a row, a third home adds nothing, so the cumulative count
        // stays at 2.
        calendar.setCursor(CalendarContract.Events.CONTENT_URI, rowWithId(7));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, calendar.getInsertStatements().size());
    }

    /** Images: Glide takes the app's module with its disk cache folder, and a list pauses loading only while it flings. */
    @Test
    public void imagesUseTheAppsDiskCacheAndLoadWhenTheListRests() {
        RequestManager images = Glide.with(RuntimeEnvironment.getApplication());
        // Getting a RequestManager initialises Glide, which must have created the glide folder
        // under MaskPaths.maskDir.
        assertTrue(new File(MaskPaths.maskDir + "glide").isDirectory());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        RecyclerScrollListener scroll = new RecyclerScrollListener();
        // SETTLING, the fling, pauses requests, and IDLE resumes them.
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_SETTLING);
        assertTrue(images.isPaused());
        scroll.onScrollStateChanged(list, RecyclerView.SCROLL_STATE_IDLE);
        assertFalse(images.isPaused());
    }

    /**
     * One row with only an _id column, enough for the calendar and event lookups.
     */
    private static RoboCursor rowWithId(long id) {
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(java.util.Collections.singletonList("_id"));
        cursor.setResults(new Object[][]{{id}});
        return cursor;
    }

    /**
     * The resource id that the shown drawable was made from.
     */
    private static int icon(ImageView view) { return shadowOf(view.getDrawable()).getCreatedFromResId(); }

    /** A finger tap: down and up through the touch path, which a disabled view does not turn into a click. */
    private static void tap(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
