/*
 * Sets a just_bound_wechat preference flag, sends a WeChat SendAuth request for the
 * snsapi_userinfo scope through the shared WeChatShare API, and then closes itself.
 */
package com.quadelin.bdd.login

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.modelmsg.SendAuth
import app.common.prefs.PrefsUtil
import app.share.WeChatShare

/**
 * 微信登录授权页面.
 */
class WechatLoginActivity: Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrefsUtil.getInstance().put("just_bound_wechat", true)
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state is the current time in milliseconds, so each request carries a different
        // value.
        req.state = System.currentTimeMillis().toString()
        val wechatShare = WeChatShare.getInstance()
        wechatShare.api.sendReq(req)
        finish()
    }
}
