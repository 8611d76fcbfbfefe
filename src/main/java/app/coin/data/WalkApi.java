package app.coin.data;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.mine.api.bean.UpdateBean;
import com.quadelin.bdd.walk.api.bean.TotalWalkingInfoBean;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 金币计步有关的api请求
 */
public interface WalkApi {

    /**
     * 步数同步
     *
     * @param steps 传递的步数
     * @param time  传递的时间
     * @return 查询结果
     */
    @FormUrlEncoded
    @POST("v1/walking/steps/sync")
    Observable<BaseResponse<TotalWalkingInfoBean>> syncSteps(@Field("steps") int steps, @Field("time") long time);

    /**
     * 新人金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @FormUrlEncoded
    @POST("v1/account/collectNewBeeCoin")
    Observable<BaseResponse<CoinCollectionResultBean>> collectNewBeeCoin(@Field("coinId") long coinId);

    /**
     * 定时金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @FormUrlEncoded
    @POST("v1/walking/collectCoins/fixedTime")
    Observable<BaseResponse<CoinCollectionResultBean>> collectFixedTime(@Field("coinId") long coinId);

    /**
     * 定数金币领取
     *
     * @param steps 步数
     * @return 领取结果
     */
    @FormUrlEncoded
    @POST("v1/walking/collectCoins/fixedSteps")
    Observable<BaseResponse<CoinCollectionResultBean>> collectFixedSteps(@Field("number") int steps);

    /**
     * 阶梯金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @FormUrlEncoded
    @POST("v1/walking/collectCoins/ladderSteps")
    Observable<BaseResponse<CoinCollectionResultBean>> collectLadderSteps(@Field("coinId") long coinId);


    @FormUrlEncoded
    @POST("v1/system/checkUpdate")
    Observable<BaseResponse<UpdateBean>> checkUpdate(@Field("current") String appVersion);
}
