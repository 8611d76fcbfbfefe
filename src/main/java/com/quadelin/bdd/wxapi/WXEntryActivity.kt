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

import e.a.f0.b_2
import e.a.n
import g.a.a.c_2

/**
 * Receives WeChat SDK callbacks. Every handled path ends in finish(), so this screen stays open
 * only while a callback is being processed.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatShare.getInstance().wxApi.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Updates getIntent() to the newest delivery before the SDK reads it, so a reused instance
        // does not act on the old intent.
        setIntent(intent)
        WeChatShare.getInstance().wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq) {
        Log.i("xxbdd", "WXEntryActivity xxxonReq:$baseReq")
    }

    override fun onResp(baseResp: BaseResp) {
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // An auth response of another class is ignored, and the screen is left open.
                if (baseResp !is SendAuth.Resp) return
                // The steps are: exchange the code for a token, fetch the user info, then log in.
                // Each step runs only after the previous one emits.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    LoginRepository.getInstance()
                        .api
                        .getAccessToken(baseResp.code)
                        .a { requestUserInfo(it) }
                        .a { requestLogin(it) }
                        .b(b_2.a())
                        .c(b_2.a())
                        .a(e.a.x.a.a.a())
                        .a(ResultTransformer())
                        .a({ handleLoginResult(it) }, { handleError(it) })
                } else {
                    // A cancelled or failed auth closes the screen without sending any request.
                    finish()
                }
                // Returns early so the shared finish() below does not run. handleLoginResult or
                // handleError call finish once the login call completes.
                return
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                val event = MessageEvent(10001, null)
                c_2.b().a(event)
            }
            else -> {
                // Other response types return without finishing.
                return
            }
        }
        finish()
    }

    private fun requestUserInfo(token: WechatTokenInfo): n<WechatUserInfo> =
        LoginRepository.getInstance().api.getUserInfo(token.accessToken, token.openId)

    private fun handleError(e: Throwable) {
        // Only a ResponseThrowable message is passed on. Any other error just closes the screen.
        if (e is ResponseThrowable) {
            d.d.a.a.e_2.a(e.message)
        }
        finish()
    }

    private fun handleLoginResult(it: BaseResponse<LoginDataBean>) {
        // With null data, login info is not saved and no event is posted, but the screen still
        // closes.
        it.data?.let {
            AppVersionUtils.saveLoginInfo(it.status, it.token, it.tourist, it.userId, it.deviceId)
            c_2.b().a(CoinRecordItem())
        }
        finish()
    }

    private fun requestLogin(it: WechatUserInfo): n<BaseResponse<LoginDataBean>> {
        val unionId = it.unionId
        val openId = it.openId
        val headImgUrl = it.headImgUrl
        val nickname = it.nickname
        val isJustBound = d.d.a.a.b_2.a().a("just_bound_wechat", false)
        return LoginRepository.getInstance().wechatLogin(
            unionId,
            openId,
            headImgUrl,
            nickname,
            isJustBound
        )
    }
}
