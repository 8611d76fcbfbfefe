// Stand-in for AgentWeb's URL loader (UrlLoaderImpl): loads a URL with its headers.
package d.l.a;

import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

public class v0 {
    private final WebView webView;
    /** Headers by URL. */
    public final Headers b_4 = new Headers();

    public v0(WebView webView) {
        this.webView = webView;
    }

    public void a(String url, Map<String, String> headers) {
        webView.loadUrl(url, headers);
    }

    public static class Headers {
        private final Map<String, Map<String, String>> byUrl = new HashMap<>();

        /** The headers for a URL (none set: empty). */
        public Map<String, String> a(String url) {
            Map<String, String> headers = byUrl.get(url);
            return headers != null ? headers : new HashMap<>();
        }
    }
}
