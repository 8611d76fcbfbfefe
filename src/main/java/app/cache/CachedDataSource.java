/*
 * Adds the write path to CacheLoader. saveData first hands the value to each live
 * CacheUpdateListener, then stores it with a timestamp in the in-memory wrapper and commits the
 * Gson-serialized wrapper to SharedPreferences. notifyDataChanged only passes a key to those
 * listeners. Both post their work to the main-thread handler, so callbacks and writes run there as
 * a later message.
 */
package app.cache;

import android.content.SharedPreferences;

import app.preference.BasicDataPreference;
import app.preference.PreferenceStore;
import app.util.JsonConfig;

import java.lang.ref.WeakReference;

/**
 * 这是一个缓存数据源封装
 *
 * @param <T> 缓存数据的类型
 */
public abstract class CachedDataSource<T> extends CacheLoader<T> {
    /**
     * 通知监听者并缓存数据到本地。
     */
    public void saveData(final T data) {
        synchronized (this) {
            // Even with zero delay, posting defers the work to a later main-thread message; the
            // lock covers only the posting.
            handler.postDelayed(() -> {
                // 先回调本地内存通知缓存到内存
                for (WeakReference<CacheListener> reference : listeners) {
                    // The reference is read twice and can be cleared between reads, hence the null
                    // check below.
                    if (reference.get() instanceof CacheUpdateListener) {
                        CacheUpdateListener listener = (CacheUpdateListener) reference.get();
                        if (listener != null) {
                            listener.onDataSaved(CachedDataSource.this, data);
                        }
                    }
                }
                // Listeners are notified even without a key; only the local write is skipped.
                if (getCacheKey() == null) return;
                // 同步数据到flash
                cachedData.data = data;
                cachedData.updateTimeInMills = System.currentTimeMillis();
                PreferenceStore preferenceStore = BasicDataPreference.getInstance(); // 缓存到系统数据本地
                String cacheKey = getCacheKey();
                String content = JsonConfig.gson.toJson(cachedData);
                SharedPreferences.Editor editor = preferenceStore.preferences.edit();
                editor.putString(cacheKey, content);
                // commit writes synchronously, and here that happens on the main thread.
                editor.commit();
            }, 0);
        }
    }

    /**
     * 通知缓存使用者数据发生了更新
     *
     * @param cacheKey 更新的缓存key
     */
    public void notifyDataChanged(final String cacheKey) {
        synchronized (this) {
            handler.postDelayed(() -> {
                for (WeakReference<CacheListener> reference : listeners) {
                    if (reference.get() instanceof CacheUpdateListener) {
                        CacheUpdateListener listener = (CacheUpdateListener) reference.get();
                        if (listener != null) {
                            listener.onDataChanged(CachedDataSource.this, cacheKey);
                        }
                    }
                }
            }, 0);
        }
    }

    /**
     * 缓存期间需要更新的数据接口
     *
     * @param <T> 需要更新的缓存数据的类型
     */
    public interface CacheUpdateListener<T> extends CacheListener {
        void onDataSaved(CachedDataSource cacheLoader, T data);

        void onDataChanged(CachedDataSource cacheLoader, String cacheKey);
    }
}
