/*
 * Robolectric tests that open the money tab inside HomeActivity against the stub server, then
 * drive its task rows, header, sign-in dialogs and WeChat actions. open() logs in a fresh tourist,
 * opens the tab and waits until eight tasks, the sign-in result dialog and the coin count are
 * shown. It then swaps the shared WeChatShare api for a recording proxy, which restoreWechat puts
 * back. Helpers read rows and tasks by their 1-based source number, find the newest result dialog
 * and ask the server for the balance. Tests wait for asynchronous results with TestServer.until,
 * or move the paused main looper's clock with idle.
 */
package com.quadelin.bdd.money.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import apiserver.ApiServer;
import com.blankj.utilcode.util.SPUtils;
import app.common.prefs.PrefsUtil;
import app.login.repo.LoginApi;
import app.login.repo.LoginRepository;
import app.modules.main.util.AppVersionUtils;
import app.money.api.GoldApi;
import app.share.WeChatShare;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment;
import com.quadelin.bdd.basic.gold.CoinCollectionType;
import com.quadelin.bdd.basic.gold.SignRemindFragment;
import com.quadelin.bdd.basic.gold.SportGiftedCoinFragment;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.bdd.mine.BodyDataActivity;
import com.quadelin.bdd.money.bean.TaskInfo;
import com.quadelin.bdd.walk.AbnormalDeviceFragment;
import com.quadelin.bdd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import android.graphics.Bitmap;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import javax.imageio.ImageIO;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The money tab, opened in HomeActivity as the app opens it, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Gives the tests the stub server's base URL and the SMS codes it issued.
     */
    static final ApiServer SERVER = TestServer.SERVER;
    HomeActivity home;
    MakeMoneyFragment money;
    /**
     * Requests sent through the proxy, in order, so tests can read index 0 and then index 1.
     */
    final List<BaseReq> wechat = new ArrayList<>();
    IWXAPI realWechat;

    @Before
    public void open() throws Exception {
        SPUtils.getInstance().clear(); // the store outlives a test: a new device, a new tourist
        TestServer.loginAsTourist();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.rl_make_money).performClick();
        money = (MakeMoneyFragment) home.moneyFragment;
        // Task list, dialog and header fill in asynchronously, and every test asserts on them at
        // once; it needs all eight tasks because rows 1 to 8 are used.
        TestServer.until(() -> money.taskList.size() == 8 && dialog() != null && !text(money.headerView, R.id.tv_coin_num).isEmpty());
        // WeChat is not installed: its requests are recorded.
        realWechat = WeChatShare.getInstance().api;
        // The handler records sendReq and returns add's true. Other boolean methods answer false,
        // so the app sees no usable WeChat. All other methods get null.
        setWechat(Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (p, m, a) -> m.getName().equals("sendReq") ? wechat.add((BaseReq) a[0]) : m.getReturnType() == boolean.class ? false : null));
    }

    @After
    public void restoreWechat() throws Exception {
        // WeChatShare is a shared instance, so without this the proxy would stay in place for
        // later tests.
        setWechat(realWechat);
    }

    /**
     * Writes the public api field of the WeChatShare instance by reflection.
     */
    static void setWechat(Object api) throws Exception {
        Field field = WeChatShare.class.getField("api");
        field.setAccessible(true);
        field.set(WeChatShare.getInstance(), api);
    }

    /**
     * Walks the fragments in manager order and keeps the last result fragment that has a view, so
     * a dialog stacked over the sign-in one wins. It returns null when none is shown, and tests
     * compare by identity to spot a new dialog.
     */
    CoinCollectionResultFragment dialog() {
        CoinCollectionResultFragment last = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof CoinCollectionResultFragment && f.getView() != null) last = (CoinCollectionResultFragment) f;
        return last;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Source n is child n-1, so row(3) is child 2; getChildAt gives null for a child not laid out
     * yet.
     */
    View row(int source) {
        RecyclerView rv = money.getView().findViewById(R.id.money_rv);
        return rv.getChildAt(source - 1);
    }

    /**
     * Uses the same n-1 index, so row(n) and task(n) describe the same task as long as the adapter
     * keeps list order.
     */
    TaskInfo task(int source) {
        return money.taskList.get(source - 1);
    }

    /**
     * Asks the server directly with a blocking call, so assertions check server state rather than
     * the header text.
     */
    static int balance() {
        return GoldApi.getInstance().api.getSignInfo("").blockingFirst().data.getTotalCoins();
    }

    /**
     * Runs delayed posts on the main looper, such as countdowns and dialog commits, up to d ahead.
     */
    static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    @Test
    public void tabLoadsTasksAndSignsInOncePerDay() {
        assertEquals("去运动", text(row(1), R.id.tv_task_title));
        assertEquals("+50", text(row(1), R.id.tv_gain_num));
        assertEquals("去完成", text(row(1), R.id.mv_btn));
        assertEquals("0", text(row(2), R.id.completion_tv));
        assertEquals("5", text(row(2), R.id.total_tv));
        assertEquals("未设置", text(row(3), R.id.not_set_view));
        assertEquals(R.mipmap.task_8, shadowOf(((ImageView) row(3).findViewById(R.id.iv_task_icon)).getDrawable()).getCreatedFromResId());
        // Opening the tab signs the tourist in and shows the sign-in dialog with 10 coins.
        assertEquals(CoinCollectionType.SIGN_IN, dialog().getType());
        assertEquals(10, balance());
        // Shown again (another tab, then back): signIn is sent again and must not double the day's coins.
        home.findViewById(R.id.rl_walk).performClick();
        ((TextView) money.headerView.findViewById(R.id.tv_coin_num)).setText("");
        home.findViewById(R.id.rl_make_money).performClick();
        TestServer.until(() -> !text(money.headerView, R.id.tv_coin_num).isEmpty());
        assertEquals("10", text(money.headerView, R.id.tv_coin_num));
        assertEquals(10, balance());
        // Exactly one result fragment shows that coming back raised no second dialog.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof CoinCollectionResultFragment).count());
        // The tab's view made anew (detach, attach) lists the tasks again.
        home.getSupportFragmentManager().beginTransaction().detach(money).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(money).commitNow();
        TestServer.until(() -> row(1) != null && "去运动".equals(text(row(1), R.id.tv_task_title)));
        // A flagged device gets the warning and no tasks.
        PrefsUtil.getInstance().put("login_status", 2);
        // Emptying the list first means isEmpty below proves nothing was loaded again.
        money.taskList.clear();
        // Calling onResume directly reruns the loading path with the flagged status.
        money.onResume();
        idle(Duration.ofSeconds(1));
        assertTrue(money.taskList.isEmpty());
        assertTrue(home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof AbnormalDeviceFragment));
    }

    @Test
    public void headerShowsSignInfoAndDoublesTodayAfterVideo() {
        View h = money.headerView;
        assertEquals("10", text(h, R.id.tv_coin_num));
        assertEquals("≈0.0元", text(h, R.id.mv_rmb));
        assertEquals("1", text(h, R.id.tv_card_title));
        assertEquals("40", text(h, R.id.tv_tomorrow_earn));
        assertEquals("可翻倍", text(h, R.id.day_tv1));
        assertEquals("+10金币", text(h, R.id.red_coin_tv1));
        assertEquals("2天", text(h, R.id.day_tv2));
        assertEquals("神秘宝箱", text(h, R.id.red_coin_tv7));
        // Day two is not reached yet, so only day one's card takes clicks.
        assertFalse(h.findViewById(R.id.sign_ll2).isEnabled());
        CoinCollectionResultFragment first = dialog();
        h.findViewById(R.id.sign_ll1).performClick();
        // Waits for a dialog other than the sign-in one and for day one to read as signed.
        TestServer.until(() -> dialog() != first && "今日已签".equals(text(h, R.id.day_tv1)));
        assertEquals(CoinCollectionType.NORMAL, dialog().getType());
        assertEquals("恭喜获得10金币", text(dialog().getView(), R.id.coin_received));
        assertEquals("20", text(h, R.id.tv_coin_num));
        assertFalse(h.findViewById(R.id.sign_ll1).isEnabled());
        // 10 from signing in plus 10 from doubling gives 20.
        assertEquals(20, balance());
    }

    @Test
    public void signInDialogClosesAfterCountAndDoublesAfterVideo() {
        CoinCollectionResultFragment d = dialog();
        View v = d.getView();
        assertEquals(R.mipmap.popup_sign_in, shadowOf(((ImageView) v.findViewById(R.id.coin_collection_symbol)).getDrawable()).getCreatedFromResId());
        assertEquals("已签到1天 获得10金币", text(v, R.id.sign_in_detail));
        assertEquals("10", text(v, R.id.total_coins));
        assertEquals("≈0.00", text(v, R.id.coin_valuation));
        // The stub fills the ad slot with a view whose text is AD.
        assertEquals("AD", ((TextView) ((ViewGroup) v.findViewById(R.id.ad_view)).getChildAt(0)).getText().toString());
        v.findViewById(R.id.multiply_btn).performClick();
        // Doubling replaces the dialog; the wait ends once a different dialog is shown.
        TestServer.until(() -> dialog() != null && dialog() != d);
        View doubled = dialog().getView();
        // The close button comes after the 3-2-1 count (not checked before it: Bugly's uploader sleeps on the fake clock).
        idle(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, doubled.findViewById(R.id.cancel_action).getVisibility());
        assertEquals(View.GONE, doubled.findViewById(R.id.cancel_action_counter).getVisibility());
        assertEquals(CoinCollectionType.NORMAL, dialog().getType());
        assertEquals("恭喜获得10金币", text(doubled, R.id.coin_received));
        assertEquals("20", text(doubled, R.id.total_coins));
        assertEquals(View.GONE, doubled.findViewById(R.id.multiply_btn).getVisibility());
        // 10 signed in plus 10 doubled gives 20.
        assertEquals(20, balance());
    }

    @Test
    public void signReminderOnceThroughCloseAndConfirm() {
        // The close button appears only after the three-second count.
        idle(Duration.ofSeconds(3));
        dialog().getView().findViewById(R.id.cancel_action).performClick();
        // Lets the reminder fragment's transaction commit before it is looked up by tag.
        idle(Duration.ofMillis(100));
        SignRemindFragment remind = (SignRemindFragment) home.getSupportFragmentManager().findFragmentByTag("SignRemindFragment");
        assertNotNull(remind);
        // Closing the reminder asks for calendar access in a second dialog.
        remind.getView().findViewById(R.id.close_iv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("访问日历，以便提醒您每天准时签到", text(confirm.getWindow().getDecorView(), R.id.tv_title2));
        RoboCursor calendar = new RoboCursor(); // the phone has a calendar
        calendar.setColumnNames(List.of("_id"));
        calendar.setResults(new Object[][]{{1L}});
        // With this cursor the app finds a calendar with id 1 to add its event to.
        shadowOf(home.getContentResolver()).setCursor(CalendarContract.Calendars.CONTENT_URI, calendar);
        confirm.findViewById(R.id.cofirm_tv).performClick();
        ShadowActivity.PermissionsRequest ask = shadowOf(home).getLastRequestedPermission();
        assertTrue(Arrays.asList(ask.requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        shadowOf(home.getApplication()).grantPermissions(ask.requestedPermissions);
        // Robolectric does not deliver the answer itself. An array of zeros means each permission
        // is PERMISSION_GRANTED.
        home.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[ask.requestedPermissions.length]);
        // Status 1 turns the reminder row into a claim button.
        TestServer.until(() -> task(7).getStatus() == 1);
        assertEquals("立即领取", text(row(7), R.id.mv_btn));
        assertTrue(shadowOf(home.getContentResolver()).getInsertStatements().stream()
                .anyMatch(s -> s.getUri().toString().startsWith(CalendarContract.Events.CONTENT_URI.toString())));
        // The reminder task is claimable now; its coins come after a video when the task asks for one.
        task(7).setCollectionNeedVideo(true);
        CoinCollectionResultFragment signIn = dialog();
        row(7).performClick();
        TestServer.until(() -> dialog() != signIn);
        assertEquals("恭喜获得100金币", text(dialog().getView(), R.id.coin_received));
        // 10 from signing in plus the task's 100 gives 110.
        assertEquals(110, balance());
        // A second call shows nothing, so the reminder appears once.
        money.showSignRemindIfFirst();
        idle(Duration.ofMillis(100));
        assertNull(home.getSupportFragmentManager().findFragmentByTag("SignRemindFragment"));
    }

    @Test
    public void taskRowsActBySource() {
        // Row 3 has no step target yet, so it asks first; the positive button opens body data.
        row(3).performClick();
        AlertDialog target = (AlertDialog) ShadowDialog.getLatestDialog();
        target.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(Duration.ofMillis(10));
        assertEquals(BodyDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // With a target set, the click checks the steps instead and shows a toast when they fall
        // short.
        task(3).setTargetSteps(5000);
        row(3).performClick();
        idle(Duration.ofMillis(10));
        assertEquals("您的步数没有达到目标，继续加油哦", TestServer.toast());
        row(6).performClick();
        Intent phone = shadowOf(home).getNextStartedActivity();
        assertEquals(MobileLoginActivity.class.getName(), phone.getComponent().getClassName());
        // Type 1 is the extra the phone task passes to the login screen.
        assertEquals(1, phone.getIntExtra("mobile_login_type", 0));
        row(8).performClick();
        assertEquals(BodyDataActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        row(5).performClick();
        // Row 5 starts WeChat sign-in, recorded by the proxy as the first request.
        assertEquals("snsapi_userinfo", ((SendAuth.Req) wechat.get(0)).scope);
        row(7).performClick();
        assertTrue(Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.WRITE_CALENDAR));
        row(1).performClick();
        // Lets the tab switch to the sports fragment finish.
        idle(Duration.ofMillis(100));
        assertSame(home.sportsFragment, home.currentFragment);
        // Status -1 sends the body-data task to the login screen instead.
        PrefsUtil.getInstance().put("login_status", -1);
        row(8).performClick();
        assertEquals(LoginMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoTaskClaimsThenCoolsDownAndItsCoinsDouble() {
        CoinCollectionResultFragment signIn = dialog();
        row(2).performClick();
        TestServer.until(() -> dialog() != signIn && task(2).getCompletionTimes() == 1);
        assertEquals(CoinCollectionType.NORMAL, dialog().getType());
        assertEquals("恭喜获得30金币", text(dialog().getView(), R.id.coin_received));
        // 10 from signing in plus 30 from the video task gives 40.
        assertEquals(40, balance());
        idle(Duration.ofMillis(100));
        // After 100 ms of a five-minute cooldown the button reads 05:00 or 04:59.
        assertTrue(text(row(2), R.id.mv_btn).matches("0[45]:\\d\\d"));
        // The row takes no clicks while it cools down.
        assertFalse(row(2).hasOnClickListeners());
        CoinCollectionResultFragment claim = dialog();
        claim.getView().findViewById(R.id.multiply_btn).performClick();
        TestServer.until(() -> dialog() != null && dialog() != claim);
        assertEquals("70", text(dialog().getView(), R.id.total_coins));
        // Doubling adds the same 30: 40 + 30 = 70.
        assertEquals(70, balance());
        // Once the full five minutes pass, the countdown ends and the row takes clicks again.
        idle(Duration.ofMinutes(5));
        assertEquals("去完成", text(row(2), R.id.mv_btn));
        assertTrue(row(2).hasOnClickListeners());
    }

    @Test
    public void shareSendsPosterAndWechatAnswersReloadTasks() throws Exception {
        row(4).performClick();
        // Building the poster is asynchronous; the share request is the first one recorded.
        TestServer.until(() -> !wechat.isEmpty());
        SendMessageToWX.Req share = (SendMessageToWX.Req) wechat.get(0);
        assertTrue(share.message.mediaObject instanceof WXImageObject);
        // The poster: the background's size, the logo at its place (the graphics stand-in draws bitmaps, not text).
        BufferedImage poster = ImageIO.read(new ByteArrayInputStream(((WXImageObject) share.message.mediaObject).imageData));
        assertEquals(750, poster.getWidth());
        assertEquals(1334, poster.getHeight());
        // The pixel must be strongly red with little blue, matching the logo's colour at that
        // spot.
        assertTrue((poster.getRGB(125, 1217) & 0xff) < 0x40 && (poster.getRGB(125, 1217) >> 16 & 0xff) > 0xc0);
        // Its QR code holds the download link, with the error correction the code asks for.
        Method qr = MakeMoneyFragment.class.getDeclaredMethod("createQRImage", String.class);
        qr.setAccessible(true);
        Bitmap code = (Bitmap) qr.invoke(money, SERVER.baseUrl() + "download/app.apk");
        int[] px = new int[code.getWidth() * code.getHeight()];
        code.getPixels(px, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // zxing decodes the bitmap's packed ARGB pixels to check what the code holds.
        Result read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), px))));
        assertEquals(SERVER.baseUrl() + "download/app.apk", read.getText());
        assertEquals("H", read.getResultMetadata().get(ResultMetadataType.ERROR_CORRECTION_LEVEL));
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).create().get();
        // An empty share response is enough for the app to mark task 4 done.
        entry.onResp(new SendMessageToWX.Resp());
        TestServer.until(() -> task(4).getStatus() == 1);
        // A phone user with coins binds WeChat from the task: the same account and balance, the row moves on.
        LoginApi login = LoginRepository.getInstance().getApi();
        login.sendSmsCode("13800000005").blockingFirst();
        LoginDataBean user = login.bindPhone("13800000005", SERVER.lastSmsCode("13800000005")).blockingFirst().data;
        // Saving the bound phone account's login makes later calls act as that user.
        AppVersionUtils.saveLoginInfo(user.getStatus(), user.getToken(), user.getTourist(), user.getUserId(), user.getDeviceId());
        int coins = balance();
        row(5).performClick();
        // Binding WeChat sends a second auth request after the share.
        assertTrue(coins > 0 && wechat.get(1) instanceof SendAuth.Req);
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "code-1";
        // The auth answer carries the code the server exchanges for the binding.
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(auth);
        TestServer.until(() -> task(5).getStatus() == 1);
        // Binding keeps the stored user id and leaves the balance unchanged.
        assertEquals(user.getUserId() + " " + coins, SPUtils.getInstance().getString("login_user_id") + " " + balance());
        assertEquals("立即领取", text(row(5), R.id.mv_btn));
    }

    @Test
    public void giftDialogPutsItsRenderedAdIntoItsSlot() {
        // A gift dialog for 100 coins; the idle lets its fragment commit and fill its ad slot.
        SportGiftedCoinFragment.Companion.create(100).showDialog(home);
        idle(Duration.ofMillis(100));
        Fragment gift = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SportGiftedCoinFragment).findFirst().get();
        ViewGroup ad = gift.getView().findViewById(R.id.sport_ad_view);
        assertEquals("AD", ((TextView) ad.getChildAt(0)).getText().toString());
    }
}
