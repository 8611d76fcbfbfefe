/*
 * Drives HomeActivity's sports tab end to end under Robolectric against the shared stub SERVER, by
 * tapping views and reading the rows and bindings the fragment shows. Each test opens the tab
 * through openSportsTab, which fills the controller, home and sports fields that the item, button
 * and tapSport helpers then use. Time is steered two ways: serverAtNoon shifts the server's clock
 * and deviceHour shifts the JVM's default time zone. tearDown puts both back, because both outlive
 * a test. Requests answer off the main thread, so checks wait through until, settle or main-looper
 * idling.
 */
package com.quadelin.bdd.sports;

import static com.quadelin.bdd.TestServer.SERVER;
import static com.quadelin.bdd.TestServer.toast;
import static com.quadelin.bdd.TestServer.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.event.MessageEvent;
import app.ui.dialog.StrategyDialog;

import com.blankj.utilcode.util.SPUtils;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment;
import com.quadelin.bdd.basic.gold.SportGiftedCoinFragment;

import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The sports tab in HomeActivity against the stub server: load, start a sport, collect its coins, the strategy. */
@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {

    /**
     * Captured when the test instance is built, before deviceHour changes the default, so tearDown
     * can restore it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private SportsFragment sports;

    /** A fresh install: blankj's preferences object outlives the test's application, with the last login in it. */
    @Before
    public void setUp() {
        // clear(true) commits at once instead of applying later, so the activity built next cannot
        // read a login left by an earlier test.
        SPUtils.getInstance().clear(true);
    }

    /** Ends the activity: its fragments leave EventBus, which outlives the test. */
    @After
    public void tearDown() {
        // Still null when a test fails before openSportsTab runs.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // SERVER is static and shared, so a shifted or throwing clock would otherwise carry into
        // later tests.
        SERVER.setClock(Clock.systemDefaultZone());
        TimeZone.setDefault(zone);
    }

    /** The device clock shows hour:30 now (the tab reads the hour with Calendar, in the default zone). */
    private static void deviceHour(int hour) {
        ZonedDateTime utc = ZonedDateTime.now(ZoneOffset.UTC);
        // Minutes to add to UTC to reach hour:30, folded into -719..720 so the zone offset stays
        // within half a day either way; for hour 5 at 10:15 UTC, 330 - 615 = -285, floorMod gives
        // 1155, which is over 720, so minutes is -285.
        int offset = Math.floorMod(hour * 60 + 30 - utc.getHour() * 60 - utc.getMinute(), 1440);
        int minutes = offset > 720 ? offset - 1440 : offset;
        // Builds a custom GMT±hh:mm ID from the sign of minutes and the hours and minutes of its
        // absolute value, so -285 gives GMT-04:45, and 10:15 UTC reads 5:30 on the device.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60)));
    }

    /** The server's clock at today's 12:mm (UTC), so that no sport runs into the next day. */
    private static void serverAtNoon(int minutes) {
        ZonedDateTime now = ZonedDateTime.now(ZoneOffset.UTC);
        // Clock.offset keeps ticking from the shifted start: at 08:00 UTC with minutes 31 the
        // duration is 4h31m, so the server reads 12:31 and then advances in real time.
        SERVER.setClock(Clock.offset(Clock.systemUTC(), Duration.between(now, now.toLocalDate().atTime(12, minutes).atZone(ZoneOffset.UTC))));
    }

    private void openSportsTab() {
        // setup() runs create, start, resume and visible, so the home screen is live before its
        // tab is clicked.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        home.findViewById(R.id.rl_sports).performClick();
        // Runs the tab switch queued on the main looper before the fragment field is read.
        shadowOf(Looper.getMainLooper()).idle();
        sports = (SportsFragment) home.sportsFragment;
        // The stub server lists five sports, so five adapter items means the load has answered.
        until(() -> sports.binding.sportsListView.getAdapter().getItemCount() == 5);
    }

    private View item(int position) {
        // Scrolling and idling lay the row out; findViewByPosition returns null for a row that is
        // not attached.
        sports.binding.sportsListView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return sports.binding.sportsListView.getLayoutManager().findViewByPosition(position);
    }

    private String button(int position) {
        return text(item(position), R.id.sport_button);
    }

    private void tapSport(int position) {
        item(position).findViewById(R.id.sport_button).performClick();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int resId(android.graphics.drawable.Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    /**
     * Filters the activity's fragments by class, so dialogs shown as fragments can be counted and
     * read in the order the manager holds them.
     */
    private <T extends Fragment> List<T> shown(Class<T> type) {
        return home.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }

    /** Runs the main looper for a while in short steps, letting requests answer. */
    private static void settle() {
        // Thirty rounds of 20 ms looper time and 10 ms real sleep, about 600 ms and 300 ms in all;
        // the sleep lets work off the main thread answer, and the idling runs what it posts back.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of cutting the wait short without notice.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    public void loadsOnResumeOnEventAndOnUnhideAndShowsFailures() {
        openSportsTab();
        // Logged out: today's sports as the server lists them, no coins, no calories, the still player.
        View first = item(0);
        assertEquals("乒乓球|50金币|运动30分钟|消耗120热量|去完成", String.join("|", text(first, R.id.sport_title),
                text(first, R.id.sport_golds), text(first, R.id.sport_duration), text(first, R.id.sport_calories), button(0)));
        assertEquals(R.mipmap.ping_pong, resId(((android.widget.ImageView) first.findViewById(R.id.sport_thumb)).getDrawable()));
        assertEquals(R.drawable.shape_start_sport, resId(first.findViewById(R.id.sport_button).getBackground()));
        assertEquals("健身操", text(item(4), R.id.sport_title));
        assertEquals(View.GONE, sports.binding.goldCoin1.getVisibility());
        assertEquals("0", sports.binding.sportTotalCalories.getText().toString());
        // With no calories the bar sits at 266; the collect test sees 386 after 120 calories, so
        // the bar moves by the calories.
        assertEquals(266, sports.binding.sportCaloriesPgBar.getProgress());
        assertEquals(View.VISIBLE, sports.binding.sportPlayerImg.getVisibility());
        assertEquals(View.GONE, sports.binding.sportAnimView.getVisibility());
        assertTrue(shown(SportGiftedCoinFragment.class).isEmpty());

        // Logged in, the event reloads: a new user's first load brings the gift.
        TestServer.loginAsTourist();
        // Event code 10003 is the one the tab reloads on, posted after login so that the next load
        // is a logged-in one.
        EventBus.getDefault().post(new MessageEvent(10003, null));
        until(() -> !shown(SportGiftedCoinFragment.class).isEmpty());
        // One more idle so the gift fragment's view exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("恭喜获得100金币", text(shown(SportGiftedCoinFragment.class).get(0).requireView(), R.id.gifted_coins));

        // Hidden, the event loads nothing; shown again, the tab loads and shows the failure.
        SERVER.setClock(new Clock() {
            @Override
            public ZoneId getZone() {
                return ZoneId.systemDefault();
            }

            @Override
            public Clock withZone(ZoneId zone) {
                return this;
            }

            @Override
            public Instant instant() {
                throw new IllegalStateException("server down");
            }
        });
        // Toast count before the failure, so the checks below count only new toasts.
        int toasts = ShadowToast.shownToastCount();
        // Switching to the walk tab hides the sports fragment; the event posted while hidden must
        // add no toast, even after settle.
        home.findViewById(R.id.rl_walk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().post(new MessageEvent(10003, null));
        settle();
        assertEquals(toast(), toasts, ShadowToast.shownToastCount());
        home.findViewById(R.id.rl_sports).performClick();
        // Showing the tab again loads it, and exactly one new toast, the failure, is expected.
        until(() -> ShadowToast.shownToastCount() == toasts + 1);
        // Settling again proves that no second toast follows the first.
        settle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("网络错误", toast());
    }

    @Test
    public void startsASportOnlyLoggedInInTheDayAndOneAtATime() {
        // Server at 12:00 UTC, so a 30-minute sport ends on the same day.
        serverAtNoon(0);
        openSportsTab();
        tapSport(0);
        // Logged out, the tap opens the login screen instead of starting the sport.
        assertEquals(LoginMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TestServer.loginAsTourist();
        // Hours 23 and 4 are both outside the 5:00 to 23:00 window the toasts state; 23 gets the
        // text for tomorrow, 4 the one without it.
        deviceHour(23);
        tapSport(0);
        assertEquals("请明天5:00 ~ 23:00来运动哦~", toast());
        deviceHour(4);
        tapSport(0);
        assertEquals("请5:00 ~ 23:00来运动哦~", toast());
        // Hour 5 is the first allowed hour; the button turns to the running text once the start
        // request answers.
        deviceHour(5);
        tapSport(0);
        until(() -> "进行中".equals(button(0)));
        assertEquals(R.drawable.shape_running_sport, resId(item(0).findViewById(R.id.sport_button).getBackground()));
        assertEquals(View.VISIBLE, sports.binding.sportAnimView.getVisibility());
        assertEquals(View.GONE, sports.binding.sportPlayerImg.getVisibility());
        assertEquals("50\n乒乓球", text(sports.binding.goldCoin1, R.id.gold_coin));
        // The countdown starts just under 30 minutes, the sport's duration.
        assertTrue(text(sports.binding.goldCoin1, R.id.coin_time_counter).startsWith("29:"));

        // Back inside the window, so the next two toasts come from the running sport: tapping it
        // asks to finish first, tapping another refuses a second sport.
        deviceHour(22);
        tapSport(0);
        assertEquals("运动完成才可领取金币哦~", toast());
        tapSport(1);
        assertEquals("当前的运动还没有结束呢~", toast());
        // After settling, the second sport has still not started.
        settle();
        assertEquals("去完成", button(1));

        // Half an hour later the sport is done (the tab reloads on resume) and can't start again.
        serverAtNoon(31);
        controller.pause().resume();
        until(() -> "已完成".equals(button(0)));
        tapSport(0);
        assertEquals("此活动今天已经参加过了", toast());
    }

    @Test
    public void collectsSportCoinsWhenReadyThroughAVideoWhenNeeded() {
        serverAtNoon(0);
        TestServer.loginAsTourist();
        deviceHour(12);
        openSportsTab();
        // The tab's view made anew (detach, attach) lists the sports and shows the coins as before.
        home.getSupportFragmentManager().beginTransaction().detach(sports).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(sports).commitNow();
        until(() -> sports.binding.sportsListView.getAdapter().getItemCount() == 5);
        tapSport(0);
        until(() -> sports.binding.goldCoin1.getVisibility() == View.VISIBLE);
        View coin = sports.binding.goldCoin1.findViewById(R.id.gold_coin);
        // Tapped before the sport ends, the coin only toasts.
        coin.performClick();
        assertEquals("当前的运动还没有结束呢~", toast());

        // The countdown's end reloads the tab: the sport's coin is ready, its calories bring a calorie coin.
        serverAtNoon(31);
        // Together with the server moved past the end, running the looper for 30 minutes lets the
        // countdown finish and reload the tab.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.MINUTES);
        until(() -> "已完成".equals(button(0)));
        assertEquals(View.INVISIBLE, sports.binding.goldCoin1.findViewById(R.id.coin_time_counter).getVisibility());
        assertEquals("20\n100热量", text(sports.binding.goldCoin2, R.id.gold_coin));
        assertEquals("120", sports.binding.sportTotalCalories.getText().toString());
        // 120 calories added to the empty day's 266 give 386.
        assertEquals(386, sports.binding.sportCaloriesPgBar.getProgress());
        assertEquals(View.VISIBLE, sports.binding.sportPlayerImg.getVisibility());
        assertEquals(R.mipmap.player_energy_yes, resId(sports.binding.sportPlayerImg.getDrawable()));

        // coin still refers to the view found in goldCoin1 before the reload; tapping it collects
        // the 50-coin sport reward and hides goldCoin1.
        coin.performClick();
        until(() -> shown(CoinCollectionResultFragment.class).size() == 1);
        assertEquals(View.GONE, sports.binding.goldCoin1.getVisibility());
        assertEquals(50, shown(CoinCollectionResultFragment.class).get(0).getResult().getCoins());
        // The calorie coin needs a video: it is collected when the verified video closes.
        sports.binding.goldCoin2.findViewById(R.id.gold_coin).performClick();
        until(() -> shown(CoinCollectionResultFragment.class).size() == 2);
        assertEquals(20, shown(CoinCollectionResultFragment.class).get(1).getResult().getCoins());
        // The total is the 100-coin new-user gift from the first logged-in load, plus the 50 and
        // 20 collected here.
        assertEquals(100 + 50 + 20, shown(CoinCollectionResultFragment.class).get(1).getResult().getTotalCoins());
    }

    @Test
    public void strategyIconOpensTheStrategy() {
        openSportsTab();
        sports.binding.strategyIv.performClick();
        // The strategy icon shows StrategyDialog at once, with no request to wait for.
        assertTrue(ShadowDialog.getLatestDialog() instanceof StrategyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
