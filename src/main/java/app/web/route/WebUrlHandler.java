/*
 * Intercepts page navigations in a WebView. App links go to handleUrl, payment-app schemes are
 * launched as external intents, and everything else goes to the superclass. Both
 * shouldOverrideUrlLoading variants run the same checks, and a true result keeps the WebView from
 * loading the URL.
 */
package app.web.route;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import app.home.common.IntentResolver;

import app.util.AppHelper;

import d.l.a.o0;

import java.util.LinkedList;
import java.util.List;

public class WebUrlHandler extends o0 {
    public Activity activity;
    private List<String> loadedUrls = new LinkedList<>();
    public WebUrlHandler(Activity activity) {
        super();
        if (activity != null) {
            this.activity = activity;
        }
    }

    /**
     * Returns false only for URLs that are not app links, which lets the caller fall through.
     * Every app link is consumed, even one with neither the /close path nor the "scheme" scheme.
     */
    public boolean handleUrl(String url) {
        if (!AppHelper.isAppLink(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        // A /close path finishes the Activity that hosts the page.
        if ("/close".equals(uri.getPath())) {
            activity.finish();
            return true;
        }

        if (!TextUtils.isEmpty(url)) {
            Uri queryUri = Uri.parse(url);
            if ("scheme".equals(queryUri.getScheme())){
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(queryUri);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setPackage(activity.getPackageName());
                if (IntentResolver.canResolve(activity, intent)) {
                    // Request code 241 tags the result. An intent that nothing resolves is still
                    // reported as handled, so the page never loads it.
                    activity.startActivityForResult(intent, 241);
                }
                return true;
            }
        }


        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        url.contains("http");
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling rejects the page on any certificate problem instead of proceeding.
        handler.cancel();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (handleUrl(url)) {
            return true;
        }
        // The match is a substring test anywhere in the URL, not a scheme check. Matching URLs are
        // always consumed, whether or not an app starts.
        if (url.contains("alipays://")
                || url.contains("weixin://")
                || url.contains("alipayqr://")) {//唤醒支付应用
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK is set because the start goes through the view's context, which need
                // not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // 防止没有安装的情况
            }
            return true;
        }

        // If the superclass throws, the error is printed and true is returned, which blocks the
        // load.
        try {
            return super.shouldOverrideUrlLoading(view, request);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (handleUrl(url)) {
            return true;
        }
        if (url.contains("alipays://")
                || url.contains("weixin://")
                || url.contains("alipayqr://")) {//唤醒支付应用
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (Exception e) {
                // 防止没有安装的情况
            }
            return true;
        }


        return super.shouldOverrideUrlLoading(view, url);
    }

}
