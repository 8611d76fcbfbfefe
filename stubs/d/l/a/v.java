// Stand-in for AgentWeb's web creator (DefaultWebCreator): holds the WebView.
package d.l.a;

import android.webkit.WebView;

public class v {
    public final WebView k;

    public v(WebView webView) {
        k = webView;
    }
}
