package app.money.api;

import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean;
import com.quadelin.bdd.money.bean.ShareBean;
import com.quadelin.bdd.money.bean.SignInfo;
import com.quadelin.bdd.money.bean.TaskInfo;

import app.network.model.BaseResponse;

import e.a.n;

import i.g0.b_2;
import i.g0.d_2;
import i.g0.l;

import java.util.List;

/**
 * Every method takes an "abc" string. collectQuestCoin also sends an int under "source".
 */
public interface MoneyApi {
    @d_2
    @l("v1/quests/collectMultipleSignCoin")
    n<BaseResponse<CoinCollectionResultBean>> collectMultipleSignCoin(@b_2("abc") String s);

    /**
     * Same path string as AccountApi.completeOpeningReminder; keep both in step.
     */
    @d_2
    @l(" v1/quests/completeOpeningReminder")
    n<BaseResponse> completeOpeningReminder(@b_2("abc") String s);
    @d_2
    @l(" v1/quests/completeSharing")
    n<BaseResponse> completeSharing(@b_2("abc") String s);

    @d_2
    @l(" v1/quests/completeWatching")
    n<BaseResponse<CoinCollectionResultBean>> completeWatching(@b_2("abc") String s);

    @d_2
    @l("v1/quests/getAll")
    n<BaseResponse<List<TaskInfo>>> getAll(@b_2("abc") String s);

    @d_2
    @l("v1/quests/getSignInfo")
    n<BaseResponse<SignInfo>> getSignInfo(@b_2("abc") String s);

    @d_2
    @l("v1/walking/getShareData")
    n<BaseResponse<ShareBean>> getShareData(@b_2("abc") String s);
    /**
     * signIn and collectMultipleSignCoin return the same bean type. MoneyTaskPresenter tags them 1
     * and 2 to tell them apart.
     */
    @d_2
    @l("v1/quests/signIn")
    n<BaseResponse<CoinCollectionResultBean>> signIn(@b_2("abc") String s);



    @d_2
    @l(" v1/quests/collectQuestCoin")
    n<BaseResponse<CoinCollectionResultBean>> collectQuestCoin(@b_2("abc") String s, @b_2("source") int source);


}
