/*
 * A floating coin bubble that binds an EnergyViewViewModel, bobs up and down, and on click sends a
 * collect request. Clicks branch on energyType. Timed bubbles call collectFixedTime once
 * availableTime has passed, or at once when it is null. Fixed-step bubbles either open a confirm
 * dialog when needVideo is set or call collectFixedSteps directly. Every request reports to
 * CollectionResultObserver, which hides the bubble, shows a result dialog and runs
 * collectionListener. setEnergyView must run after the binding exists, and it cancels the previous
 * countdown before it may start a new one.
 */
package com.quadelin.bdd.walk.widgets

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import androidx.fragment.app.FragmentActivity
import com.quadelin.base.customview.base.BaseCustomView
import com.quadelin.bdd.LoginMainActivity
import com.quadelin.bdd.R
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment
import com.quadelin.bdd.basic.gold.CoinCollectionType
import com.quadelin.bdd.basic.gold.FixedStepConfirmFragment
import com.quadelin.bdd.databinding.ViewEnergyBinding
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.network_api.errorhandler.ExceptionHandle.ResponseThrowable
import app.modules.main.util.AppVersionUtils
import app.coin.data.CoinRepository
import app.util.DisplayUtils
import app.network.model.BaseResponse
import app.net.observer.BaseObserver
import app.util.Logger
import java.util.Random

/**
 * 气泡
 */
class EnergyView : BaseCustomView<ViewEnergyBinding?, EnergyViewViewModel?> {
    /**
     * Countdown for the bound bubble; cancelled by reset and before each new binding in
     * setEnergyView.
     */
    private var counter: CountDownTimer? = null
    /**
     * Run after a successful collection shows its result dialog, and only when the context is a
     * FragmentActivity.
     */
    var collectionListener: Runnable? = null
    private var floatAnimator: Animation? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onRootClick(v: View) {
        // A user who is not logged in gets the login screen and nothing is collected; if the
        // context is not an Activity, this check is skipped and collection goes ahead.
        if (!AppVersionUtils.isLoggedIn() && context is Activity) {
            context.startActivity(
                Intent(
                    context,
                    LoginMainActivity::class.java
                )
            )
            return
        }
        val binding = dataBinding
        // A view model must already be bound, or this throws.
        val viewModel = binding!!.getViewModel()!!
        val type = viewModel.energyType
        if (type == EnergyType.FIXED_TIME.type || type == EnergyType.FIXED_TIME_QUESTION_MARK.type) {
            val time = viewModel.availableTime
            if (null != time) {
                // Example: if availableTime is 90 seconds ahead, only the hint is shown and no
                // request is sent.
                if (time <= System.currentTimeMillis()) {
                    val repository = CoinRepository.getInstance()
                    repository.request(repository.api.collectFixedTime(viewModel.id), CollectionResultObserver())
                } else {
                    Logger.show("还没到时间哦~")
                }
            } else {
                // A null availableTime means there is no wait, so collection is requested at once.
                val repository = CoinRepository.getInstance()
                repository.request(repository.api.collectFixedTime(viewModel.id), CollectionResultObserver())
            }
        } else if (type == EnergyType.FIXED_STEPS.type) {
            // This path needs thresholdSteps, totalCoins and valuation to be non-null.
            if (viewModel.needVideo) {
                if (context is FragmentActivity) {
                    FixedStepConfirmFragment.newInstance(
                        viewModel.thresholdSteps!!, viewModel.totalCoins!!,
                        viewModel.valuation!!, FixedStepConfirmListener()
                    )
                        .showDialog((context as FragmentActivity))
                }
            } else {
                val repository = CoinRepository.getInstance()
                // Step bubbles send energyCount rather than id; any type code other than the three
                // known ones does nothing on click.
                repository.request(repository.api.collectFixedSteps(viewModel.energyCount), CollectionResultObserver())
            }
        }
    }

    private fun setFloatAnimator() {
        // The view's current animation is checked, so repeated setEnergyView calls keep a running
        // float instead of restarting it.
        if (animation != null && animation!!.hasStarted()) {
            return
        }
        // Moves from 8dp above to 8dp below the resting spot, so the bubble travels 16dp on each
        // 800 ms leg.
        floatAnimator = TranslateAnimation(
            0f,
            0f,
            DisplayUtils.dpToPx(-8f).toFloat(),
            DisplayUtils.dpToPx(8f).toFloat()
        )
        floatAnimator!!.interpolator = LinearInterpolator()
        floatAnimator!!.duration = 800
        floatAnimator!!.repeatMode = Animation.REVERSE
        // The random 0–99 ms delay keeps several bubbles from moving in lockstep.
        floatAnimator!!.startOffset = Random().nextInt(100).toLong()
        floatAnimator!!.repeatCount = Animation.INFINITE
        animation = floatAnimator
    }

    /**
     * Hides the whole bubble and stops its countdown; show only restores visibility and does not
     * restart the countdown.
     */
    fun reset() {
        if (dataBinding != null && dataBinding!!.getRoot() != null) {
            dataBinding!!.getRoot()!!.visibility = INVISIBLE
        }
        counter?.cancel()
    }

    override fun setViewLayoutId(): Int {
        return R.layout.view_energy
    }

    override fun setDataToView(data: EnergyViewViewModel?) {
        dataBinding!!.setViewModel(data)
    }

    fun setEnergyView(data: EnergyViewViewModel?) {
        dataBinding!!.setViewModel(data)
        if (counter != null) {
            counter!!.cancel()
        }
        // A null view model, or any non-step type, takes the timed branch, where a missing time
        // hides the counter.
        if (null == data || data.energyType != EnergyType.FIXED_STEPS.type) {
            val time = data?.availableTime
            if (null != data && null != time) {
                // Example: availableTime = now + 125 000 gives millis 125 000, so the counter
                // starts near 02:05 and ticks each second.
                val millis = time - System.currentTimeMillis()
                if (millis <= 0) {
                    dataBinding!!.coinTimeCounter.visibility = INVISIBLE
                } else {
                    dataBinding!!.coinTimeCounter.visibility = VISIBLE
                    // The timer length comes from the second argument, with a tick every 1000 ms.
                    counter = CoinCountdownTimer(millis, millis, 1000, this)
                    counter!!.start()
                }
            } else {
                dataBinding!!.coinTimeCounter.visibility = INVISIBLE
            }
        } else {
            // Step bubbles show their redeem info and never show a countdown.
            dataBinding!!.stepRedeemInfo.visibility = VISIBLE
            dataBinding!!.coinTimeCounter.visibility = INVISIBLE
        }
        setFloatAnimator()
    }

    fun show() {
        if (dataBinding != null && dataBinding!!.getRoot() != null) {
            dataBinding!!.getRoot()!!.visibility = VISIBLE
        }
    }

    inner class CollectionResultObserver : BaseObserver<BaseResponse<CoinCollectionResultBean>>(null) {
        override fun onNext(t: BaseResponse<CoinCollectionResultBean>) {
            if (dataBinding != null && dataBinding!!.getRoot() != null) {
                // The bubble is hidden as soon as a collection succeeds.
                dataBinding!!.getRoot()!!.visibility = INVISIBLE
            }
            val viewModel = dataBinding!!.getViewModel()
            if (context is FragmentActivity) {
                CoinCollectionResultFragment
                    .newInstance(
                        t.data,
                        if ((viewModel!!.energyType == EnergyType.FIXED_STEPS.type)) CoinCollectionType.STEP else CoinCollectionType.NORMAL
                    )
                    .show(context as FragmentActivity)
                if (collectionListener != null) {
                    collectionListener!!.run()
                }
            }
        }

        // 收取失败时不做处理
        override fun onFailure(e: ResponseThrowable) {
        }
    }

    inner class FixedStepConfirmListener : FixedStepConfirmFragment.ConfirmListener {
        /**
         * Gives the confirm dialog's listener access to the bubble that opened it.
         */
        val energyView: EnergyView get() = this@EnergyView
    }

    /**
     * 金币气泡倒计时
     */
    class CoinCountdownTimer(
        millisInFuture: Long,
        totalTime: Long,
        countDownInterval: Long,
        private val view: EnergyView
    ) : CountDownTimer(totalTime, countDownInterval) {
        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {
            // Example: 125 400 ms gives 125 s, which shows as 02:05; minutes are not capped, so 3
            // 700 000 ms shows 61:40.
            val value = millisUntilFinished / 1000
            val minute = value / 60
            val second = value % 60
            val format = String.format("%02d:%02d", minute, second)
            view.dataBinding!!.coinTimeCounter.text = format
        }

        override fun onFinish() {
            // When the wait ends, the counter is hidden, but the bubble stays clickable through
            // onRootClick's time check.
            view.dataBinding!!.coinTimeCounter.visibility = View.INVISIBLE
        }
    }
}
