// Stand-in for AgentWeb's back handler (EventHandlerImpl): the WebView and the back interceptor.
package d.l.a;

import android.webkit.WebView;

public class x {
    public final WebView a;
    public final y b;

    public x(WebView webView, y interceptor) {
        a = webView;
        b = interceptor;
    }
}
