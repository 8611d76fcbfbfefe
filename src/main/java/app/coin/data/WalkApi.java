package app.coin.data;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.mine.api.bean.UpdateBean;
import com.quadelin.bdd.walk.api.bean.TotalWalkingInfoBean;

import app.network.model.BaseResponse;

import e.a.n;

import i.g0.b_2;
import i.g0.d_2;
import i.g0.l;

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
    @d_2
    @l("v1/walking/steps/sync")
    n<BaseResponse<TotalWalkingInfoBean>> syncSteps(@b_2("steps") int steps, @b_2("time") long time);

    /**
     * 新人金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @d_2
    @l("v1/account/collectNewBeeCoin")
    n<BaseResponse<CoinCollectionResultBean>> collectNewBeeCoin(@b_2("coinId") long coinId);

    /**
     * 定时金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @d_2
    @l("v1/walking/collectCoins/fixedTime")
    n<BaseResponse<CoinCollectionResultBean>> collectFixedTime(@b_2("coinId") long coinId);

    /**
     * 定数金币领取
     *
     * @param steps 步数
     * @return 领取结果
     */
    @d_2
    @l("v1/walking/collectCoins/fixedSteps")
    n<BaseResponse<CoinCollectionResultBean>> collectFixedSteps(@b_2("number") int steps);

    /**
     * 阶梯金币领取
     *
     * @param coinId 金币id
     * @return 领取结果
     */
    @d_2
    @l("v1/walking/collectCoins/ladderSteps")
    n<BaseResponse<CoinCollectionResultBean>> collectLadderSteps(@b_2("coinId") long coinId);


    @d_2
    @l("v1/system/checkUpdate")
    n<BaseResponse<UpdateBean>> checkUpdate(@b_2("current") String appVersion);
}
