/*
 * Exercises the login flows under Robolectric against the stub API server. It covers the welcome
 * agreement and its delay to home, the login choice screen, phone login and phone binding, and
 * WeChat binding, sign-in and share results fed in as intents. Each test begins from an emptied
 * preference store. A started screen is checked by reading the next started intent as its class
 * name plus url extra, and WeChat requests are checked by scanning Robolectric's log for sendReq
 * entries past a mark. Server replies are awaited with TestServer.until, while the app's fixed
 * delays are stepped with idle.
 */
package com.quadelin.bdd.login;

import static com.quadelin.bdd.TestServer.SERVER;
import static com.quadelin.bdd.TestServer.toast;
import static com.quadelin.bdd.TestServer.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.SPUtils;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.LoginMainActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.bdd.mine.MineFragment;
import com.quadelin.bdd.utils.browser.BaseBrowserActivity;
import com.quadelin.bdd.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import app.event.MessageEvent;
import app.gold.model.CoinRecordItem;
import app.ui.dialog.AgreementDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * What opened() returns for the in-app browser; each test appends the page's file name.
     */
    private static final String PAGES = BaseBrowserActivity.class.getName() + " https://static.host.example/walking/resources/";
    /**
     * A home intent carries no url extra, so opened() joins the class name with the text null.
     */
    private static final String HOME = HomeActivity.class.getName() + " null";
    /**
     * Filled by onMessage only while this instance is registered on the default EventBus.
     */
    private final List<MessageEvent> events = new ArrayList<>();

    @Subscribe
    public void onMessage(MessageEvent event) { events.add(event); }

    @Before
    public void clearPrefs() {
        // Reading SERVER loads TestServer, whose static block starts the server and sets the
        // base-url property before any screen is built.
        SERVER.baseUrl();
        // the store outlives a test (blankj keeps it), so each test starts from an empty one
        prefs().clear();
    }

    private static SPUtils prefs() { return SPUtils.getInstance(); }

    /**
     * Moves Robolectric's main-looper clock without sleeping, so a task posted with a delay runs
     * only once the total idle time passes that delay.
     */
    private static void idle(long millis) { shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS); }

    private static String opened(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so a second call yields the next
        // one or null.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName() + " " + intent.getStringExtra("url");
    }

    /** Whether the WeChat SDK took a sendReq after the mark (it logs each; no WeChat app is there to open). */
    private static boolean sendReqSince(int mark) {
        // skip(mark) ignores entries logged before the mark, so sendReq calls made earlier in the
        // same test are not counted.
        return ShadowLog.getLogs().stream().skip(mark).anyMatch(l -> l.msg != null && l.msg.startsWith("sendReq"));
    }

    /** The intent WeChat's app starts WXEntryActivity with: the response's bundle, signed as the SDK checks it. */
    private static Intent fromWechat(BaseResp resp) {
        Bundle bundle = new Bundle();
        // The response's fields become the bundle's extras, which the entry activity reads back.
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=YOUR_WECHAT_APP_ID";
        // The checksum extra is computed from the same content, version and package strings given
        // as the other extras, so changing one of them means changing it in both places.
        return new Intent().putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 638058496).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
    }

    @Test
    public void welcomeExitOrAgreeThenOneSecondToHomeLaterOpeningsAskForASplash() {
        WelcomeActivity exit = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Exit on the first dialog finishes the activity, starts nothing and leaves first_load
        // unset.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        idle(2000);
        assertTrue(exit.isFinishing() && opened(exit) == null && !prefs().getBoolean("first_load"));

        // A stored status and tourist flag are put in first, so the next start can be seen
        // removing both.
        prefs().put("login_status", 0);
        prefs().put("login_isTourist", false);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertFalse(prefs().contains("login_status") || prefs().contains("login_isTourist"));
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        agreement.findViewById(R.id.privacy_tv).performClick();
        // The agreement's links start the browser with the page's file while the dialog stays up.
        assertEquals(PAGES + "privacy.html", opened(welcome));
        agreement.findViewById(R.id.service_tv).performClick();
        assertEquals(PAGES + "agreement.html", opened(welcome));

        agreement.findViewById(R.id.cofirm_tv).performClick();
        assertTrue(prefs().getBoolean("first_load") && !agreement.isShowing());
        // Home is started one second after the confirm: at 900 ms nothing has started, and 100 ms
        // later home has.
        idle(900);
        assertNull(opened(welcome));
        idle(100);
        assertEquals(HOME, opened(welcome));
        assertTrue(welcome.isFinishing());

        // the next opening: no agreement; the ad SDK has no splash, so home comes at once
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The latest dialog is still the old one, so this start showed no agreement now that
        // first_load is set.
        assertSame(agreement, ShadowDialog.getLatestDialog());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(HOME, opened(again));
        // open_times reads 1 after the three starts above, only this last of which came with
        // first_load already set.
        assertEquals(1, prefs().getInt("open_times"));
    }

    @Test
    public void loginChoiceScreen() {
        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        main.binding.privacyText.performClick();
        assertEquals(PAGES + "privacy.html", opened(main));
        main.binding.serviceText.performClick();
        assertEquals(PAGES + "agreement.html", opened(main));

        // One click leaves the agreement unchecked, so both login buttons below only show the
        // agreement_not_check toast and start nothing.
        main.binding.toggleButton.performClick();
        // The mark is taken before the WeChat tap, so sendReqSince sees only requests made from
        // here on.
        int mark = ShadowLog.getLogs().size();
        main.binding.mobileLoginLayout.performClick();
        assertEquals(main.getString(R.string.agreement_not_check), toast());
        // Resetting the toasts keeps the second check from passing on the first toast.
        ShadowToast.reset();
        main.binding.wechatLoginLayout.performClick();
        assertEquals(main.getString(R.string.agreement_not_check), toast());
        assertNull(opened(main));
        assertFalse(prefs().contains("just_bound_wechat") || sendReqSince(mark));

        // A second click checks the agreement again; the WeChat tap then clears just_bound_wechat
        // and sends the SDK request.
        main.binding.toggleButton.performClick();
        prefs().put("just_bound_wechat", true);
        main.binding.wechatLoginLayout.performClick();
        assertFalse(prefs().getBoolean("just_bound_wechat", true));
        assertTrue(sendReqSince(mark));
        main.binding.mobileLoginLayout.performClick();
        ShadowActivity.IntentForResult phone = shadowOf(main).getNextStartedActivityForResult();
        // Phone login is started for a result with request code 100.
        assertEquals(MobileLoginActivity.class.getName() + " 100", phone.intent.getComponent().getClassName() + " " + phone.requestCode);
        // A cancelled result leaves the screen open; only result code 100 with login_result OK
        // finishes it.
        shadowOf(main).receiveResult(phone.intent, Activity.RESULT_CANCELED, null);
        assertFalse(main.isFinishing());
        shadowOf(main).receiveResult(phone.intent, 100, new Intent().putExtra("login_result", "OK"));
        assertTrue(main.isFinishing());

        LoginMainActivity second = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        // second is open when a CoinRecordItem is posted, and it is finishing at the end; third is
        // built after the post and is closed with its back button.
        EventBus.getDefault().post(new CoinRecordItem());
        LoginMainActivity third = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        third.binding.backImage.performClick();
        assertTrue(second.isFinishing() && third.isFinishing());
    }

    @Test
    public void phoneLogin() {
        String phone = "13800000001";
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class, new Intent()).setup().get();
        TextView getCode = screen.binding.tvGetCode;
        assertEquals(screen.getString(R.string.mobile_login), screen.binding.tvTitle.getText().toString());
        String offer = getCode.getText().toString();
        // With a blank phone the tap does nothing, so the button still shows its first text a
        // second later.
        screen.binding.etPhone.setText("  ");
        getCode.performClick();
        idle(1000);
        assertEquals(offer, getCode.getText().toString());

        screen.binding.etPhone.setText(phone);
        // Login stays disabled while the code field is empty.
        assertFalse(screen.binding.tvLogin.isEnabled());
        getCode.performClick();
        idle(1000);
        // One second into the countdown the button is disabled and shows 59 s; the text is trimmed
        // before it is compared.
        assertEquals("false 59 s", getCode.isEnabled() + " " + getCode.getText().toString().trim());
        until(() -> SERVER.lastSmsCode(phone) != null);
        // Sixty more seconds of looper time end the countdown, and the button is enabled with the
        // get-again text.
        idle(60000);
        assertEquals("true " + screen.getString(R.string.get_verify_code_again), getCode.isEnabled() + " " + getCode.getText());

        String code = SERVER.lastSmsCode(phone);
        // Any six digits but the real code: 111111 if the code happens to be 000000, else 000000.
        screen.binding.etCode.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(screen.binding.tvLogin.isEnabled());
        // Clearing the phone disables login even with a code typed.
        screen.binding.ivClear.performClick();
        assertEquals("", screen.binding.etPhone.getText().toString());
        assertFalse(screen.binding.tvLogin.isEnabled());
        screen.binding.etPhone.setText(phone);
        screen.binding.tvLogin.performClick();
        until(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the screen open and stores no token.
        assertFalse(screen.isFinishing() || prefs().contains("login_token"));

        screen.binding.etCode.setText(code);
        screen.binding.tvLogin.performClick();
        until(screen::isFinishing);
        // Success finishes the screen with result 100 and login_result OK, the pair
        // LoginMainActivity waits for.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("OK", shadowOf(screen).getResultIntent().getStringExtra("login_result"));
        // The defaults -1 and true would fail this check if the keys had not been stored.
        assertEquals("0 false", prefs().getInt("login_status", -1) + " " + prefs().getBoolean("login_isTourist", true));
        for (String key : new String[]{"login_token", "login_user_id", "login_device_id"}) {
            assertFalse(key, prefs().getString(key).isEmpty());
        }

        // A restart drops the stored status; the step permission's account is this user again, not a new tourist.
        String user = prefs().getString("login_user_id");
        // The agreement shows again because clearPrefs emptied first_load at the start of this
        // test.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.cofirm_tv).performClick();
        idle(1000);
        assertEquals(HOME, opened(welcome));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The permission fragment is added later than setup, and its dialog is made after that,
        // hence the two waits.
        until(() -> home.getSupportFragmentManager().findFragmentByTag("PermissionAlertDialogFragment") != null);
        DialogFragment ask = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("PermissionAlertDialogFragment");
        until(() -> ask.getDialog() != null);
        ask.getDialog().findViewById(R.id.permission_authenticate).performClick();
        // The grant is set on the shadow and the result is handed to the activity by hand, as
        // Robolectric does not answer a permission request on its own.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACTIVITY_RECOGNITION);
        home.onRequestPermissionsResult(shadowOf(home).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, new int[]{PackageManager.PERMISSION_GRANTED});
        until(() -> prefs().contains("login_status"));
        // The same user id and no tourist flag: the stored phone session was used again rather
        // than a new tourist account.
        assertEquals(user + " false", prefs().getString("login_user_id") + " " + prefs().getBoolean("login_isTourist", true));
        home.findViewById(R.id.rl_mine).performClick();
        idle(100);
        // The mine tab's name is polled until the server's nickname for this user appears.
        until(() -> ((MineFragment) home.mineFragment).binding.infoText.getText().toString().equals("用户0001"));
    }

    @Test
    public void bindPhoneKeepsTheTouristsAccount() {
        // A tourist session is stored first, so the binding can be checked against its id and
        // token.
        LoginDataBean tourist = TestServer.loginAsTourist();
        // mobile_login_type 1 opens the screen in bind mode, titled bind_phone.
        MobileLoginActivity screen = Robolectric.buildActivity(MobileLoginActivity.class,
                new Intent().putExtra("mobile_login_type", 1)).setup().get();
        assertEquals(screen.getString(R.string.bind_phone), screen.binding.tvTitle.getText().toString());
        screen.binding.etPhone.setText("13800000002");
        screen.binding.tvGetCode.performClick();
        until(() -> SERVER.lastSmsCode("13800000002") != null);
        screen.binding.etCode.setText(SERVER.lastSmsCode("13800000002"));
        screen.binding.tvLogin.performClick();
        until(screen::isFinishing);
        // Binding keeps the tourist's user id and token and clears the tourist flag.
        assertEquals(tourist.getUserId() + " " + tourist.getToken(), prefs().getString("login_user_id") + " " + prefs().getString("login_token"));
        assertFalse(prefs().getBoolean("login_isTourist", true));
    }

    @Test
    public void wechatBindSignInErrorAndShare() {
        LoginDataBean tourist = TestServer.loginAsTourist();
        int mark = ShadowLog.getLogs().size();
        WechatLoginActivity bind = Robolectric.buildActivity(WechatLoginActivity.class).setup().get();
        // WechatLoginActivity sets the pending-bind flag, sends the SDK request and finishes at
        // once.
        assertTrue(prefs().getBoolean("just_bound_wechat") && bind.isFinishing() && sendReqSince(mark));

        LoginMainActivity main = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "wx-code-1";
        // An auth response with a code binds the tourist and also closes the open login choice
        // screen.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(auth)).setup().get();
        until(entry::isFinishing);
        assertTrue(main.isFinishing());
        assertEquals(String.valueOf(tourist.getUserId()), prefs().getString("login_user_id"));
        assertFalse(prefs().getBoolean("login_isTourist", true));

        // another tourist binding the same WeChat account: the server refuses, the login stays as it was
        prefs().clear();
        // A second tourist, with the pending-bind flag set again, sends the same auth code.
        String other = String.valueOf(TestServer.loginAsTourist().getUserId());
        prefs().put("just_bound_wechat", true);
        entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(auth)).setup().get();
        until(entry::isFinishing);
        assertEquals("该微信已绑定其他账号", toast());
        assertEquals(other, prefs().getString("login_user_id"));
        // The refused bind leaves the second tourist logged in, still as a tourist.
        assertTrue(prefs().getBoolean("login_isTourist"));

        // Registered only around the share response, so only its event lands in events.
        EventBus.getDefault().register(this);
        entry = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(new SendMessageToWX.Resp())).setup().get();
        EventBus.getDefault().unregister(this);
        assertTrue(entry.isFinishing());
        // The share response reaches subscribers as a MessageEvent with code 10001.
        assertEquals(10001, events.get(0).code);
    }
}
