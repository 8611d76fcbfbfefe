package app.login.wechat

import com.quadelin.bdd.wxapi.WXEntryActivity
import e.a.a0.g_2

/**
 * Every emission must be a Throwable, or the cast throws.
 */
class WxErrorConsumer<T : Any>(private val activity: WXEntryActivity) : g_2<T> {
    override fun accept(t: T) {
        @Suppress("UNCHECKED_CAST")
        WXEntryActivity.handleErrorFrom(this.activity, t as Throwable)
    }
}
