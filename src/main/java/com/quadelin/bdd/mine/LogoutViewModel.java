package com.quadelin.bdd.mine;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.mine.api.bean.UpdateBean;

import app.cache.CachedDataSource;
import app.mine.MineDataPresenter;

/**
 * Wraps MineDataPresenter for account actions. Results come back through the cache listener
 * methods below.
 */
public class LogoutViewModel extends MvvmBaseViewModel<LogoutViewModel.LogoutListener, MineDataPresenter>  implements CachedDataSource.CacheUpdateListener {

    public LogoutViewModel() {
        this.model = new MineDataPresenter();
        model.register(this);
    }

    public void checkUpdate() {
        model.logout();
    }

    public interface LogoutListener {

        void onUpdateLoaded(UpdateBean updateBean);

        void onError();
    }


    public void logout() {
        model.submitLogout();
    }


    public void fetchUserInfo() {
        model.fetchDeviceInfo();
    }

    @Override
    public void onDataLoaded(CachedDataSource source, Object data) {
        // Only an UpdateBean reaches onUpdateLoaded. Any other result is reported as onError.
        if(data instanceof UpdateBean){
            getView().onUpdateLoaded((UpdateBean)data);
        }else {
            getView().onError();
        }

    }

    @Override
    public void onLoadFailed(CachedDataSource source, String msg) {

    }
}
