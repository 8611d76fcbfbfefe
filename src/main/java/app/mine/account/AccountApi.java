/*
 * Declares the account, update-check, step-history and opening-reminder endpoints as Retrofit
 * form-encoded POST calls. Each returns an RxJava Observable of the server's BaseResponse wrapper,
 * typed with the bean the caller reads from its data. Callers subscribe to the returned Observable
 * to send the request and receive the parsed response.
 */
package app.mine.account;

import com.quadelin.bdd.mine.api.bean.BalanceBean;
import com.quadelin.bdd.mine.api.bean.BodyDataBean;
import com.quadelin.bdd.mine.api.bean.HistoryStepBean;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;
import com.quadelin.bdd.mine.api.bean.UpdateBean;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.Map;

public interface AccountApi {
    @FormUrlEncoded
    @POST("v1/account/getBalance")
    Observable<BaseResponse<BalanceBean>> getBalance(@Field("placeholder") String placeholder);

    @FormUrlEncoded
    @POST("v1/account/getInfo")
    Observable<BaseResponse<MyInfoBean>> getInfo(@Field("placeholder") String placeholder);

    @FormUrlEncoded
    @POST("v1/account/getBodyData")
    Observable<BaseResponse<BodyDataBean>> getBodyData(@Field("placeholder") String placeholder);

    /**
     * Every map entry becomes a form field, so the keys the caller puts in decide what the server
     * receives.
     */
    @FormUrlEncoded
    @POST("v1/account/logout")
    Observable<BaseResponse> logout(@FieldMap Map<String, Object> params);
    @FormUrlEncoded
    @POST("v1/system/checkUpdate")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Field("current") String current);


    /**
     * pageNum and pageSize go out as decimal form values beside the string field.
     */
    @FormUrlEncoded
    @POST("v1/walking/getHistoricSteps")
    Observable<BaseResponse<HistoryStepBean>> getHistoricSteps(@Field("abc") String placeholder,@Field("pageNum")int pageNum,@Field("pageSize")int pageSize);
    @FormUrlEncoded
    @POST(" v1/quests/completeOpeningReminder")
    Observable<BaseResponse> completeOpeningReminder(@Field("abc") String placeholder);

    /**
     * Takes a map so callers send only the body fields they have; AccountRepository.updateBodyData
     * builds it from a BodyDataBean.
     */
    @FormUrlEncoded
    @POST("v1/account/updateBodyData")
    Observable<BaseResponse> updateBodyData(@FieldMap Map<String, Object> params);


}
