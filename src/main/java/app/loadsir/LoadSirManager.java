package app.loadsir;

import android.view.View;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;

/**
 * The app's access to LoadSir's state pages (loading, error, empty...) registered at start-up.
 */
public final class LoadSirManager {

    private static final LoadSirManager INSTANCE = new LoadSirManager();

    public static LoadSirManager getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the view under the state pages; a click on a page that doesn't handle it itself reaches the listener.
     */
    public LoadService register(View view, Callback.OnReloadListener listener) {
        return LoadSir.getDefault().register(view, listener);
    }
}
