/*
 * Checks the in-app browser screen, the WebViewClient and JavaScript object its fragment installs,
 * LinkOpener, and DispatcherActivity's deep-link routing under Robolectric, using shadow WebViews
 * and a shadow package manager. Browser tests build BaseBrowserActivity with a url extra and reach
 * its WebView as the first child of web_container. Deep links are fired as browsable ACTION_VIEW
 * intents that must resolve to DispatcherActivity, which is expected to start its target and
 * finish at once. Routing is judged by the intents the shadows record as started, not by screens
 * that appear.
 */
package com.quadelin.bdd.utils.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;


import app.web.route.LinkOpener;
import com.blankj.utilcode.util.SPUtils;
import com.quadelin.bdd.HomeActivity;
import com.quadelin.bdd.R;
import com.quadelin.bdd.TestServer;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.quadelin.bdd.mine.AboutAsActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

/** The in-app browser, its web client, its JS object "native", LinkOpener and the deep-link dispatcher. */
@RunWith(RobolectricTestRunner.class)
public class BrowserJobsTest {
    /**
     * Hash-routed page loaded in every browser test; the history test appends draw?flag=true to
     * it.
     */
    private static final String PAGE = "https://walk.stepapp.example/#/";
    private Application app;

    @Before
    public void setUp() {
        // The returned URL is not kept; the call only touches TestServer.SERVER before any browser
        // is built.
        TestServer.SERVER.baseUrl();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void browserLoadsUrlAsksInfoOnResumeReloadsOnUnhideAndGoesBackBeforeLeaving() {
        // create and start without resume, so the first URL the shadow records is the page itself.
        ActivityController<BaseBrowserActivity> controller = Robolectric.buildActivity(BaseBrowserActivity.class,
                new Intent(app, BaseBrowserActivity.class).putExtra("url", PAGE)).create().start();
        BaseBrowserActivity browser = controller.get();
        ShadowWebView web = shadowOf(webView(browser));
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertTrue(webView(browser).getSettings().getJavaScriptEnabled());
        // Resuming makes the page run window.getInfo through a javascript: URL.
        controller.resume();
        assertEquals("javascript:window.getInfo()", web.getLastLoadedUrl());

        // Hiding and then showing the fragment makes it reload the page through JavaScript.
        browser.getSupportFragmentManager().beginTransaction().hide(browser.browserFragment).commitNow();
        browser.getSupportFragmentManager().beginTransaction().show(browser.browserFragment).commitNow();
        assertEquals("javascript:window.location.reload(true)", web.getLastLoadedUrl());

        // Two history entries give the WebView exactly one step back: the first back press uses
        // it, the second has nowhere to go and finishes the activity.
        web.pushEntryToHistory(PAGE);
        web.pushEntryToHistory(PAGE + "draw?flag=true"); // the user followed a link in the page
        browser.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(browser.isFinishing());
    }

    @Test
    public void webClientRoutesAppLinksOpensPaymentAppsClosesAndCancelsSslErrors() {
        BaseBrowserActivity browser = openBrowser();
        WebView view = webView(browser);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // checkActivities(true) makes a start whose intent resolves to nothing throw, so the
        // WeChat case below shows that the client copes with a missing app.
        shadowOf(app).checkActivities(true);

        String link = "scheme://app/jump?url=https%3A%2F%2Fpage.example%2Fb";
        // An app link is kept from the WebView and started for result with request code 241,
        // carrying the whole link as its data.
        assertTrue(client.shouldOverrideUrlLoading(view, request(link)));
        ShadowActivity.IntentForResult routed = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(241, routed.requestCode);
        assertEquals(link, routed.intent.getDataString());
        assertEquals(DispatcherActivity.class.getName(), resolve(routed.intent).activityInfo.name);
        shadowOf(app).clearNextStartedActivities();

        // Plain https pages stay in the WebView.
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://page.example/c")));
        assertTrue(client.shouldOverrideUrlLoading(view, request("weixin://dl/business")));
        assertNull(shadowOf(app).getNextStartedActivity()); // no WeChat on the phone: nothing opens, no crash
        // Registering a resolver for the alipays intent lets that start resolve, so it is recorded
        // instead of throwing.
        Intent alipay = new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startapp"));
        ResolveInfo wallet = new ResolveInfo();
        wallet.activityInfo = new ActivityInfo();
        wallet.activityInfo.packageName = "wallet.app";
        wallet.activityInfo.name = "wallet.app.Pay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(alipay, wallet);
        assertTrue(client.shouldOverrideUrlLoading(view, request("alipays://platformapi/startapp")));
        Intent paid = shadowOf(app).getNextStartedActivity();
        assertEquals("alipays://platformapi/startapp", paid.getDataString());
        // The payment app is started in a new task.
        assertTrue((paid.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        boolean[] cancelled = {false};
        // The handler records cancel(); a certificate error has to cancel the load rather than
        // proceed.
        client.onReceivedSslError(view, new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, PAGE));
        assertTrue(cancelled[0]);

        assertFalse(browser.isFinishing());
        // The close link finishes the browser.
        assertTrue(client.shouldOverrideUrlLoading(view, request("scheme://app/close")));
        assertTrue(browser.isFinishing());
    }

    @Test
    public void jsObjectNativeBindsPhoneAnswersOpensWechatAndCloses() throws Exception {
        BaseBrowserActivity browser = openBrowser();
        // The bridge is the object registered under the JavaScript name native.
        BaseBrowserFragment.JsBridge bridge =
                (BaseBrowserFragment.JsBridge) shadowOf(webView(browser)).getJavascriptInterface("native");

        bridge.bindPhone();
        Intent bind = shadowOf(browser).getNextStartedActivity();
        assertEquals(MobileLoginActivity.class.getName(), bind.getComponent().getClassName());
        // The phone login screen opens with login type 1 from the bridge.
        assertEquals(1, bind.getIntExtra("mobile_login_type", -1));

        // getUserData hands back the JSON it is given unchanged.
        assertEquals("{\"steps\":\"1200\"}", bridge.getUserData("{\"steps\":\"1200\"}"));
        // jump with an unknown page starts nothing.
        bridge.jump("{\"page\":\"x\"}");
        assertNull(shadowOf(browser).getNextStartedActivity());
        assertEquals(TestServer.SERVER.baseUrl(), bridge.getBaseUrl());

        PackageInfo wechat = new PackageInfo(); // WeChat on the phone, signed as the SDK checks
        wechat.packageName = "com.tencent.mm";
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        // The package carries the signature constant read by reflection from the WeChat SDK, so
        // the SDK's check of the installed app passes and it sends the auth request.
        wechat.signatures = new Signature[] {new Signature((String) signature.get(null))};
        shadowOf(app.getPackageManager()).installPackage(wechat);
        bridge.openWechat();
        Intent auth = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        assertEquals(1, auth.getIntExtra("_wxapi_command_type", 0)); // SendAuth
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"));
        // The bridge also stores just_bound_wechat as true.
        assertTrue(SPUtils.getInstance().getBoolean("just_bound_wechat"));

        bridge.close();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void linkOpenerOpensWebPagesInTheBrowserAndAppLinksInTheApp() {
        AboutAsActivity about = Robolectric.buildActivity(AboutAsActivity.class).setup().get();
        // The privacy text opens the browser with the privacy page as its url extra.
        about.findViewById(R.id.privacy_tv).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(BaseBrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://static.stepapp.example/walking/resources/privacy.html", page.getStringExtra("url"));

        // An app link is not loaded as a page: LinkOpener sends an ACTION_VIEW limited to this
        // app's package, which resolves to DispatcherActivity.
        LinkOpener.openUrl(about, "scheme://app/native?name=home");
        Intent appLink = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, appLink.getAction());
        assertEquals(app.getPackageName(), appLink.getPackage());
        assertEquals(DispatcherActivity.class.getName(), resolve(appLink).activityInfo.name);

        // With an empty link nothing is started.
        LinkOpener.openUrl(about, "");
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void deepLinkJumpOpensTheBrowser() {
        // The url parameter is percent-decoded: %3A, %2F, %23, %3F and %3D become :, /, #, ? and
        // =, giving the page with its hash route.
        Intent jump = deepLink("scheme://app/jump?url=https%3A%2F%2Fwalk.stepapp.example%2F%23%2Fdraw%3Fflag%3Dtrue");
        assertEquals(BaseBrowserActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("https://walk.stepapp.example/#/draw?flag=true", jump.getStringExtra("url"));
    }

    @Test
    public void deepLinkRoutesPassParametersAndIgnoreWhatTheyDoNotKnow() {
        // Extras come from the query: tab and the decoded title pass through, the route's own name
        // does not, and the #top fragment adds nothing.
        Intent home = deepLink("scheme://app/native?name=home&tab=walk&title=a%20b#top");
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("walk", home.getStringExtra("tab"));
        assertEquals("a b", home.getStringExtra("title"));
        assertFalse(home.hasExtra("name"));

        // a_name is a class name relative to the app package, and from is passed along as an
        // extra.
        Intent named = deepLink("scheme://app/native_no_params?a_name=.HomeActivity&from=push");
        assertEquals(HomeActivity.class.getName(), named.getComponent().getClassName());
        assertEquals("push", named.getStringExtra("from"));
        // A screen that no route names stays shut.
        assertNull(deepLink("scheme://app/native_no_params?a_name=.mine.AboutAsActivity&from=push"));

        // An unknown path, an unknown route name and a class that does not exist each start
        // nothing.
        assertNull(deepLink("scheme://app/home"));
        assertNull(deepLink("scheme://app/native?name=nowhere"));
        assertNull(deepLink("scheme://app/native_no_params?a_name=.NoSuchActivity"));
    }

    private BaseBrowserActivity openBrowser() {
        BaseBrowserActivity browser = Robolectric.buildActivity(BaseBrowserActivity.class,
                new Intent(app, BaseBrowserActivity.class).putExtra("url", PAGE)).setup().get();
        // Idling lets the load and client setup posted during setup run before the test reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        return browser;
    }

    private static WebView webView(BaseBrowserActivity browser) {
        return (WebView) ((ViewGroup) browser.findViewById(R.id.web_container)).getChildAt(0);
    }

    private ResolveInfo resolve(Intent intent) {
        return app.getPackageManager().resolveActivity(intent, 0);
    }

    /** Starts the activity the system picks for the link (an ACTION_VIEW from outside); returns what it starts. */
    private Intent deepLink(String link) {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo target = resolve(view);
        // Fails unless the manifest sends the link to DispatcherActivity.
        assertEquals(DispatcherActivity.class.getName(), target.activityInfo.name);
        // Made explicit, as the system would deliver it, before Robolectric builds the activity.
        view.setClassName(target.activityInfo.packageName, target.activityInfo.name);
        DispatcherActivity dispatcher = Robolectric.buildActivity(DispatcherActivity.class, view).create().get();
        // Only create runs, so the dispatcher must finish from onCreate; what it started, or null,
        // is returned.
        assertTrue(dispatcher.isFinishing());
        return shadowOf(dispatcher).getNextStartedActivity();
    }

    private static WebResourceRequest request(String url) {
        // A main-frame GET with a user gesture, no redirect and no headers, so only the URL varies
        // between calls.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return null;
            }
        };
    }
}
