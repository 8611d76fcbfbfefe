// Stand-in for LoadSir (the global LoadSir with its Builder): the registered state pages, the default one, and register(view, listener).
package com.kingja.loadsir.core;

import android.view.View;

import com.kingja.loadsir.callback.Callback;

import java.util.ArrayList;
import java.util.List;

public class LoadSir {
    private static final LoadSir DEFAULT = new LoadSir();
    /** The builder in force. */
    private Builder builder = new Builder();

    /** The global instance. */
    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /** Wraps the view so the registered pages can show over it; shows the default page at once. */
    public LoadService register(View view, Callback.OnReloadListener listener) {
        return new LoadService(view, builder, listener);
    }

    public static class Builder {
        /** Registered pages. */
        private final List<Callback> callbacks = new ArrayList<>();
        /** Default page, shown on register. */
        private Class<? extends Callback> defaultCallback;

        public Builder addCallback(Callback callback) {
            callbacks.add(callback);
            return this;
        }

        public Builder setDefaultCallback(Class<? extends Callback> defaultCallback) {
            this.defaultCallback = defaultCallback;
            return this;
        }

        /** Puts this builder in force for the global instance. */
        public void commit() {
            getDefault().builder = this;
        }

        List<Callback> getCallbacks() {
            return callbacks;
        }

        Class<? extends Callback> getDefaultCallback() {
            return defaultCallback;
        }
    }
}
