/*
 * Holds profile strings for the info page and relays loaded profile data to the view. The
 * constructor registers this view model as the listener of MyInfoPresenter. refreshData starts a
 * load, and onDataSaved passes the result to the view, which then calls the setters. The LiveData
 * fields are created lazily by their getters, each with a default value.
 */
package com.quadelin.bdd.mine;

import androidx.lifecycle.MutableLiveData;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;

import app.cache.CachedDataSource;
import app.mine.MyInfoPresenter;

public class MyInfoViewModel extends MvvmBaseViewModel<MyInfoViewModel.MyInfoCallback, MyInfoPresenter> implements CachedDataSource.CacheUpdateListener {

    /**
     * These stay null until the matching getter runs. The setters write to the fields directly, so
     * each getter must have run once before its setter is called.
     */
    public MutableLiveData<String> nickname, phone, wechatStatus;

    public MyInfoViewModel() {
        model = new MyInfoPresenter();
        model.addListener(this);
    }


    public void dispatchInfo(MyInfoBean info) {
        getView().onInfoLoaded(info);
    }

    @Override
    public void onDataSaved(CachedDataSource cachedDataSource, Object data) {
        // The cast expects only MyInfoBean from the presenter; data of any other type throws
        // ClassCastException.
        dispatchInfo((MyInfoBean) data);
    }

    @Override
    public void onDataChanged(CachedDataSource cachedDataSource, String data) {

    }

    public void setNickname(String nickname) {
        this.nickname.setValue(nickname);
    }

    public void setPhone(String phone) {
        this.phone.setValue(phone);
    }


    public void setWechatStatus(String wechatStatus) {
        this.wechatStatus.setValue(wechatStatus);
    }


    public MutableLiveData<String> getNickname() {
        if (nickname == null) {
            nickname = new MutableLiveData<>();
            nickname.setValue("");
        }
        return nickname;
    }

    public MutableLiveData<String> getPhone() {
        if (phone == null) {
            phone = new MutableLiveData<>();
            // Phone and WeChat start with the unbound label until the activity reports a bound
            // account.
            phone.setValue("未绑定");
        }
        return phone;
    }

    public MutableLiveData<String> getWechatStatus() {
        if (wechatStatus == null) {
            wechatStatus = new MutableLiveData<>();
            wechatStatus.setValue("未绑定");
        }
        return wechatStatus;
    }

    public void refreshData() {
        model.load();
    }


    public interface MyInfoCallback {

        void onInfoLoaded(MyInfoBean info);

    }
}
