/*
 * Shows a dialog with the daily redeemed-step threshold, the steps and their valuation, plus
 * give-up, watch-video and close actions. newInstance sets threshold, steps, valuation and
 * listener as plain fields rather than arguments, so a recreated fragment falls back to 2000, 0,
 * ZERO and no listener. Each button gets a StepClickHandler whose index chooses the action. The
 * close button's touch area is widened once layout has run.
 */
package com.quadelin.bdd.basic.gold

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quadelin.bdd.R
import com.quadelin.bdd.walk.widgets.EnergyView
import ad.reward.RewardVideoAds
import app.energy.ui.EnergyCollectAction
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class FixedStepConfirmFragment : DialogFragment() {

    var valuation: BigDecimal = BigDecimal.ZERO
    var threshold = 2000
    var steps = 0
    private var listener: ConfirmListener? = null
    /**
     * Must be called before the activity saves its state, since DialogFragment.show uses a plain
     * commit.
     */
    fun showDialog(activity: FragmentActivity) {
        show(activity.supportFragmentManager, "")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.base_dialog_theme)
        // Back presses and outside taps don't close the dialog; only the three actions or code
        // calling dismiss do.
        isCancelable = false
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val content = inflater.inflate(R.layout.acheive_step_threshold, container, true)
        val videoAction = content.findViewById<View>(R.id.redeem_after_video)
        val giveUpAction = content.findViewById<View>(R.id.give_up_redeem)
        val thresholdSteps = content.findViewById<TextView>(R.id.threshold_steps)
        val totalCoins: TextView = content.findViewById(R.id.total_coins)
        val coinValuation: TextView = content.findViewById(R.id.coin_valuation)
        val cancelAction: View = content.findViewById(R.id.cancel_action)
        // Indexes 0, 1 and 2 must match the branches in StepClickHandler: give up, watch video,
        // close.
        giveUpAction.setOnClickListener(StepClickHandler(0, this))
        videoAction.setOnClickListener(StepClickHandler(1, this))
        cancelAction.setOnClickListener(StepClickHandler(2, this))
        val cancelActionAncestor = cancelAction.parent as View
        // Posted so the hit rect is read after layout; StepTouchExpander widens it by 20 px on
        // each side.
        cancelActionAncestor.post(StepTouchExpander(cancelAction, cancelActionAncestor))
        thresholdSteps.text = "当天累计兑换超过${threshold}步"
        val df = DecimalFormat("#,###")
        // steps fills the total_coins view, grouped as 12,345 for 12345.
        totalCoins.text = df.format(steps)
        // Truncated to two decimals, so 0.459 shows as ≈0.45.
        coinValuation.text = "≈" + valuation.setScale(2, RoundingMode.DOWN).toPlainString()
        return content
    }

    /**
     * Has no methods. For the video action, a listener passed in must also be an
     * EnergyView.FixedStepConfirmListener, because StepClickHandler casts it to that type.
     */
    interface ConfirmListener

    /**
     * One handler class serves all three buttons; index picks the branch, and any index outside 0
     * to 2 throws.
     */
    private class StepClickHandler(private val index: Int, private val fragment: FixedStepConfirmFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (index) {
                0 -> fragment.dismiss()
                1 -> {
                    val listener = fragment.listener
                    if (listener != null) {
                        val confirmListener = listener as EnergyView.FixedStepConfirmListener
                        // 仅在宿主为 Activity 时播放激励视频
                        if (confirmListener.energyView.context is Activity) {
                            // Requires the energy view's dataBinding to be set.
                            // EnergyCollectAction receives the listener and the binding's
                            // viewModel and is then passed to RewardVideoAds.create.
                            val energyCollectAction = EnergyCollectAction(confirmListener, confirmListener.energyView.dataBinding!!.viewModel)
                            RewardVideoAds.create(energyCollectAction)
                                    .showRewardVideo(confirmListener.energyView.context as Activity)
                        }
                    }
                    // Dismisses whether or not the video was started, including when there is no
                    // listener.
                    fragment.dismiss()
                }
                2 -> fragment.dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Same widening as ResultTouchExpander: a hit rect of (100, 50, 148, 98) becomes (80, 30, 168,
     * 118).
     */
    private class StepTouchExpander(private val view: View, private val ancestor: View) : Runnable {
        override fun run() {
            val rect = Rect()
            view.getHitRect(rect)
            rect.top -= 20
            rect.bottom += 20
            rect.left -= 20
            rect.right += 20
            ancestor.touchDelegate = TouchDelegate(rect, view)
        }
    }

    companion object {
        fun newInstance(threshold: Int, steps: Int, valuation: BigDecimal, listener: ConfirmListener?): FixedStepConfirmFragment {
            val fragment = FixedStepConfirmFragment()
            fragment.threshold = threshold
            fragment.steps = steps
            fragment.valuation = valuation
            fragment.listener = listener
            return fragment
        }
    }
}
