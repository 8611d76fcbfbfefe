// Stand-in for AgentWeb's full-screen video handler (VideoImpl): holds the full-screen view, if any, and leaves full screen.
package d.l.a;

import android.view.View;
import android.view.ViewGroup;

public class w0 implements c0, y {
    /** The full-screen view, or null. */
    public View d;

    /** Leaves full screen. */
    public void a() {
        ((ViewGroup) d.getParent()).removeView(d);
        d = null;
    }
}
