/*
 * Shows a sport coin amount and a countdown until the coin can be collected. setCoinTimeCount
 * stores the absolute time at which the coin becomes available. For a positive delay, it also runs
 * a one-second CountDownTimer that shows mm:ss, then hides the counter and asks the listener to
 * refresh. The click handler set by setCoinText compares the current time with the stored time and
 * calls collectCoin only once that time has passed. resetStatus clears the listener, timer, texts
 * and state so the view can be reused.
 */
package com.quadelin.bdd.sports

import android.annotation.SuppressLint
import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import common.util.view.ui.helper.StatusBarHelper
import com.quadelin.bdd.R
import app.util.Logger

/**
 * 在运动 view 中的运动金币.
 */
class SportCoinView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 金币显示控件
    private val goldCoinView: TextView
    // 领取金币的倒计时时间控制
    private val coinTimeCounterView: TextView

    /**
     * This is the wall-clock time in milliseconds when the coin becomes collectable.
     * setCoinTimeCount must run before any click, because the click handler unwraps this value
     * with !!.
     */
    private var availableTime: Long? = null
    var coinId: Long? = null
    var isNeedVideo = false

    var sportCoinListener: SportCoinListener? = null
    private var counter: CountDownTimer? = null

    interface SportCoinListener {
        // 点击可领取的金币时回调
        fun collectCoin(coinId: Long, isNeedVideo: Boolean)

        // 倒计时结束时回调
        fun refresh()
    }

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.sport_coin_view, this, true)
        goldCoinView = rootView.findViewById(R.id.gold_coin)
        coinTimeCounterView = rootView.findViewById(R.id.coin_time_counter)
    }

    /**
     * 设置金币文本及点击领取事件。
     */
    @SuppressLint("SetTextI18n")
    fun setCoinText(number: Int, tag: String?) {
        goldCoinView.text = "${number}\n${tag}"
        goldCoinView.setOnClickListener(StatusBarHelper.wrap(View.OnClickListener { view: View ->
            if (System.currentTimeMillis() >= availableTime!!) {
                sportCoinListener?.apply {
                    collectCoin(coinId!!, isNeedVideo)
                }
            } else {
                Logger.log("当前的运动还没有结束呢~")
            }
        }, true, false))
    }

    /**
     * The listener is cleared and the countdown cancelled, so a running timer can neither update
     * the counter nor trigger refresh afterwards.
     */
    fun resetStatus() {
        sportCoinListener = null
        counter?.cancel()
        goldCoinView.text = null
        coinTimeCounterView.text = null
        visibility = GONE
        availableTime = null
        isNeedVideo = false
        goldCoinView.setOnClickListener(null)
    }

    @SuppressLint("SetTextI18n")
    fun setCoinTimeCount(millisUntilAvailable: Long) {
        // This is set even when the delay is zero or negative, which makes the coin collectable at
        // once. For example, 90000 ms starts the countdown at 01:30.
        availableTime = System.currentTimeMillis() + millisUntilAvailable
        if (millisUntilAvailable > 0) {
            coinTimeCounterView.visibility = VISIBLE
        } else {
            coinTimeCounterView.visibility = INVISIBLE
            return
        }

        counter = object : CountDownTimer(millisUntilAvailable, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division truncates the time. For example, 61500 ms gives 61 seconds and
                // shows 01:01.
                val totalSec = millisUntilFinished / 1000
                val min = totalSec / 60
                val sec = totalSec % 60
                coinTimeCounterView.text = String.format("%02d:%02d", min, sec)
            }

            override fun onFinish() {
                coinTimeCounterView.visibility = GONE
                sportCoinListener?.apply { refresh() }
            }

        }
        counter?.start()
    }
}
