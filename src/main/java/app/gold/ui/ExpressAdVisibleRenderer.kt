/*
 * Handles the result of an express ad load like ExpressAdRenderer, rendering the first ad into the
 * container. It also makes the container visible, but only on a successful render. A container
 * that starts hidden stays hidden after a load error, an empty list or a render failure. Load
 * errors show a toast, and render failures are logged.
 */
package app.gold.ui

import android.view.View
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils

class ExpressAdVisibleRenderer(private val container: ViewGroup) :
    TTAdNative.NativeExpressAdListener {
    override fun onError(code: Int, msg: String) {
        ToastUtils.showShort("load error : $code, $msg")
    }

    override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>) {
        // An empty list leaves the container untouched and still hidden if it was.
        if (ads.isEmpty()) return
        // Only the first ad is rendered.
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
                LogUtils.log(LogUtils.D, "CoinCollectionResultFragment", "渲染成功")
                container.removeAllViews()
                container.addView(view)
                // Visibility changes only after the new view is in place, so the container never
                // shows empty through this path.
                container.visibility = View.VISIBLE
            }

            override fun onAdDismiss() {
            }
        })
        // Rendering starts only after the listener is set, so success and failure are both
        // observed.
        ad.render()
    }
}
