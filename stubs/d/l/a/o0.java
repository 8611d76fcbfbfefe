// Stand-in for AgentWeb's WebViewClient base: the platform's WebViewClient.
package d.l.a;

public class o0 extends android.webkit.WebViewClient {
}
