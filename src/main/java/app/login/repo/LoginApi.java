/*
 * Retrofit declarations for the app's account endpoints and for WeChat's OAuth endpoints. Account
 * calls are form posts whose answers come wrapped in BaseResponse, while the two WeChat GETs map
 * straight onto WeChat's own beans. LoginRepository creates this interface on its retrofit and
 * picks between loginByPhone and bindPhone by its bind flag.
 */
package app.login.repo;

import com.quadelin.bdd.login.api.bean.LoginDataBean;
import com.quadelin.bdd.login.api.bean.WechatTokenInfo;
import com.quadelin.bdd.login.api.bean.WechatUserInfo;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginApi {

    /**
     * A tourist account; the map stays empty, the signed fields are added by SignInterceptor.
     */
    @FormUrlEncoded
    @POST("v1/account/initAccount")
    Observable<BaseResponse<LoginDataBean>> initAccount(@FieldMap Map<String, Object> fields);

    /**
     * The answer's data goes unused: LoginPresenter's onNext for this call is empty.
     */
    @FormUrlEncoded
    @POST("v1/account/sendSmsCode")
    Observable<BaseResponse<Object>> sendSmsCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("v1/account/loginByPhone")
    Observable<BaseResponse<LoginDataBean>> loginByPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Same fields as loginByPhone; LoginRepository sends here instead when bind is true.
     */
    @FormUrlEncoded
    @POST("v1/account/bindPhone")
    Observable<BaseResponse<LoginDataBean>> bindPhone(@Field("phone") String phone, @Field("code") String code);

    /**
     * Unlike the phone calls, bind travels as a form field, so one endpoint serves both signing in
     * and binding.
     */
    @FormUrlEncoded
    @POST("v1/account/wechatLogin")
    Observable<BaseResponse<LoginDataBean>> wechatLogin(@Field("unionId") String unionId, @Field("openId") String openId,
                                                        @Field("headImgUrl") String headImgUrl, @Field("nickname") String nickname,
                                                        @Field("bind") boolean bind);

    /**
     * WeChat sign-in: plain WeChat JSON, no envelope.
     */
    @GET("sns/oauth2/access_token")
    Observable<WechatTokenInfo> getAccessToken(@Query("code") String code);

    /**
     * Needs the access token and openid that WeChat issues for a sign-in code, which is what
     * getAccessToken fetches.
     */
    @GET("sns/userinfo")
    Observable<WechatUserInfo> getUserInfo(@Query("access_token") String accessToken, @Query("openid") String openId);
}
