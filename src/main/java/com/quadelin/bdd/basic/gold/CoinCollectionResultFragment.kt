/*
 * Builds and shows the reward dialog after coins are collected. onCreate restores result and type
 * from the arguments. onCreateView loads an ad sized to the dialog, starts the close countdown and
 * fills the texts for the collection type. onStart sizes the window before it appears, using the
 * same 80% of screen width as onCreateView, so the ad and the window match. CollectObserver turns
 * a network result into a fresh NORMAL dialog and then notifies the shared listener, and onDismiss
 * runs dismissAction on every dismissal.
 */
package com.quadelin.bdd.basic.gold

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.quadelin.bdd.R
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.network_api.errorhandler.ExceptionHandle.ResponseThrowable
import app.gold.ui.CoinClickListener
import app.gold.ui.CoinCountDownTimer
import app.gold.ui.DismissOnClickListener
import app.gold.ui.ExpressAdRenderer
import app.net.observer.BaseObserver
import app.network.model.BaseResponse
import app.util.DisplayUtils
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Dialog showing the result of a coin collection. newInstance sets result, type, listener and
 * dismissAction; result and type are kept in the fragment arguments too, so a recreated dialog
 * gets them back in onCreate.
 */
class CoinCollectionResultFragment : DialogFragment() {
    var result: CoinCollectionResultBean? = null
    var type: CoinCollectionType? = null
    /**
     * Neither listener nor dismissAction is stored in the arguments, so both are null after the
     * fragment is recreated.
     */
    var listener: ResultCallback? = null
    var dismissAction: Runnable? = null
    private var coinLight: ImageView? = null

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val content = inflater.inflate(R.layout.coin_collection_result, container, true)
        coinLight = content.findViewById(R.id.coin_light)
        val adView: ViewGroup = content.findViewById(R.id.ad_view)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Same 80% of screen width that onStart gives the dialog window, so the ad spans the
        // dialog's width.
        val width = displayMetrics.widthPixels * 0.8f
        // Height keeps a 3:2 ratio plus 9dp rounded to pixels: with widthPixels 1080 and density
        // 3, width is 864, 864/1.5 is 576, 9*3+0.5 = 27.5 truncates to 27, giving 603 px.
        adView.layoutParams.height = (width / 1.5f + (9 * Resources.getSystem().displayMetrics.density + 0.5f).toInt()).toInt()
        val adSlot = AdSlot.Builder().setCodeId("945018667")
                .setSupportDeepLink(true).setAdCount(1)
                .setExpressViewAcceptedSize(DisplayUtils.pxToDp(width), 0f)
                .build()
        val adManager = TTAdSdk.getAdManager()
        val adNativeLoader = adManager.createAdNative(context)
        // The loaded ad comes back through ExpressAdRenderer, which is given adView as the place
        // to put it.
        adNativeLoader.loadInteractionExpressAd(adSlot, ExpressAdRenderer(adView))
        val cancelAction = content.findViewById<View>(R.id.cancel_action)
        // onCreate makes the dialog non-cancelable, so back presses and outside taps don't close
        // it; this view dismisses it through DismissOnClickListener.
        cancelAction.setOnClickListener(DismissOnClickListener(this))
        val cancelCounter: TextView = content.findViewById(R.id.cancel_action_counter)
        CoinCountDownTimer(this, cancelCounter, cancelAction, 3000, 1000).start()
        val collectionSymbol: ImageView = content.findViewById(R.id.coin_collection_symbol)
        // Only SIGN_IN gets the sign-in image; NORMAL, STEP and a null type all show the coin
        // image.
        val res = if (type == CoinCollectionType.SIGN_IN) R.mipmap.popup_sign_in else R.mipmap.popup_coin_receive
        collectionSymbol.setImageResource(res)
        // A null type falls into the else branch, as NORMAL does, so only the coin line is shown.
        when (type) {
            CoinCollectionType.SIGN_IN -> {
                val signInInfo = content.findViewById<View>(R.id.sign_in_info)
                val signInDetail = content.findViewById<TextView>(R.id.sign_in_detail)
                signInInfo.visibility = View.VISIBLE
                // The spans follow the day count's length. In 已签到12天 获得30金币, 3 up to the 天 is 12,
                // and 4 past the 天 up to length-2 is 30.
                val detail = "已签到${result?.continuousSignNumber}天 获得${result?.coins}金币"
                val spannableString = SpannableString(detail)
                // 标记连续签到天数为黄色
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FEB546")),
                        3, detail.indexOf('天'), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                // 标记获得的金币数为黄色
                spannableString.setSpan(ForegroundColorSpan(Color.parseColor("#FEB546")),
                        detail.indexOf('天') + 4, detail.length - 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                signInDetail.text = spannableString
            }
            CoinCollectionType.STEP -> {
                val stepCoin = content.findViewById<TextView>(R.id.steps_redeemed)
                stepCoin.visibility = View.VISIBLE
                stepCoin.text = "已兑换${result?.steps}步"
                val coinText = content.findViewById<TextView>(R.id.coin_received)
                coinText.visibility = View.VISIBLE
                coinText.text = "恭喜获得${result?.coins}金币"
            }
            else -> {
                val coinText = content.findViewById<TextView>(R.id.coin_received)
                coinText.visibility = View.VISIBLE
                coinText.text = "恭喜获得${result?.coins}金币"
            }
        }
        val totalCoins: TextView = content.findViewById(R.id.total_coins)
        val coinValuation: TextView = content.findViewById(R.id.coin_valuation)
        // The "#,###" pattern groups thousands and drops decimals, so 12345 shows as 12,345.
        val df = DecimalFormat("#,###")
        totalCoins.text = df.format(result?.totalCoins)
        // RoundingMode.DOWN truncates rather than rounds, so 1.239 shows as ≈1.23; toPlainString
        // keeps the value out of exponent notation.
        coinValuation.text = "≈" + result?.valuation?.setScale(2, RoundingMode.DOWN)?.toPlainString()
        // The multiply button stays hidden unless multipliable is true; its CoinClickListener is
        // given this fragment.
        if (result?.multipliable!!) {
            val multiply = content.findViewById<Button>(R.id.multiply_btn)
            multiply.visibility = View.VISIBLE
            multiply.setOnClickListener(CoinClickListener(this))
        }
        val animation = AnimationUtils.loadAnimation(activity, R.anim.coin_light_rotate)
        // The linear interpolator keeps the light rotating at a constant rate instead of easing in
        // and out.
        animation.interpolator = LinearInterpolator()
        coinLight?.startAnimation(animation)
        return content
    }

    /**
     * Posting to the parent delays reading the hit rect until after layout, when the view has real
     * bounds. The TouchDelegate then lets the parent forward taps in the enlarged area to view. A
     * parent holds only one touchDelegate, so a second call for a sibling replaces the first.
     */
    fun expandTouchArea(view: View) {
        val ancestor = view.parent as View
        ancestor.post(ResultTouchExpander(view, ancestor))
    }

    private class ResultTouchExpander(private val view: View, private val ancestor: View) : Runnable {
        override fun run() {
            val rect = Rect()
            view.getHitRect(rect)
            // Each side grows by 20 px: a hit rect of (100, 50, 148, 98) becomes (80, 30, 168,
            // 118).
            rect.top -= 20
            rect.bottom += 20
            rect.left -= 20
            rect.right += 20
            ancestor.touchDelegate = TouchDelegate(rect, view)
        }
    }

    fun show(activity: FragmentActivity) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost that it may be missing once that state is restored.
        activity.supportFragmentManager.beginTransaction()
                .add(this, "CoinCollectionResultFragment")
                .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog_theme)
        result = arguments?.getSerializable("result") as CoinCollectionResultBean?
        type = arguments?.getSerializable("type") as CoinCollectionType?
        isCancelable = false
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal on every dismiss, whether it comes from the cancel view or
        // from code.
        dismissAction?.run()
    }

    /**
     * Attributes are set before super.onStart(), which shows the dialog, so the window appears
     * already sized.
     */
    override fun onStart() {
        //调整一些dialog 的大小
        if (dialog != null) {
            val displayMetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
            val lp = dialog!!.window!!.attributes
            lp.width = (displayMetrics.widthPixels * 0.8).toInt()
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            lp.gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            // With centred gravity, a negative vertical margin moves the window up by that
            // fraction of the available height: on a 2000 px tall area, -0.1 lifts it 200 px.
            lp.verticalMargin = -0.1f
            dialog!!.window!!.attributes = lp
        }
        super.onStart()
    }

    /**
     * Called by CollectObserver right after it shows the new result dialog.
     */
    interface ResultCallback {
        fun onCollected()
    }

    /**
     * Declared inner so it can read this fragment's listener. A successful response opens a new
     * NORMAL dialog for t.data carrying the same listener but no dismissAction, then calls
     * onCollected. Failures do nothing.
     */
    inner class CollectObserver(private val activity: FragmentActivity) : BaseObserver<BaseResponse<CoinCollectionResultBean>>(null) {
        override fun onFailure(throwable: ResponseThrowable?) {

        }

        override fun onNext(t: BaseResponse<CoinCollectionResultBean>) {
            val fragment = newInstance(t.data, CoinCollectionType.NORMAL, listener)
            fragment.show(activity)
            listener?.onCollected()
        }

    }

    companion object {
        /**
         * Generates Java overloads so Java callers can leave out listener and dismissAction.
         */
        @JvmOverloads
        fun newInstance(bean: CoinCollectionResultBean, type: CoinCollectionType, listener: ResultCallback? = null, dismissAction: Runnable? = null): CoinCollectionResultFragment {
            val fragment = CoinCollectionResultFragment()
            fragment.result = bean
            fragment.type = type
            fragment.listener = listener
            fragment.dismissAction = dismissAction
            // Both values go into the Bundle through putSerializable, so both must be
            // Serializable; the enum is by default.
            fragment.arguments = Bundle().apply { putSerializable("result", bean); putSerializable("type", type) }
            return fragment
        }
    }
}
