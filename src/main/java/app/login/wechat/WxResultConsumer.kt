/*
 * RxJava consumer that casts each item to BaseResponse and hands it, with the held activity, to
 * WXEntryActivity.handleLoginResultFrom.
 */
package app.login.wechat

import com.quadelin.bdd.wxapi.WXEntryActivity
import io.reactivex.functions.Consumer
import app.network.model.BaseResponse

class WxResultConsumer<T : Any>(private val activity: WXEntryActivity) : Consumer<T> {
    override fun accept(t: T) {
        // Generics are erased at runtime, so this cast checks only that t is a BaseResponse, not
        // its type argument.
        @Suppress("UNCHECKED_CAST")
        WXEntryActivity.handleLoginResultFrom(this.activity, t as BaseResponse<T>)
    }
}
