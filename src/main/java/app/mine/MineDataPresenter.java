/*
 * Three separate requests on AccountRepository, each subscribed with this presenter as the
 * BaseObserver's owner. Listeners can tell the results apart by type: checkUpdate saves
 * response.data through DataObserver, while submitLogout saves the whole BaseResponse. Failures of
 * those two reach listeners as a message; the reminder call drops both outcomes.
 */
package app.mine;

import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CachedDataSource;
import app.mine.account.AccountRepository;
import app.modules.main.util.AppVersionUtils;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;

import java.util.HashMap;

/**
 * Account actions of the settings screen. The update check saves its UpdateBean, the logout saves
 * the whole answer; the reminder quest saves nothing.
 */
public class MineDataPresenter extends CachedDataSource<Object> {

    public void checkUpdate() {
        AccountRepository repository = AccountRepository.getInstance();
        // Sends the running version name; getVersionName gives an empty string when the package
        // info can't be found.
        repository.request(repository.api.checkUpdate(AppVersionUtils.getVersionName()), new DataObserver(this));
    }

    public void submitLogout() {
        AccountRepository repository = AccountRepository.getInstance();
        // The form fields are a fresh, empty map.
        repository.request(repository.api.logout(new HashMap<>()), new BaseObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse response) {
                // Saves the envelope rather than response.data, so listeners get a value even when
                // data is null.
                saveData(response);
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                notifyDataChanged(e.getMessage());
            }
        });
    }

    public void completeOpeningReminder() {
        AccountRepository repository = AccountRepository.getInstance();
        // Both callbacks are empty, so neither success nor failure reaches listeners.
        repository.request(repository.api.completeOpeningReminder(""), new BaseObserver<BaseResponse>(this) {
            @Override
            public void onNext(BaseResponse response) {
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
            }
        });
    }

    /**
     * Nothing loads on attach; each request waits for its caller.
     */
    @Override
    public void notifyLoaded() {
    }
}
