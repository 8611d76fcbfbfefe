/*
 * Connects a MakeMoneyView to a MoneyTaskPresenter. At construction the view model creates the
 * presenter and registers itself as the presenter's cache listener. It passes each user action
 * (collecting coins, completing tasks, loading or refreshing) straight to the presenter. When the
 * presenter reports saved data, onDataSaved checks the data's runtime type and calls the matching
 * view method.
 */
package com.quadelin.bdd.money.viewModel;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.money.bean.SignInfo;
import com.quadelin.bdd.money.bean.TaskInfo;

import app.cache.CachedDataSource;
import app.money.task.MoneyTaskPresenter;

import java.util.List;

public class MakeMoneyViewModel extends MvvmBaseViewModel<MakeMoneyViewModel.MakeMoneyView, MoneyTaskPresenter> implements CachedDataSource.CacheUpdateListener {

    public MakeMoneyViewModel() {
        // The presenter must exist before addListener, because the listener is attached to this
        // instance.
        model = new MoneyTaskPresenter();
        model.addListener(this);
    }

    public interface MakeMoneyView {
        void showTasks(List<TaskInfo> tasks);

        void showSignInfo(SignInfo signInfo);

        void showCoinCollection(CoinCollectionResultBean data);
    }

    public void collectCoin(int type) {
        model.collectCoin(type);
    }

    @Override
    public void onDataSaved(CachedDataSource dataSource, Object data) {
        // Any List is treated as the task list. The cast is unchecked, so a list of some other
        // element type is not caught here.
        if (data instanceof List) {
            getView().showTasks((List<TaskInfo>) data);
        } else if (data instanceof SignInfo) {
            getView().showSignInfo((SignInfo) data);
        } else if (data instanceof CoinCollectionResultBean) {
            getView().showCoinCollection((CoinCollectionResultBean) data);
        }
    }

    /**
     * Change messages are ignored, so only saved data reaches the view.
     */
    @Override
    public void onDataChanged(CachedDataSource dataSource, String message) {

    }

    public void loadShareData(MoneyTaskPresenter.ShareListener listener) {
        model.loadShareData(listener);
    }

    public void completeOpeningReminder(MoneyTaskPresenter.TaskCallback callback) {
        model.completeOpeningReminder(callback);
    }

    public void completeShareTask(MoneyTaskPresenter.TaskCallback callback) {
        model.completeShareTask(callback);
    }

    public void completeWatchingTask(MoneyTaskPresenter.TaskCallback callback) {
        model.completeWatchingTask(callback);
    }

    public void collectMultipleSignCoin() {
        model.collectMultipleSignCoin();
    }

    public void loadTasks() {
        model.loadTasks();
    }

    /**
     * Unlike loadTasks, refresh asks the presenter to load from its cache.
     */
    public void refresh() {
        model.loadFromCache();
    }

}
