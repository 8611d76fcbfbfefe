package app.mine.account;

import com.quadelin.bdd.mine.api.bean.BalanceBean;
import com.quadelin.bdd.mine.api.bean.BodyDataBean;
import com.quadelin.bdd.mine.api.bean.HistoryStepBean;
import com.quadelin.bdd.mine.api.bean.MyInfoBean;
import com.quadelin.bdd.mine.api.bean.UpdateBean;

import app.network.model.BaseResponse;

import e.a.n;

import i.g0.b_2;
import i.g0.c_2;
import i.g0.d_2;
import i.g0.l;

import java.util.Map;

/**
 * Each call binds its string argument under the name in its annotation. logout and updateBodyData
 * send a map instead.
 */
public interface AccountApi {
    @d_2
    @l("v1/account/getBalance")
    n<BaseResponse<BalanceBean>> getBalance(@b_2("placeholder") String s);

    @d_2
    @l("v1/account/getInfo")
    n<BaseResponse<MyInfoBean>> getInfo(@b_2("placeholder") String s);

    @d_2
    @l("v1/account/getBodyData")
    n<BaseResponse<BodyDataBean>> getBodyData(@b_2("placeholder") String s);

    @d_2
    @l("v1/account/logout")
    n<BaseResponse> logout(@c_2 Map<String, Object> params);
    /**
     * The caller's current value is sent under the name "current".
     */
    @d_2
    @l("v1/system/checkUpdate")
    n<BaseResponse<UpdateBean>> checkUpdate(@b_2("current") String current);


    /**
     * Paging values are sent as pageNum and pageSize, beside the "abc" string.
     */
    @d_2
    @l("v1/walking/getHistoricSteps")
    n<BaseResponse<HistoryStepBean>> getHistoricSteps(@b_2("abc") String s,@b_2("pageNum")int pageNum,@b_2("pageSize")int pageSize);
    /**
     * Same path string as MoneyApi.completeOpeningReminder; keep both in step.
     */
    @d_2
    @l(" v1/quests/completeOpeningReminder")
    n<BaseResponse> completeOpeningReminder(@b_2("abc") String s);

    @d_2
    @l("v1/account/updateBodyData")
    n<BaseResponse> updateBodyData(@c_2 Map<String, Object> params);


}
