/*
 * Shows a non-cancelable result dialog that announces gifted coins, spins a light effect behind
 * them and loads one interaction express ad into a bottom slot. create() puts the coin count in
 * the field and in the arguments, onCreate restores it, and onCreateView builds the text, the
 * listeners and the ad request. onStart then sizes the window to 80% of the screen width, the same
 * fraction used for the ad width.
 */
package com.quadelin.bdd.basic.gold

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import common.util.view.ui.helper.StatusBarHelper

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.quadelin.bdd.R

import app.gold.ui.ExpressAdVisibleRenderer

import java.util.HashMap

/**
运动礼结果页
 */
class SportGiftedCoinFragment : DialogFragment() {

    //赠送的金币
    private var coins = 0
    private var cache: HashMap<Any, Any>? = null

    fun showDialog(activity: FragmentActivity) {
        // The tag is empty, so findFragmentByTag cannot be used to find this dialog later.
        show(activity.supportFragmentManager, "")
    }

    fun clearCache() {
        cache?.clear()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.base_dialog_theme)
        // Bundle.getInt gives 0 for a missing key, so the field value is kept only when there are
        // no arguments at all.
        coins = arguments?.getInt("coins") ?: coins
        // Back press and outside taps are ignored, so only the two listeners below close the
        // dialog.
        setCancelable(false)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contentView = inflater.inflate(R.layout.sport_gifted_coin_result, container, true)

        //开始运动
        val startSports = contentView.findViewById<View>(R.id.start_sports)
        // Both listeners pass action codes that DismissClickListener handles by dismissing this
        // fragment.
        startSports.setOnClickListener(DismissClickListener(0, this))
        //关闭奖励弹窗
        val cancelIV = contentView.findViewById<View>(R.id.cancel_iv)
        cancelIV.setOnClickListener(DismissClickListener(1, this))
        val coinsTV = contentView.findViewById<TextView>(R.id.gifted_coins)
        // For coins = 50 this reads 恭喜获得50金币.
        coinsTV.text = StringBuilder("恭喜获得").append(coins).append("金币").toString()
        val coinLight = contentView.findViewById<View>(R.id.coin_light)
        val coinLightAnima = AnimationUtils.loadAnimation(
            activity,
            R.anim.coin_light_rotate
        )
        // A linear interpolator keeps the rotation at a constant speed instead of easing in and
        // out.
        coinLightAnima.interpolator = LinearInterpolator()
        coinLight.startAnimation(coinLightAnima)

        //广告位
        val adView = contentView.findViewById<ViewGroup>(R.id.sport_ad_view)

        val dm = DisplayMetrics()
        val windowManager = activity!!.windowManager
        windowManager.defaultDisplay.getMetrics(dm)
        // The ad width starts in pixels at 80% of the screen width, for example 864 px on a
        // display 1080 px wide.
        var expressViewWidth = dm.widthPixels * 0.8f
        val expressViewHeight = 0f

        val params = adView.layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            // The bottom margin is 10% of the screen width, 108 px for 1080 px, and is set only
            // when the slot's layout params support margins.
            params.bottomMargin = (dm.widthPixels * 0.1f).toInt()
            adView.layoutParams = params
        }
        //pxtodp
        expressViewWidth = expressViewWidth / StatusBarHelper.context.resources.displayMetrics.density + 0.5f
        val adSlot = AdSlot.Builder()
            .setCodeId("YOUR_AD_CODE_ID")
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
            .build()

        // ExpressAdVisibleRenderer is the load callback and receives adView as the container to
        // render into.
        TTAdSdk.getAdManager().createAdNative(context)
            .loadInteractionExpressAd(adSlot, ExpressAdVisibleRenderer(adView))

        return contentView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    override fun onStart() {
        // The attributes are set before super.onStart, which shows the dialog, so it already
        // appears centered at 80% width and full height.
        if (dialog != null) {

            val dm = DisplayMetrics()
            val windowManager = activity!!.windowManager
            windowManager.defaultDisplay.getMetrics(dm)

            val dialogWindow = dialog!!.window
            val lp = dialogWindow!!.attributes
            lp.width = (dm.widthPixels * 0.8).toInt()
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            lp.gravity = Gravity.CENTER
            dialog!!.window!!.attributes = lp
        }
        super.onStart()
    }

    companion object {

        /**
         * Without this factory coins stays 0. It keeps coins in the arguments too, so a recreated
         * dialog gets them back in onCreate.
         */
        fun create(coins: Int): SportGiftedCoinFragment {
            val giftedCoinFragment = SportGiftedCoinFragment()

            giftedCoinFragment.coins = coins
            giftedCoinFragment.arguments = Bundle().apply { putInt("coins", coins) }
            return giftedCoinFragment
        }
    }
}
