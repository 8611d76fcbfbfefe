/*
 * Tests the mine tab and the screens it opens against the stub API server: settings, about, my
 * info, body data, step history and the update download. Each test starts logged out with emptied
 * preferences, storage permissions granted, external-storage stats registered and FileProvider's
 * root cache cleared. After each test the server's latest version goes back to 1.0.0, not forced.
 * The static helpers send requests through the app's own repositories and wait on the main looper
 * with TestServer.until. Server state such as accounts, steps and body data is thus set up the way
 * the app sets it before a screen is opened and checked.
 */
package com.quadelin.bdd.mine;

import static org.junit.Assert.*;
import static com.quadelin.bdd.TestServer.toast;
import static com.quadelin.bdd.TestServer.until;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import apiserver.ApiServer;
import app.coin.data.CoinRepository;
import app.login.repo.LoginRepository;
import app.mine.account.AccountRepository;
import app.modules.main.util.AppVersionUtils;
import app.money.api.GoldApi;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;
import app.update.ThemedDialog;
import app.update.UpdateManager;
import app.walk.main.basic.picker.WheelPickerView;
import app.util.AppHelper;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.github.mikephil.charting.data.Entry;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.databinding.ActivityMyInfoCenterBindingImpl;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.quadelin.bdd.login.WechatLoginActivity;
import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.bdd.mine.api.bean.BodyDataBean;
import com.quadelin.bdd.mine.api.bean.UpdateBean;
import com.quadelin.bdd.money.bean.TaskInfo;
import com.quadelin.bdd.utils.CustomMarkerView;
import com.quadelin.bdd.utils.browser.BaseBrowserActivity;
import com.quadelin.bdd.wxapi.WXEntryActivity;
import com.quadelin.network_api.errorhandler.ExceptionHandle;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import io.reactivex.Observer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

/** The mine tab and the screens it opens, run against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Initialising this field loads TestServer, so the server is running and the base-url property
     * is set before any app client is built.
     */
    private static final ApiServer SERVER = TestServer.SERVER;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void loggedOutWithRoomForAnUpdate() throws Exception {
        SPUtils.getInstance().clear();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers 1000 blocks in all, 1000 free and 1000 available for the external storage
        // directory, so free-space queries on it return these counts.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 1000, 1000);
        // FileProvider keeps its roots for the process; each test here has new folders.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // sCache is private and static, so it is opened by reflection and emptied in place.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void noNewVersion() {
        // Tests that raise the version set it back here, so a later test's check finds no update.
        SERVER.setLatestVersion("1.0.0", false);
    }

    /** Sends a request through the app's client; the answer's data, else the response, or the failure. */
    static Object answer(Consumer<BaseObserver<BaseResponse<Object>>> send) {
        // A one-element array lets the anonymous observer store the result that the waiting lambda
        // reads.
        Object[] out = new Object[1];
        send.accept(new BaseObserver<BaseResponse<Object>>(null) {
            @Override
            public void onNext(BaseResponse<Object> response) {
                // A reply without data is returned whole, so out becomes non-null and the wait
                // ends for every reply.
                out[0] = response.data != null ? response.data : response;
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                out[0] = e;
            }
        });
        // Runs the main looper until a reply or failure arrives; TestServer.until fails the test
        // after ten seconds.
        until(() -> out[0] != null);
        return out[0];
    }

    @SuppressWarnings("unchecked")
    static <T> T await(Consumer<BaseObserver<BaseResponse<Object>>> send) {
        Object out = answer(send);
        // A failure's text becomes the assertion message.
        assertFalse(String.valueOf(out), out instanceof ExceptionHandle.ResponseThrowable);
        // The unchecked cast means the caller's T must match the data the request returns, or a
        // ClassCastException comes where the value is used.
        return (T) out;
    }

    /** A phone user (no tourist) logged in through the app's LoginRepository, saved as the app saves it. */
    static LoginDataBean loginByPhone(String phone) {
        LoginRepository repository = LoginRepository.getInstance();
        // The code is sent first, so the server has one for this phone that lastSmsCode hands to
        // the login call.
        await(o -> repository.sendSmsCode(phone, o));
        return saved(await(o -> repository.loginByPhone(phone, SERVER.lastSmsCode(phone), false, o)));
    }

    static LoginDataBean saved(LoginDataBean user) {
        // The same call TestServer.loginAsTourist makes, so screens read the session as after a
        // login in the app.
        AppVersionUtils.saveLoginInfo(user.getStatus(), user.getToken(), user.getTourist(), user.getUserId(), user.getDeviceId());
        return user;
    }

    static void steps(int steps, long time) {
        CoinRepository coins = CoinRepository.Factory.getInstance();
        // time is in epoch milliseconds; the history test passes a time one day back to put steps
        // on an earlier day.
        await(o -> coins.request(coins.getApi().syncSteps(steps, time), o));
    }

    static <A extends Activity> A open(Class<A> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    static void idle() {
        // 100 ms of looper time lets work posted by a tap run before the result is read.
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    static Intent clicked(Activity activity, View view) {
        view.performClick();
        idle();
        // Removes the next started intent and returns it; null when the tap started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    static Class<?> opened(Activity activity, View view) throws Exception {
        // A tap that started nothing makes this throw NullPointerException, failing the test
        // there.
        return Class.forName(clicked(activity, view).getComponent().getClassName());
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The value shown in a row: the text beside its label. */
    static String row(View row) {
        // The value view is taken as the row's second child, after the label.
        return text(((ViewGroup) row).getChildAt(1));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    static void reopenMineTab(HomeActivity home) {
        // Leaving for the walk tab and coming back is how these tests make the mine tab read the
        // stored session again.
        home.findViewById(R.id.rl_walk).performClick();
        idle();
        home.findViewById(R.id.rl_mine).performClick();
        idle();
    }

    @Test
    public void mineTabShowsTheAccountAndOpensItsPages() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        home.findViewById(R.id.rl_mine).performClick();
        idle();
        MineFragment mine = (MineFragment) home.mineFragment;
        // The coin row's first child holds the coin count.
        TextView coinCount = (TextView) mine.binding.coinView.getChildAt(0);
        // Logged out: login texts, every row opens login; the banner slot takes the stand-in's ad.
        assertEquals("立即登录 0 0.00元", text(mine.binding.infoText) + " " + text(coinCount) + " " + text(mine.binding.coinText));
        assertEquals(View.GONE, mine.binding.canText.getVisibility());
        for (View row : new View[]{mine.binding.mineInfoView, mine.binding.bodyDataView, mine.binding.historicStepsView,
                mine.binding.coinView, mine.binding.valuationView}) {
            // While logged out, every row but settings opens login.
            assertEquals(LoginMainActivity.class, opened(home, row));
        }
        assertEquals(SettingsActivity.class, opened(home, mine.binding.settingView));
        // The banner slot fills later, with exactly one view.
        until(() -> mine.binding.adView.getChildCount() == 1);

        // A tourist: the profile still opens login, the other rows their pages.
        TestServer.loginAsTourist();
        // The tab is reopened so it reads the tourist session just saved.
        reopenMineTab(home);
        until(() -> text(mine.binding.infoText).startsWith("游客"));
        assertEquals(LoginMainActivity.class, opened(home, mine.binding.mineInfoView));
        assertEquals(BodyDataActivity.class, opened(home, mine.binding.bodyDataView));

        // A WeChat login posts its event: the tab loads the account it made of the tourist.
        WXEntryActivity entry = open(WXEntryActivity.class);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "mine-code";
        // onResp is called directly, without building an intent as LoginJobsTest does.
        entry.onResp(resp);
        until(() -> text(mine.binding.infoText).startsWith("微信用户"));
        assertEquals(View.GONE, mine.binding.canText.getVisibility());
        // The tag is set on the view an image load was started into, so its presence shows the
        // avatar was requested.
        assertNotNull(mine.binding.avatar.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));

        // 3000 coins (30000 steps) make the balance withdrawable: coins, value and the wobbling hint.
        steps(30000, System.currentTimeMillis());
        CoinRepository coins = CoinRepository.Factory.getInstance();
        // The steps are synced and then collected, both through the coin repository, before the
        // tab is reopened.
        await(o -> coins.request(coins.getApi().collectFixedSteps(30000), o));
        reopenMineTab(home);
        until(() -> mine.binding.canText.getVisibility() == View.VISIBLE);
        // Worked: 30000 steps give 3000 coins, shown as 0.30, which is 10000 coins to one unit of
        // money.
        assertEquals("3000 0.30元", text(coinCount) + " " + text(mine.binding.coinText));
        // Robolectric plays an endless animation twice only; the wobble asked for endless repeats.
        assertEquals(ValueAnimator.INFINITE, shadowOf(mine.animator).getActualRepeatCount());
        assertEquals(MyInfoCenterActivity.class, opened(home, mine.binding.mineInfoView));
        assertEquals(HistoricStepsActivity.class, opened(home, mine.binding.historicStepsView));
        // Both taps are read in order, so coinPage holds the first started intent and drawPage the
        // second.
        Intent coinPage = clicked(home, mine.binding.coinView), drawPage = clicked(home, mine.binding.valuationView);
        assertEquals(BaseBrowserActivity.class.getName(), drawPage.getComponent().getClassName());
        assertEquals("https://walk.stepapp.example/#/ https://walk.stepapp.example/#/draw?flag=true",
                coinPage.getStringExtra("url") + " " + drawPage.getStringExtra("url"));

        // Settings' logout: the tab shows the logged-out values and hides the hint.
        SettingsActivity settings = open(SettingsActivity.class);
        // Logout finishes settings once its request completes.
        settings.binding.logOutView.performClick();
        until(settings::isFinishing);
        reopenMineTab(home);
        assertEquals("立即登录 0.00元", text(mine.binding.infoText) + " " + text(mine.binding.coinText));
        assertEquals(View.GONE, mine.binding.canText.getVisibility());
        // The tab's view made anew (detach, attach) shows the account again.
        home.getSupportFragmentManager().beginTransaction().detach(mine).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(mine).commitNow();
        idle();
        assertEquals("立即登录 0.00元", text(mine.binding.infoText) + " " + text(mine.binding.coinText));
    }

    @Test
    public void settingsGuardMyInfoClearTheCacheSetTheReminderAndLogOut() throws Exception {
        // 2048 zero bytes in the cache directory, which settings shows as 2.00KB.
        File cached = new File(app.getCacheDir(), "page.bin");
        Files.write(cached.toPath(), new byte[2048]);
        TestServer.loginAsTourist();
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("v1.0.0", text(settings.binding.versionText));
        assertEquals("2.00KB", text(settings.binding.cacheSizeText));
        // A tourist: my info asks for a login, logout does nothing.
        assertEquals(LoginMainActivity.class, opened(settings, settings.binding.mineInfoView));
        // For a tourist the logout row leaves the screen open.
        settings.binding.logOutView.performClick();
        idle();
        assertFalse(settings.isFinishing());

        settings.binding.clearCacheView.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认清除缓存？", text(confirm.findViewById(R.id.tv_title)));
        // Confirming deletes the cached file, and the size label drops to 0B.
        confirm.findViewById(R.id.cofirm_tv).performClick();
        assertFalse(cached.exists());
        assertEquals("0B", text(settings.binding.cacheSizeText));

        // The about screen is built from the intent the about row started, so it gets whatever
        // settings passed.
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class, clicked(settings, settings.binding.aboutUsView)).setup().get();
        assertEquals("v1.0.0", text(about.findViewById(R.id.verson_tv)));
        String pages = "https://static.stepapp.example/walking/resources/";
        assertEquals(pages + "agreement.html", clicked(about, about.findViewById(R.id.sercie_tv)).getStringExtra("url"));
        assertEquals(pages + "privacy.html", clicked(about, about.findViewById(R.id.privacy_tv)).getStringExtra("url"));

        LoginDataBean user = loginByPhone("13800000011");
        SettingsActivity member = open(SettingsActivity.class);
        assertEquals(MyInfoCenterActivity.class, opened(member, member.binding.mineInfoView));
        // The reminder: stored, a daily event in the calendar, the opening-reminder quest completed.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        // A single calendar row with id 1, so the reminder has a calendar to insert its event
        // into.
        RoboCursor calendar = new RoboCursor();
        calendar.setColumnNames(java.util.Collections.singletonList("_id"));
        calendar.setResults(new Object[][]{{1L}});
        shadowOf(app.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendar);
        // Turning the reminder on stores sign_remind, inserts the daily event and completes a task
        // on the server.
        member.binding.reminderSwitch.toggle();
        GoldApi gold = GoldApi.getInstance();
        // Each poll is a full request through await; the wait ends when the task at index 6
        // reports status 1.
        until(() -> MineJobsTest.<List<TaskInfo>>await(o -> gold.request(gold.api.getAll(""), o)).get(6).getStatus() == 1);
        assertTrue(SPUtils.getInstance().getBoolean("sign_remind"));
        assertTrue(shadowOf(app.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> "每日签到提醒".equals(s.getContentValues().getAsString("title"))));

        assertEquals(Color.parseColor("#FF7365"), member.binding.logoutText.getCurrentTextColor());
        member.binding.logOutView.performClick();
        until(member::isFinishing);
        assertFalse(SPUtils.getInstance().contains("login_token") || SPUtils.getInstance().contains("login_status"));
        saved(user); // the server dropped the token
        AccountRepository account = AccountRepository.getInstance();
        // With the dropped token stored again, getInfo fails instead of answering.
        assertTrue(answer(o -> account.request(account.api.getInfo(""), o)) instanceof ExceptionHandle.ResponseThrowable);
    }

    /** Taps "check for update" and returns the update dialog. */
    private static Dialog offerUpdate(SettingsActivity settings) {
        // The dialog from before the tap is kept, so the wait ends only on a new one.
        Dialog before = ShadowDialog.getLatestDialog();
        settings.binding.checkUpdateView.performClick();
        until(() -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void checkForUpdateDownloadsVerifiesAndInstalls() throws Exception {
        loginByPhone("13800000012");
        SettingsActivity settings = open(SettingsActivity.class);
        settings.binding.checkUpdateView.performClick();
        // At the default 1.0.0 the check shows only the up-to-date toast.
        until(() -> "当前已是最新版本".equals(toast()));
        assertFalse(settings.isFinishing()); // the update answer is no logout

        // Not forced, so the dialog keeps its cancel button.
        SERVER.setLatestVersion("1.1.0", false);
        Dialog dialog = offerUpdate(settings);
        assertEquals("v1.1.0 1. 新版本 v1.1.0\n2. 修复已知问题",
                text(dialog.findViewById(R.id.tv_version_code)) + " " + text(dialog.findViewById(R.id.tv_prompt_message)));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_update).performClick();
        // peek leaves the intent in place for the get on the next line.
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent install = shadowOf(settings).getNextStartedActivity();
        // The install is ACTION_VIEW of the package-archive type, with a uri from the update file
        // provider's authority.
        assertEquals(Intent.ACTION_VIEW + " application/vnd.android.package-archive com.quadelin.bdd.updatefileprovider",
                install.getAction() + " " + install.getType() + " " + install.getData().getAuthority());
        // The progress dialog was shown and has been dismissed by the time the install starts.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ThemedDialog && !d.isShowing()));
        // The downloaded file holds exactly the bytes the server serves for v1.1.0.
        assertEquals("stand-in package v1.1.0\n", read(AppHelper.getUpdateApkFile(settings)));
        assertFalse(settings.isFinishing());
    }

    @Test
    public void updateRulesBadPackageResumedAndForced() throws Exception {
        loginByPhone("13800000013");
        SettingsActivity settings = open(SettingsActivity.class);
        // A package that changed after the check fails its MD5: deleted, not installed.
        SERVER.setLatestVersion("1.3.0", false);
        Dialog dialog = offerUpdate(settings);
        // Raising the version while the dialog is up changes the bytes served, while the expected
        // MD5 stays the one from the check.
        SERVER.setLatestVersion("1.4.0", false);
        dialog.findViewById(R.id.btn_update).performClick();
        // The wait ends when the progress dialog has closed after the failed check.
        until(() -> ShadowDialog.getLatestDialog() instanceof ThemedDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AppHelper.getUpdateApkFile(settings).exists());
        assertNull(shadowOf(settings).getNextStartedActivity());

        // A forced update resumes a partial download (Range) and closes the screen after the install starts.
        File temp = new File(settings.getExternalCacheDir(), "walk/wyd1.4.0");
        temp.getParentFile().mkdirs();
        // Nine bytes already present, so the rest is asked for from byte 9.
        Files.write(temp.toPath(), "stand-in ".getBytes(StandardCharsets.UTF_8));
        SERVER.setLatestVersion("1.4.0", true);
        dialog = offerUpdate(settings);
        // Forced, so the cancel button is gone.
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_cancel).getVisibility());
        dialog.findViewById(R.id.btn_update).performClick();
        until(settings::isFinishing);
        assertNotNull(shadowOf(settings).getNextStartedActivity());
        assertEquals("stand-in package v1.4.0\n", read(AppHelper.getUpdateApkFile(settings)));
    }

    @Test
    public void updateDownloadStartsAnewWhenTheRangeIsIgnoredAndGivesUpOnAStall() throws Exception {
        loginByPhone("13800000017");
        SettingsActivity settings = open(SettingsActivity.class);
        // A separate MockWebServer serves the package, so each request's Range header can be read.
        MockWebServer files = new MockWebServer();
        byte[] apk = "stand-in package v1.5.0\n".getBytes(StandardCharsets.UTF_8);
        UpdateBean bean = new UpdateBean();
        bean.setLatestVersion("1.5.0");
        bean.setDownloadUrl(files.url("/app.apk").toString());
        // MD5 of the whole package; the file must match it before an install intent is started.
        bean.setPackageMd5(EncryptUtils.encryptMD5ToString(apk));
        // A partial file, and a server that answers the range with the whole package.
        File temp = new File(settings.getExternalCacheDir(), "walk/wyd1.5.0");
        temp.getParentFile().mkdirs();
        Files.write(temp.toPath(), "stand-in ".getBytes(StandardCharsets.UTF_8));
        // Two full-body responses are queued; the requests are checked below in the order they
        // arrived.
        files.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        files.enqueue(new MockResponse().setBody(new Buffer().write(apk)));
        // false takes the path that is not forced, and the callback does nothing.
        new UpdateManager(settings, bean, () -> { }).startDownload(false);
        until(() -> shadowOf(settings).peekNextStartedActivity() != null);
        assertNull(files.takeRequest(5, TimeUnit.SECONDS).getHeader("Range"));
        // bytes=9- asks for everything after the 9-byte partial file.
        assertEquals("bytes=9-", files.takeRequest(5, TimeUnit.SECONDS).getHeader("Range"));
        assertEquals("stand-in package v1.5.0\n", read(AppHelper.getUpdateApkFile(settings)));
        // Removes the install intent, so the null check at the end sees only what the second
        // download started.
        shadowOf(settings).getNextStartedActivity();

        // The body stops after its first bytes: the download gives up, says so and installs nothing.
        bean.setLatestVersion("1.6.0");
        // throttleBody sends 9 bytes per 12 seconds, so the body stalls after its first 9 bytes.
        files.enqueue(new MockResponse().setBody(new Buffer().write(apk)).throttleBody(9, 12, TimeUnit.SECONDS));
        new UpdateManager(settings, bean, () -> { }).startDownload(false);
        // Sleeps in real time, since the stall runs on the mock server's wall clock, not the
        // looper's.
        Thread.sleep(9_000);
        until(() -> "网络好像消失了~".equals(toast()));
        assertNull(shadowOf(settings).getNextStartedActivity());
        files.shutdown();
    }

    @Test
    public void myInfoShowsTheProfileAndOffersBinding() throws Exception {
        LoginRepository repository = LoginRepository.getInstance();
        // A WeChat-only account is stored as the session before the screen opens.
        saved(await(o -> repository.request(repository.wechatLogin("union-info", "open-info", null, "小明", false), o)));
        MyInfoCenterActivity info = open(MyInfoCenterActivity.class);
        ActivityMyInfoCenterBindingImpl binding = (ActivityMyInfoCenterBindingImpl) info.binding;
        until(() -> "小明".equals(text(binding.nicknameText)));
        // Phone unbound and WeChat bound; the bound WeChat row hides its arrow.
        assertEquals("未绑定 已绑定", row(binding.phoneView) + " " + row(binding.wechatView));
        assertEquals(View.GONE, binding.wechatArrow.getVisibility());
        Intent bind = clicked(info, binding.phoneView);
        assertEquals(MobileLoginActivity.class.getName(), bind.getComponent().getClassName());
        // Binding a phone opens the phone screen in bind mode, type 1.
        assertEquals(1, bind.getIntExtra("mobile_login_type", -1));

        loginByPhone("13800000014");
        MyInfoCenterActivity phoneUser = open(MyInfoCenterActivity.class);
        ActivityMyInfoCenterBindingImpl phoneBinding = (ActivityMyInfoCenterBindingImpl) phoneUser.binding;
        until(() -> "13800000014".equals(row(phoneBinding.phoneView)));
        // A phone user's default nickname ends with the last four digits of the phone: 13800000014
        // gives 0014.
        assertEquals("用户0014 未绑定", text(phoneBinding.nicknameText) + " " + row(phoneBinding.wechatView));
        assertEquals(View.GONE, phoneBinding.phoneArrow.getVisibility());
        // The phone row hides its arrow, and the WeChat row opens the WeChat bind screen.
        assertEquals(WechatLoginActivity.class, opened(phoneUser, phoneBinding.wechatView));
    }

    /** Opens the row's picker, which must show, turns its wheel to the index and confirms. */
    private static void pick(View row, int index) {
        row.performClick();
        // The latest dialog must be the picker; otherwise the cast fails.
        WheelPickerView<?> picker = (WheelPickerView<?>) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The wheel takes an index, not the number it shows.
        picker.wheelLayout.firstWheel.setValue(index);
        ((ViewGroup) picker.contentView.getChildAt(0)).getChildAt(1).performClick();
    }

    @Test
    public void bodyDataLoadsAndSavesEachPickedValue() {
        loginByPhone("13800000015");
        AccountRepository account = AccountRepository.getInstance();
        BodyDataBean start = new BodyDataBean();
        start.gender = "1";
        start.age = "20";
        // The raw Observer cast lets the generic observer fit updateBodyData's parameter.
        await(o -> account.updateBodyData(start, (Observer) o));
        BodyDataActivity body = open(BodyDataActivity.class);
        // Gender 1 is stored, and the row is polled until it shows that gender's text.
        until(() -> "男".equals(row(body.binding.genderLayout)));
        // Height was never set, so its row is empty.
        assertEquals("20/", row(body.binding.ageLayout) + "/" + row(body.binding.heightLayout));

        // Index 1 picks the other gender, which the server stores as 0.
        pick(body.binding.genderLayout, 1);
        until(() -> "女".equals(row(body.binding.genderLayout)));
        // Age 30 (5..100), height 175 cm (60..220), weight 70 kg (10..200), target 8000 (1000..30000 by 1000).
        pick(body.binding.ageLayout, 25);
        until(() -> "30".equals(row(body.binding.ageLayout)));
        // A value is the range start plus index times step: 5 + 25 = 30, 60 + 115 = 175, 10 + 60 =
        // 70, and 1000 + 7 × 1000 = 8000.
        pick(body.binding.heightLayout, 115);
        until(() -> "175cm".equals(row(body.binding.heightLayout)));
        pick(body.binding.weightLayout, 60);
        // BMI from 70 kg and 175 cm: 70 / 1.75² ≈ 22.86, shown as 22.9.
        until(() -> "22.9".equals(row(body.findViewById(R.id.bmi_view))));
        assertEquals("70kg", row(body.binding.weightLayout));
        pick(body.binding.targetStepsLayout, 7);
        until(() -> "8000".equals(row(body.binding.targetStepsLayout)));
        // Read back from the server, so each pick was saved on its own.
        BodyDataBean stored = await(o -> account.request(account.api.getBodyData(""), o));
        assertEquals("0/30/175/70/8000", stored.getGender() + "/" + stored.getAge() + "/" + stored.getHeight() + "/"
                + stored.getWeight() + "/" + stored.getTargetSteps());
        // A wheel opens on the stored value.
        body.binding.targetStepsLayout.performClick();
        // The wheel opens on index 7, the stored target of 8000.
        assertEquals(7, ((WheelPickerView<?>) ShadowDialog.getLatestDialog()).wheelLayout.firstWheel.getValue());
    }

    @Test
    public void stepHistoryShowsTodayAndTheChart() {
        loginByPhone("13800000016");
        AccountRepository account = AccountRepository.getInstance();
        BodyDataBean target = new BodyDataBean();
        // A target of 8000 steps is what the ring's percentage is measured against.
        target.targetSteps = "8000";
        await(o -> account.updateBodyData(target, (Observer) o));
        // 86400000 ms is one day, so 9000 steps land on yesterday and 3000 on today.
        steps(9000, System.currentTimeMillis() - 86_400_000L);
        steps(3000, System.currentTimeMillis());
        HistoricStepsActivity history = open(HistoricStepsActivity.class);
        until(() -> "3000".equals(text(history.todayStepView)));
        // 3000 / 8000 = 37.5%, shown as 37, so the fraction is dropped rather than rounded up.
        assertEquals("目标步数8000,已完成37%", text(history.stepText));
        assertEquals(37, history.progressBar.getProgress());
        // From today's 3000 steps: 2.10 distance, 0 hours 30 minutes, 120 calories; this works out
        // to 0.7 m, 0.6 s and 0.04 calories per step.
        assertEquals("2.10|0|30|120", text(history.mileageView) + "|" + text(history.walkingHoursView) + "|"
                + text(history.walkingMinutesView) + "|" + text(history.caloriesView));
        List<Entry> points = history.lineChart.getData().getDataSets().get(0).getValues();
        // Points in date order: yesterday's 9000, then today's 3000.
        assertEquals("9000.0 3000.0", points.get(0).getY() + " " + points.get(1).getY());
        assertTrue(history.lineChart.getMarker() instanceof CustomMarkerView);

        // Over the target the ring stops at 100%.
        steps(12000, System.currentTimeMillis());
        // A new screen reads today's 12000; that is 150% of 8000, but both the text and the bar
        // stop at 100.
        HistoricStepsActivity over = open(HistoricStepsActivity.class);
        until(() -> "12000".equals(text(over.todayStepView)));
        assertEquals("目标步数8000,已完成100%", text(over.stepText));
        assertEquals(100, over.progressBar.getProgress());
    }
}
