/*
 * Wraps an AgentWeb web view in a fragment. newInstance stores the URL in the arguments.
 * onCreateView inflates rootView, and onViewCreated then finds the container, reads the URL and
 * calls initAgentWeb. initAgentWeb builds the web view, registers JsBridge so page scripts can
 * call native methods, and sets text zoom and the chrome client. Later lifecycle calls resume the
 * WebView and ask the page to run window.getInfo(). Showing the fragment again reloads the page,
 * and the host activity routes back presses through goBackIfPossible. Everything that touches
 * agentWeb needs initAgentWeb to have run first.
 */
package com.quadelin.bdd.utils.browser;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.just.agentweb.AgentWeb;
import com.quadelin.bdd.R;
import com.quadelin.bdd.login.MobileLoginActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import d.l.a.c0;
import d.l.a.e0;
import d.l.a.v;
import d.l.a.v0;
import d.l.a.w;
import d.l.a.w0;
import d.l.a.x;
import d.l.a.y;

import app.modules.main.util.AppVersionUtils;
import app.network.ApiClient;
import app.share.WeChatShare;
import app.web.route.WebUrlHandler;

import java.util.HashMap;

public class BaseBrowserFragment extends Fragment {

    public View rootView;
    public AgentWeb agentWeb;
    public LinearLayout webContainer;
    public String url;
    /**
     * Set by onHiddenChanged, and here only read for logging.
     */
    public boolean visible = false;

    /**
     * Returns true when the back press was consumed. On first use it builds web.i from the WebView
     * and an object taken from web.y, or else from web.r when that is a w0 (then cached in web.y).
     * If that object's d is set, it calls a() and consumes the press. Otherwise it steps back in
     * the WebView history when it can.
     */
    public boolean goBackIfPossible() {
        AgentWeb web = agentWeb;
        if (web.i == null) {
            WebView webView = ((v) web.c).k;
            y interceptor = web.y;
            if (interceptor == null) {
                c0 video = web.r;
                if (video instanceof w0) {
                    interceptor = (y) video;
                    web.y = interceptor;
                } else {
                    interceptor = null;
                }
            }
            web.i = new x(webView, interceptor);
        }
        x backHandler = web.i;
        y handlerInterceptor = backHandler.b;
        if (handlerInterceptor != null) {
            w0 videoHandler = (w0) handlerInterceptor;
            if (videoHandler.d != null) {
                videoHandler.a();
                return true;
            }
        }
        WebView webView = backHandler.a;
        // No history, or no WebView, returns false so the activity can fall back to default back
        // handling.
        if (webView == null || !webView.canGoBack()) {
            return false;
        }
        backHandler.a.goBack();
        return true;
    }

    public final WebView getWebView() {
        return ((v) agentWeb.c).k;
    }

    /**
     * Needs webContainer and url to be set already, which onViewCreated does just before calling
     * this method.
     */
    public void initAgentWeb() {

        AgentWeb.b_2 builder = AgentWeb.a(this);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // The web view is attached to webContainer and fills it in both directions.
        builder.b = webContainer;
        builder.g = params;

        builder.f = false;

        builder.j = -1;

        builder.o = -1;

        builder.h = new WebUrlHandler(getActivity());

        //设置js与原生进行交互
        JsBridge jsBridge = new JsBridge();
        // The map is created only when absent, so any existing entries are kept; JsBridge is added
        // under the key "native".
        if (builder.p == null) {
            builder.p = new ArrayMap<String, Object>();
        }
        builder.p.put("native", jsBridge);

        builder.k = d.l.a.a.a();

        if (builder.D == 1 && builder.b == null) {
            throw new NullPointerException("ViewGroup is null,Please check your parameters .");
        }
        AgentWeb.d_2 d = new AgentWeb.d_2(new AgentWeb(builder, null));
        d.a();
        // a() runs a second time only when b_4 is still false after the first call.
        if (!d.b_4) {
            d.a();
        }

        AgentWeb agentWeb = d.a_4;
        v0 webLifeCycle = (v0) agentWeb.p;
        webLifeCycle.a(url, webLifeCycle.b_4.a(url));

        if (!TextUtils.isEmpty(url)) {
            e0 d2 = agentWeb.a();
            if (d2 != null && d2.a() != null) {
                agentWeb.a().a().show();
            }
        }
        // The field is set only after setup, and getWebView below reads it, so these calls must
        // stay after this line.
        this.agentWeb = agentWeb;
        getWebView().setHorizontalScrollBarEnabled(false);
        getWebView().setWebChromeClient(new WebChromeHandler());
        // A zoom of 100 keeps page text at its own size instead of following the system font
        // scale.
        getWebView().getSettings().setTextZoom(100);

    }


    @Override
    public void onResume() {

        Log.e("onResume", "onResume");
        // resumeTimers applies to every WebView in the process, not just this one.
        w webLifeCycle = (w) agentWeb.q;
        if (webLifeCycle.a != null) {
            webLifeCycle.a.onResume();
            webLifeCycle.a.resumeTimers();
        }
        LogUtils.d("webview onResume: " + visible);
        // Runs the page's global getInfo function on every resume. It is called after the WebView
        // itself has been resumed.
        getWebView().loadUrl("javascript:window.getInfo()");

        super.onResume();
    }

    /**
     * Keeping the URL in the arguments lets it survive fragment recreation; onViewCreated reads it
     * back.
     */
    public static BaseBrowserFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        BaseBrowserFragment fragment = new BaseBrowserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void reloadPage() {
        if (getWebView() != null) {
            // Reloads from inside the page with forceGet set to true.
            getWebView().loadUrl("javascript:window.location.reload(true)");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because onViewCreated looks up web_container through it.
        rootView = View.inflate(getActivity(), R.layout.fragment_base_browser, null);
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("webview onHiddenChanged: " + hidden);
        // Runs each time a hide/show transaction reveals the fragment, so the page is reloaded on
        // every return.
        if (!hidden) {
            visible = true;

            reloadPage();

        } else {
            visible = false;
        }


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webContainer = rootView.findViewById(R.id.web_container);
        // getArguments is only non-null when the fragment was created through newInstance.
        url = getArguments().getString("url");
        initAgentWeb();
    }

    /**
     * Page JavaScript calls these methods through the "native" registration. WebView invokes them
     * on a background thread, not the UI thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void bindPhone() {
            Intent intent = new Intent(getActivity(), MobileLoginActivity.class);
            intent.putExtra("mobile_login_type", 1);
            startActivity(intent);
        }

        @JavascriptInterface
        public void close() {
            getActivity().finish();
        }


        @JavascriptInterface
        public String getUserData(String json) {
            Log.e("json", json);
            Gson gson = new Gson();
            HashMap result = gson.fromJson(json, HashMap.class);
            Log.e("json", AppVersionUtils.toJson(result));

            return AppVersionUtils.toJson(result);
        }

        @JavascriptInterface
        public void jump(String json) {
            Log.e("json", json);
        }

        @JavascriptInterface
        public void openWechat() {
            SPUtils.getInstance().put("just_bound_wechat", true);
            SendAuth.Req req = new SendAuth.Req();
            // The WeChat scope that asks for the user's profile information.
            req.scope = "snsapi_userinfo";

            // The current time in milliseconds gives each auth request its own state value.
            req.state = System.currentTimeMillis() + "";
            WeChatShare.getInstance().api.sendReq(req);
        }

        @JavascriptInterface
        public String getBaseUrl() {
            return ApiClient.baseUrl();
        }


    }

    public class WebChromeHandler extends WebChromeClient {
        public WebChromeHandler() {
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Turns on Bugly's JavaScript monitoring for the view at every progress update.
            CrashReport.setJavascriptMonitor(view, true);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            try {
                super.onReceivedTitle(view, title);
                if (view != null && !TextUtils.isEmpty(view.getUrl()) && view.getUrl().contains(title)) {
                    return;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
