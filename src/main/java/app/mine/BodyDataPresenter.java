/*
 * Presenter whose listeners receive the body data through CachedDataSource. load sends getBodyData
 * with a DataObserver, which saves non-null data; save posts an edit and on success calls load
 * again, so listeners get the server's stored values rather than the edited bean. A failed save
 * passes its message on through notifyDataChanged.
 */
package app.mine;

import com.quadelin.bdd.mine.api.bean.BodyDataBean;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CachedDataSource;
import app.mine.account.AccountRepository;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;

/**
 * Loads the body data and saves edits; after a save the stored values (with a new BMI) are loaded
 * again.
 */
public class BodyDataPresenter extends CachedDataSource<Object> {

    public void load() {
        AccountRepository repository = AccountRepository.getInstance();
        repository.request(repository.api.getBodyData(""), new DataObserver(this));
    }

    public void save(BodyDataBean bean) {
        AccountRepository.getInstance().updateBodyData(bean, new BaseObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse response) {
                // The update's own answer is ignored; only the reload's data reaches the
                // listeners.
                load();
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                notifyDataChanged(e.getMessage());
            }
        });
    }

    @Override
    public void notifyLoaded() {
        load();
    }
}
