package app.login;

import com.blankj.utilcode.util.ToastUtils;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.cache.CachedDataSource;
import app.login.repo.LoginRepository;
import app.net.observer.BaseObserver;
import app.network.model.BaseResponse;

/**
 * Phone login: the LoginDataBean of a successful login or bind is saved, which hands it to the
 * listeners; a failure shows the server's message.
 */
public class LoginPresenter extends CachedDataSource<Object> {

    /**
     * Nothing is loaded up front; data arrives only through loginByPhone.
     */
    @Override
    public void notifyLoaded() {
    }

    public void sendSmsCode(String phone) {
        LoginRepository.getInstance().sendSmsCode(phone, new BaseObserver<Object>(this) {
            @Override
            public void onNext(Object o) {
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }

    public void loginByPhone(String phone, String code, boolean bind) {
        LoginRepository.getInstance().loginByPhone(phone, code, bind, new BaseObserver<Object>(this) {
            @Override
            public void onNext(Object o) {
                saveData(((BaseResponse) o).data);
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                ToastUtils.showShort(e.getMessage());
            }
        });
    }
}
