/*
 * Keeps one value cached under a SharedPreferences key, along with weakly held listeners.
 * loadFromCache reads the stored JSON wrapper and parses its "data" member with the shared Gson
 * instance, using the type from dataType(). It then passes the value to the CachedDataSource
 * subclass's saveData and calls notifyLoaded. A null getCacheKey() turns persistence off, so no
 * wrapper object is made and loading goes straight to notifyLoaded.
 */
package app.cache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quadelin.base.model.BaseCachedData;

import app.preference.BasicDataPreference;
import app.preference.PreferenceStore;
import app.util.JsonConfig;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CacheLoader<T> {
    public io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * 缓存在前端内存里面，避免多次从本地读取信息
     */
    public BaseCachedData<T> cachedData;
    // 主线程的Handler
    public Handler handler = new Handler(Looper.getMainLooper());
    // 用来回收已经被清理的弱引用
    public ReferenceQueue<CacheListener> queue = new ReferenceQueue<>();
    // 保存所有的订阅者监听，使用弱引用防止不被清理出现内存泄露
    public ConcurrentLinkedQueue<WeakReference<CacheListener>> listeners = new ConcurrentLinkedQueue<>();

    public void loadFromCache() {
        if (getCacheKey() != null) {
            PreferenceStore preferenceStore = BasicDataPreference.getInstance();
            String cacheKey = getCacheKey();
            String contentCache = preferenceStore.preferences.getString(cacheKey, "");
            if (!TextUtils.isEmpty(contentCache)) {
                try {
                    JSONObject jsonObject = new JSONObject(contentCache);
                    // Only the wrapper's "data" member is turned into T; it is taken as JSON text
                    // and handed to Gson with the subclass's type argument.
                    String dataStr = jsonObject.getString("data");
                    T data = JsonConfig.gson.fromJson(dataStr, dataType());
                    // The cast requires this loader to be a CachedDataSource. saveData only posts
                    // its work to the main thread, so notifyLoaded here runs before listeners
                    // receive the value and before the entry is written back with a new timestamp.
                    if (data != null) {
                        ((CachedDataSource<T>) this).saveData(data);
                        notifyLoaded();
                        return;
                    }
                } catch (JSONException e) {
                    // A malformed wrapper or a missing "data" member is logged here, and the
                    // method falls through to the notifyLoaded call below.
                    e.printStackTrace();
                }
            }
        }
        // 如果不能加载缓存，也通知加载完成
        notifyLoaded();
    }

    public CacheLoader() {
        // This runs during super construction, before subclass field initializers, so getCacheKey
        // must not rely on subclass instance fields; with a null key cachedData stays null.
        if (getCacheKey() != null) {// 定义缓存对象的
            cachedData = new BaseCachedData<T>();
        }
    }

    /**
     * 缓存加载完成后调用
     */
    public abstract void notifyLoaded();

    public void addListener(CacheListener listener) {
        if (listener == null) return;

        synchronized (this) {
            // 清理listeners
            for (Reference<? extends CacheListener> reference = queue.poll(); reference != null; reference = queue
                    .poll()) {
                // A reference is enqueued once its listener has been collected; remove matches it
                // by identity, since WeakReference does not override equals.
                listeners.remove(reference);
            }

            //检查是否已经包含此CacheListener
            Iterator<WeakReference<CacheListener>> iterator = listeners.iterator();
            WeakReference<CacheListener> cacheListener;
            // Stops without adding when an existing reference already points to the same listener
            // object; reaching the end appends a new reference registered with queue, e.g. an
            // empty list appends at once.
            do {
                if (!iterator.hasNext()) {
                    WeakReference<CacheListener> newReference = new WeakReference<>(listener, this.queue);
                    this.listeners.add(newReference);
                    return;
                }

                cacheListener = iterator.next();
            } while (cacheListener.get() != listener);

        }
    }

    /**
     * 添加一个订阅，用于界面销毁的时候关闭
     */
    public void addDisposable(io.reactivex.disposables.Disposable disposable) {
        if (disposable == null) return;
        if (disposables == null) {
            disposables = new io.reactivex.disposables.CompositeDisposable();
        }
        disposables.add(disposable);
    }


    /**
     * The cached data's type: the type argument the subclass gives, so Gson can read a cached answer back.
     */
    public Type dataType() {
        Class<?> type = getClass();
        // Climbs from the runtime class until a superclass is written with type arguments. E.g.
        // for B extends A and A extends CachedDataSource<User>, it moves from B to A and returns
        // User.
        while (!(type.getGenericSuperclass() instanceof ParameterizedType)) {
            type = type.getSuperclass();
        }
        return ((ParameterizedType) type.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * 定义缓存在本地缓存里面的key
     *
     * @return 对应的缓存本地数据的key，
     */
    public String getCacheKey() {
        return null;
    }

    public static interface CacheListener {
    }
}
