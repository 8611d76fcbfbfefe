package app.account.api;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;

import app.network.model.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface CoinApi {
    /**
     * Multiplies the coins of an earlier collection, after its reward video.
     */
    @FormUrlEncoded
    @POST("v1/coins/multiply")
    Observable<BaseResponse<CoinCollectionResultBean>> collectCoin(@Field("coinId") long coinId);
}
