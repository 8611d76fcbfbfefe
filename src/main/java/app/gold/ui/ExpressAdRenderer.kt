/*
 * Handles the result of an express ad load by rendering the first ad and placing its rendered view
 * into the container. Any previous content is replaced. Load errors show a toast, render failures
 * are logged, and the remaining interaction events are ignored.
 */
package app.gold.ui

import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

class ExpressAdRenderer(private val container: ViewGroup) : TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, msg: String) {
        ToastUtils.showShort("load error : $code, $msg")
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
        // An empty list renders nothing and shows no toast.
        if (ads.isEmpty()) return
        // Only the first ad is used; any extra ads in the list are dropped.
        val ad = ads[0]
        ad.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
            }

            override fun onAdShow(view: View?, type: Int) {
            }

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                LogUtils.log(LogUtils.E, "CoinCollectionResultFragment", msg + " code:" + code)
            }

            override fun onRenderSuccess(view: View, width: Float, height: Float) {
                // Clearing first means repeated successful renders leave exactly one ad view in
                // the container.
                container.removeAllViews()
                container.addView(view)
            }

            override fun onAdDismiss() {
            }
        })
        // The listener is attached before render so that onRenderSuccess can reach the container.
        ad.render()
    }
}
