/*
 * Requests a rewarded video ad through TTAdSdk and shows it as soon as it loads. It fires the
 * close callback only when the SDK verified the reward during that showing. showRewardVideo builds
 * an AdSlot and starts an asynchronous load. The load listener installs an interaction listener
 * that records verification in a local flag, then shows the ad at once. The callback can only be
 * supplied through create, so an instance built with the plain constructor notifies no one when
 * the ad closes.
 */
package ad.reward

import android.app.Activity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.blankj.utilcode.util.LogUtils

/**
 * 激励视频广告
 */
class RewardVideoAds {
    /**
     * Non-null only inside onRewardVideoAdLoad, between assignment and the clearing right after
     * showRewardVideoAd.
     */
    private var rewardAd: TTRewardVideoAd? = null
    /**
     * Assigned only by create; when null, closing the ad triggers nothing.
     */
    private var closeCallback: CloseCallback? = null

    /**
     * 展示激励视频广告
     */
    fun showRewardVideo(activity: Activity) {
        val adManager = TTAdSdk.getAdManager()
        // A fresh native loader is created for every call, bound to the activity that was passed
        // in.
        val mTTAdNative = adManager.createAdNative(activity)

        // Every request asks for a vertical reward of 3 units under the same reward name, user id
        // and media extra, with an accepted image size of 1080x1920.
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_REWARD_CODE_ID")
            .setSupportDeepLink(true)
            .setImageAcceptedSize(1080, 1920)
            .setRewardName("金币")
            .setRewardAmount(3)
            .setUserID("user123")
            .setMediaExtra("media_extra")
            .setOrientation(TTAdConstant.VERTICAL)
            .build()

        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadRewardVideoAd(
            adSlot,
            object : TTAdNative.RewardVideoAdListener {
                // Load failures are only logged, so the close callback never fires and the caller
                // gets no signal.
                override fun onError(code: Int, message: String) {
                    var errorMsg = String.format("code: %d, msg: %s", code, message)
                    LogUtils.log(LogUtils.E, "reward", errorMsg)
                }

                override fun onRewardVideoCached() {
                    LogUtils.log(LogUtils.D, "reward", "rewardVideoAd video cached")
                }

                override fun onRewardVideoAdLoad(rewardVideoAd: TTRewardVideoAd) {
                    LogUtils.log(LogUtils.D, "reward", "reward video loaded")
                    rewardAd = rewardVideoAd
                    // The flag is local to this load and is captured by the listener below, so
                    // each loaded ad tracks its own verification separately.
                    var rewardVerified = false
                    rewardAd?.setRewardAdInteractionListener(object :
                        TTRewardVideoAd.RewardAdInteractionListener {
                        override fun onAdShow() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd show")
                        }

                        override fun onAdVideoBarClick() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd bar click")
                        }

                        override fun onAdClose() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd close")
                            // A close without a verified reward, such as closing before the reward
                            // is granted, calls nothing.
                            if (rewardVerified) {
                                closeCallback?.onClose()
                            }
                        }

                        override fun onVideoComplete() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd complete")
                        }

                        override fun onVideoError() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd error")
                        }

                        override fun onRewardVerify(
                            rewardVerify: Boolean,
                            rewardAmount: Int,
                            rewardName: String,
                        ) {
                            var logMsg =
                                "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName
                            LogUtils.log(LogUtils.I, "reward", logMsg)
                            // A false result never clears an earlier true one.
                            if (rewardVerify) {
                                rewardVerified = true
                            }
                        }

                        override fun onSkippedVideo() {
                            LogUtils.log(LogUtils.D, "reward", "rewardVideoAd has onSkippedVideo")
                        }
                    })
                    // The ad is shown as soon as it loads, without waiting for
                    // onRewardVideoCached.
                    rewardAd?.showRewardVideoAd(activity)
                    rewardAd = null
                }
            }
        )
    }

    interface CloseCallback {
        fun onClose()
    }

    companion object {
        /**
         * This is the only place closeCallback is set, and it must happen before showRewardVideo
         * so that onAdClose sees it.
         */
        fun create(callback: CloseCallback?): RewardVideoAds {
            val ad = RewardVideoAds()
            ad.closeCallback = callback
            return ad
        }
    }
}
