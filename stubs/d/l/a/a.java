// Stand-in for AgentWeb's default web settings (AbsAgentWebSettings): JavaScript and DOM storage on.
package d.l.a;

import android.webkit.WebSettings;
import android.webkit.WebView;

public class a {
    /** The default settings. */
    public static a a() {
        return new a();
    }

    /** Applies them to a WebView. */
    public void a(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
