// Stand-in for AgentWeb's life cycle (DefaultWebLifeCycleImpl): holds the WebView it resumes and pauses.
package d.l.a;

import android.webkit.WebView;

public class w {
    public final WebView a;

    public w(WebView webView) {
        a = webView;
    }
}
