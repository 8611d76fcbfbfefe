// Stand-in for LoadSir (the global LoadSir with its Builder): the registered state pages, the default one, and register(view, listener).
package d.m.a.a;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;

import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private static final b_2 DEFAULT = new b_2();
    /** The builder in force. */
    public a a = new a();

    /** The global instance. */
    public static b_2 a() {
        return DEFAULT;
    }

    /** Wraps the view so the registered pages can show over it; shows the default page at once. */
    public LoadService register(View view, Callback.OnReloadListener listener) {
        return new LoadService(view, a, listener);
    }

    public static class a {
        /** Registered pages. */
        public final List<Callback> a = new ArrayList<>();
        /** Default page, shown on register. */
        public Class<? extends Callback> b;
    }
}
