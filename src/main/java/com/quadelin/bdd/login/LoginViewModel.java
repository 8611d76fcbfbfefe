/*
 * Holds the phone number and verification code entered on the login screen and forwards SMS and
 * login requests to a LoginPresenter. The presenter reports a saved result through onDataSaved,
 * which stores the user fields via AppVersionUtils and then tells the attached view that login
 * succeeded.
 */
package com.quadelin.bdd.login;

import androidx.lifecycle.MutableLiveData;

import com.quadelin.base.viewmodel.MvvmBaseViewModel;
import com.quadelin.bdd.login.api.bean.LoginDataBean;

import app.cache.CachedDataSource;
import app.modules.main.util.AppVersionUtils;
import app.login.LoginPresenter;

public class LoginViewModel extends MvvmBaseViewModel<LoginViewModel.LoginCallback, LoginPresenter> implements CachedDataSource.CacheUpdateListener  {
    public MutableLiveData<String> phone = new MutableLiveData<>();
    public MutableLiveData<String> code = new MutableLiveData<>();

    public LoginViewModel(){
        super();
        model = new LoginPresenter();
        // Registering itself is what routes the presenter's results to onDataSaved and onDataChanged.
        model.addListener(this);
    }

    public void saveLoginResult(LoginDataBean data) {
        AppVersionUtils.saveUser(data.getStatus(),data.getToken(),
                data.getTourist(), data.getUserId(), data.getDeviceId());
        // This runs after the user fields are saved, so the view already has a stored session when
        // it reacts.
        getView().onLoginSuccess();
    }
    public  void   requestSmsCode(String phone){
        model.sendSmsCode(phone);
    }

    public void requestLogin(boolean mobileLoginFromBind) {
        // Reads whatever the two LiveData fields hold at this moment; either value may be null if
        // nothing was set.
        model.loginByPhone(getPhone().getValue(), getCode().getValue(), mobileLoginFromBind);
    }

    @Override
    public void onDataSaved(CachedDataSource cachedDataSource, Object data) {
        // The presenter's data must be a LoginDataBean; any other type fails here with a
        // ClassCastException.
        saveLoginResult((LoginDataBean)data);
    }

    @Override
    public void onDataChanged(CachedDataSource cachedDataSource, String error) {

    }

    public interface LoginCallback{
        void onLoginSuccess();
    }

    public MutableLiveData<String> getCode() {
        return code;
    }

    public MutableLiveData<String> getPhone() {
        return phone;
    }
}
