/*
 * Base RxJava observer that registers each subscription with an optional CacheLoader and routes
 * every error to the subclass's single onFailure callback as an ExceptionHandle.ResponseThrowable.
 */
package app.net.observer;

import android.util.Log;

import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CacheLoader;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class BaseObserver<T> implements Observer<T> {
    abstract public void onFailure(ExceptionHandle.ResponseThrowable e);

    public CacheLoader loader;

    public BaseObserver(CacheLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // A null loader is allowed, and the subscription is then simply not tracked.
        if(loader!=null){
            loader.addDisposable(d);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("lvr",String.valueOf(e.getMessage()));
        if (e instanceof ExceptionHandle.ResponseThrowable) {
            onFailure((ExceptionHandle.ResponseThrowable) e);
        } else {
            // Errors that are not already mapped get the generic code 1000, the same code
            // ExceptionMapper uses for its fallback.
            onFailure(new ExceptionHandle.ResponseThrowable(e, 1000));
        }
    }

    @Override
    public void onComplete() {
    }
}
