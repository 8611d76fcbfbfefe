/*
 * RxJava consumer that casts each received item to Throwable and passes it, with the held
 * activity, to handleErrorFrom.
 */
package app.login.wechat

import com.quadelin.bdd.wxapi.WXEntryActivity
import io.reactivex.functions.Consumer

class WxErrorConsumer<T : Any>(private val activity: WXEntryActivity) : Consumer<T> {
    override fun accept(t: T) {
        @Suppress("UNCHECKED_CAST")
        WXEntryActivity.handleErrorFrom(this.activity, t as Throwable)
    }
}
