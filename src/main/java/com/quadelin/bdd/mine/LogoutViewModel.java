/*
 * Thin view model over MineDataPresenter: update check, logout and opening-reminder calls go
 * straight to the presenter, and answers return through onDataSaved, which forwards them to the
 * view's LogoutListener by their runtime type.
 */
package com.quadelin.bdd.mine;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.mine.api.bean.UpdateBean;

import app.cache.CachedDataSource;
import app.mine.MineDataPresenter;
import app.network.model.BaseResponse;

public class LogoutViewModel extends MvvmBaseViewModel<LogoutViewModel.LogoutListener, MineDataPresenter>  implements CachedDataSource.CacheUpdateListener {

    public LogoutViewModel() {
        this.model = new MineDataPresenter();
        // Registering here routes all presenter answers to onDataSaved for this view model's whole
        // life.
        model.addListener(this);
    }

    public void checkUpdate() {
        model.checkUpdate();
    }

    public interface LogoutListener {

        void onUpdateLoaded(UpdateBean updateBean);

        void onError();
    }


    public void logout() {
        model.submitLogout();
    }


    public void completeOpeningReminder() {
        model.completeOpeningReminder();
    }

    @Override
    public void onDataSaved(CachedDataSource source, Object data) {
        // Only an UpdateBean reaches onUpdateLoaded, and only the logout answer (a BaseResponse)
        // reaches onError.
        if(data instanceof UpdateBean){
            getView().onUpdateLoaded((UpdateBean)data);
        }else if (data instanceof BaseResponse) {
            getView().onError();
        }

    }

    /**
     * Change messages from the presenter are ignored.
     */
    @Override
    public void onDataChanged(CachedDataSource source, String msg) {

    }
}
