package app.money.api;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.money.bean.ShareBean;
import com.quadelin.bdd.money.bean.SignInfo;
import com.quadelin.bdd.money.bean.TaskInfo;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import java.util.List;

/**
 * Every method takes an "abc" string. collectQuestCoin also sends an int under "source".
 */
public interface MoneyApi {
    @FormUrlEncoded
    @POST("v1/quests/collectMultipleSignCoin")
    Observable<BaseResponse<CoinCollectionResultBean>> collectMultipleSignCoin(@Field("abc") String placeholder);

    /**
     * Same path string as AccountApi.completeOpeningReminder; keep both in step.
     */
    @FormUrlEncoded
    @POST(" v1/quests/completeOpeningReminder")
    Observable<BaseResponse> completeOpeningReminder(@Field("abc") String placeholder);
    @FormUrlEncoded
    @POST(" v1/quests/completeSharing")
    Observable<BaseResponse> completeSharing(@Field("abc") String placeholder);

    @FormUrlEncoded
    @POST(" v1/quests/completeWatching")
    Observable<BaseResponse<CoinCollectionResultBean>> completeWatching(@Field("abc") String placeholder);

    @FormUrlEncoded
    @POST("v1/quests/getAll")
    Observable<BaseResponse<List<TaskInfo>>> getAll(@Field("abc") String placeholder);

    @FormUrlEncoded
    @POST("v1/quests/getSignInfo")
    Observable<BaseResponse<SignInfo>> getSignInfo(@Field("abc") String placeholder);

    @FormUrlEncoded
    @POST("v1/walking/getShareData")
    Observable<BaseResponse<ShareBean>> getShareData(@Field("abc") String placeholder);
    /**
     * signIn and collectMultipleSignCoin return the same bean type. MoneyTaskPresenter tags them 1
     * and 2 to tell them apart.
     */
    @FormUrlEncoded
    @POST("v1/quests/signIn")
    Observable<BaseResponse<CoinCollectionResultBean>> signIn(@Field("abc") String placeholder);



    @FormUrlEncoded
    @POST(" v1/quests/collectQuestCoin")
    Observable<BaseResponse<CoinCollectionResultBean>> collectQuestCoin(@Field("abc") String placeholder, @Field("source") int source);


}
