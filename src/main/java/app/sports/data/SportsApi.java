package app.sports.data;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.sports.api.bean.SportsInfoBean;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SportsApi {

    /**
     * The sports list, coins and calories of today.
     */
    @FormUrlEncoded
    @POST("v1/sports/refresh")
    Observable<BaseResponse<SportsInfoBean>> refresh(@FieldMap Map<String, Object> fields);

    /**
     * Starts a sport; answers the sports info with it running.
     */
    @FormUrlEncoded
    @POST("v1/sports/start")
    Observable<BaseResponse<SportsInfoBean>> startSport(@Field("sportId") Long sportId);

    /**
     * Collects a sport or calorie coin.
     */
    @FormUrlEncoded
    @POST("v1/sports/collectCoin")
    Observable<BaseResponse<CoinCollectionResultBean>> collectCoin(@Field("coinId") long coinId);
}
