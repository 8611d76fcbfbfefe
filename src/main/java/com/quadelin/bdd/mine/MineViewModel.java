/*
 * Turns profile and balance results from MineInfoPresenter into display strings and view
 * callbacks. The constructor registers this view model as the presenter's cache listener. After
 * that, refreshData calls model.load and the results come back through onDataSaved. Profile data
 * goes straight to the view. Balance data first updates the coin and valuation LiveData, then
 * notifies the view.
 */
package com.quadelin.bdd.mine;

import androidx.lifecycle.MutableLiveData;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.mine.api.bean.BalanceBean;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;

import app.cache.CachedDataSource;
import app.mine.MineInfoPresenter;

import java.math.RoundingMode;

public class MineViewModel extends MvvmBaseViewModel<MineViewModel.MineDataCallback, MineInfoPresenter> implements CachedDataSource.CacheUpdateListener {

    /**
     * 登录标签
     */
    public MutableLiveData<String> loginLabel = createLiveData("立即登录");

    /**
     * 鲸币数
     */
    public MutableLiveData<String> coinsText = createLiveData("0");

    /**
     * 折现价值
     */
    public MutableLiveData<String> valuationText = createLiveData("0.00");

    public MineViewModel() {
        model = new MineInfoPresenter();
        model.addListener(this);
    }

    @Override
    public void onDataSaved(CachedDataSource cachedDataSource, Object data) {
        // Dispatches by runtime type: profile data is passed on untouched, and data of any other
        // type is ignored.
        if (data instanceof MyInfoBean) {
            getView().onInfoLoaded((MyInfoBean) data);
        } else if (data instanceof BalanceBean) {
            BalanceBean balanceBean = (BalanceBean) data;
            setCoinsText(balanceBean.getTotalCoins().toString());
            // Truncates rather than rounds to two decimals, e.g. 12.349 becomes 12.34 and 5
            // becomes 5.00; toPlainString keeps exponent notation out of the text.
            setValuationText(balanceBean.getValuation().setScale(2, RoundingMode.DOWN).toPlainString());
            // The LiveData is set before the callback, so the view already sees the new text when
            // it reacts.
            getView().onBalanceLoaded(balanceBean);
        }
    }

    /**
     * Change notifications are ignored; only saved data drives this view model.
     */
    @Override
    public void onDataChanged(CachedDataSource cachedDataSource, String data) {

    }

    public void setValuationText(String valuationText) {
        this.valuationText.setValue(valuationText);
    }

    public void setCoinsText(String coinsText) {
        this.coinsText.setValue(coinsText);
    }


    public void setLoginText(String loginText) {
        this.loginLabel.setValue(loginText);
    }


    public MutableLiveData<String> getValuationText() {
        return valuationText;
    }

    public MutableLiveData<String> getCoinsText() {
        return coinsText;
    }


    public MutableLiveData<String> getLoginText() {
        return loginLabel;
    }

    /**
     * Nothing is returned here; the loaded data arrives later through onDataSaved via the listener
     * added in the constructor.
     */
    public void refreshData() {
        model.load();
    }

    public interface MineDataCallback {

        void onInfoLoaded(MyInfoBean bean);

        void onBalanceLoaded(BalanceBean bean);

    }
}
