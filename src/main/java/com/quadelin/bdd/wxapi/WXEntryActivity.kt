/*
 * Receives WeChat SDK callbacks for this app through WeChatShare's api. After a successful auth
 * response, it chains three requests: exchanging the code for a token, fetching the user info, and
 * logging in to the app backend. Back on the main thread, it saves the login info, posts a
 * CoinRecordItem event and finishes. A share response posts MessageEvent 10001 and finishes. The
 * companion exposes the private steps statically.
 */
package com.quadelin.bdd.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log

import com.quadelin.bdd.login.api.bean.LoginDataBean
import com.quadelin.bdd.login.api.bean.WechatTokenInfo
import com.quadelin.bdd.login.api.bean.WechatUserInfo
import com.quadelin.network_api.errorhandler.ExceptionHandle.ResponseThrowable
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

import app.gold.model.CoinRecordItem
import app.login.repo.LoginRepository
import app.network.ApiClient.ResultTransformer
import app.network.model.BaseResponse
import app.share.WeChatShare
import app.modules.main.util.AppVersionUtils
import app.event.MessageEvent

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // handleIntent dispatches to onReq or onResp on this activity; onNewIntent does the same
        // for a reused instance.
        WeChatShare.getInstance().api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent.
        setIntent(intent)
        WeChatShare.getInstance().api.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.i("xxbdd", "WXEntryActivity xxxonReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // A response of this type that is not a SendAuth.Resp returns without finishing.
                if (baseResp !is SendAuth.Resp) return
                // Only ERR_OK starts the login; a cancelled or denied auth just closes the
                // activity.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The chain runs on io and delivers on the main thread. finish is left to
                    // handleLoginResult or handleError, because the work completes later.
                    LoginRepository.getInstance()
                        .api
                        .getAccessToken(baseResp.code)
                        .flatMap { requestUserInfo(it) }
                        .flatMap { requestLogin(it) }
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(ResultTransformer())
                        .subscribe({ handleLoginResult(it) }, { handleError(it) })
                } else {
                    finish()
                }
                // Returns early so the finish below does not close the activity while the requests
                // are still pending.
                return
            }
            // The event is posted whatever errCode the share reports, and then the activity falls
            // through to finish.
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                val event = MessageEvent(10001, null)
                EventBus.getDefault().post(event)
            }
            else -> {
                // Other response types return without finishing the activity.
                return
            }
        }
        finish()
    }

    private fun requestUserInfo(token: WechatTokenInfo): Observable<WechatUserInfo> =
        LoginRepository.getInstance().api.getUserInfo(token.accessToken, token.openId)

    private fun handleError(e: Throwable) {
        // Only ResponseThrowable shows its message; any other error closes the activity silently.
        if (e is ResponseThrowable) {
            ToastUtils.showShort(e.message)
        }
        finish()
    }

    private fun handleLoginResult(response: BaseResponse<LoginDataBean>) {
        // When data is null, nothing is saved or posted, but the activity still finishes.
        response.data?.let {
            AppVersionUtils.saveLoginInfo(it.status, it.token, it.tourist, it.userId, it.deviceId)
            EventBus.getDefault().post(CoinRecordItem())
        }
        finish()
    }

    private fun requestLogin(userInfo: WechatUserInfo): Observable<BaseResponse<LoginDataBean>> {
        val unionId = userInfo.unionId
        val openId = userInfo.openId
        val headImgUrl = userInfo.headImgUrl
        val nickname = userInfo.nickname
        // The stored "just_bound_wechat" flag defaults to false and is forwarded unchanged to
        // wechatLogin.
        val isJustBound = SPUtils.getInstance().getBoolean("just_bound_wechat", false)
        return LoginRepository.getInstance().wechatLogin(
            unionId,
            openId,
            headImgUrl,
            nickname,
            isJustBound
        )
    }

    companion object {
        // Static entry points for the Rx wrappers in app.login.wechat.
        @JvmStatic fun requestUserInfoFrom(activity: WXEntryActivity, token: WechatTokenInfo) = activity.requestUserInfo(token)
        @JvmStatic fun requestLoginFrom(activity: WXEntryActivity, userInfo: WechatUserInfo) = activity.requestLogin(userInfo)
        @Suppress("UNCHECKED_CAST")
        @JvmStatic fun handleLoginResultFrom(activity: WXEntryActivity, response: BaseResponse<*>) = activity.handleLoginResult(response as BaseResponse<LoginDataBean>)
        @JvmStatic fun handleErrorFrom(activity: WXEntryActivity, error: Throwable) = activity.handleError(error)
    }
}
