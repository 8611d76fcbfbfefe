/*
 * Singleton that builds LoginApi on ApiClient's retrofit and sends account calls through the
 * inherited request, subscribing the caller's Observer. wechatLogin is the exception: it returns
 * the raw Observable, so the caller chains and subscribes it. requestCount is a process-wide
 * counter shared with the launch screen.
 */
package app.login.repo;

import com.quadelin.bdd.login.api.bean.LoginDataBean;

import app.network.ApiClient;
import app.network.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Account requests: tourist account, SMS code, phone login or bind, and the WeChat sign-in calls on api.
 */
public class LoginRepository extends ApiClient {

    /**
     * Reset to 0 by the launch screen on every splash attempt.
     */
    public static final AtomicInteger requestCount = new AtomicInteger();

    /**
     * Built when the instance is, from the retrofit ApiClient already holds.
     */
    private final LoginApi api = retrofit.create(LoginApi.class);

    /**
     * Holder idiom: the instance is made on the first getInstance, and class initialisation keeps
     * that to one instance across threads.
     */
    public static final class SingletonHolder {
        public static final LoginRepository INSTANCE = new LoginRepository();
    }

    public static LoginRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public LoginApi getApi() {
        return api;
    }

    public void initAccount(Observer observer) {
        request(api.initAccount(Collections.emptyMap()), observer);
    }

    public void sendSmsCode(String phone, Observer observer) {
        request(api.sendSmsCode(phone), observer);
    }

    public void loginByPhone(String phone, String code, boolean bind, Observer observer) {
        // bind picks the endpoint: true posts to bindPhone, false to loginByPhone; both answer a
        // LoginDataBean.
        request(bind ? api.bindPhone(phone, code) : api.loginByPhone(phone, code), observer);
    }

    /**
     * Not passed through request, so nothing is subscribed here.
     */
    public Observable<BaseResponse<LoginDataBean>> wechatLogin(String unionId, String openId, String headImgUrl, String nickname, boolean bind) {
        return api.wechatLogin(unionId, openId, headImgUrl, nickname, bind);
    }
}
