package com.quadelin.bdd.walk

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import ad.reward.RewardVideoAds
import app.coin.WalkPermissionListener
import app.common.prefs.PrefsUtil
import app.modules.main.util.AppVersionUtils
import app.ui.dialog.StrategyDialog
import app.update.UpdateManager
import app.update.download.callback.DownloadCancelListener
import com.quadelin.base.fragment.MvvmFragment
import com.quadelin.bdd.R
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment
import com.quadelin.bdd.basic.gold.CoinCollectionType
import com.quadelin.bdd.basic.gold.NewBeeGiftedCoinFragment
import com.quadelin.bdd.databinding.FragmentWalkBinding
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.bdd.mine.api.bean.UpdateBean
import com.quadelin.bdd.walk.api.bean.WalkingCoinBean
import com.quadelin.bdd.walk.api.bean.WalkingDataBean
import com.quadelin.bdd.walk.widgets.EnergyType
import com.quadelin.bdd.walk.widgets.EnergyView
import com.quadelin.bdd.walk.widgets.EnergyViewViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 走路: today's steps from the step counter, synced to the server, with the ladder coins, the
 * energy bubbles, the new-user coin and the update check.
 */
class WalkFragment : MvvmFragment<FragmentWalkBinding, WalkViewModel>(), WalkViewModel.WalkView, SensorEventListener {

    /**
     * Today's steps: the step counter minus the baseline stored for the day.
     */
    private var steps = 0

    // The first counter reading after each resume syncs once.
    private var syncOnStep = true
    private var ladderNeedVideo = false
    private val sensorManager by lazy { requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager }

    override fun getLogTag(): String = WalkFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.fragment_walk

    override fun createViewModel(): WalkViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(WalkViewModel::class.java)

    override fun getBindingVariableId(): Int = 0

    override fun initView() { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefreshLayout.setOnRefreshListener {
            syncSteps()
            binding.swipeRefreshLayout.isRefreshing = false
        }
        binding.btnHow.setOnClickListener { StrategyDialog(activity).show() }
        binding.collectionLadderCoinBtn.isEnabled = false
        binding.collectionLadderCoinBtn.setOnClickListener {
            if (ladderNeedVideo) {
                RewardVideoAds.create(object : RewardVideoAds.CloseCallback {
                    override fun onClose() = viewModel.collectLadderCoin()
                }).showRewardVideo(requireActivity())
            } else {
                viewModel.collectLadderCoin()
            }
        }
        energyViews().forEach { it.collectionListener = Runnable { syncSteps() } }
        // Without a stored login the tourist account is made once the step permission is granted.
        if (!AppVersionUtils.isLoggedIn()) {
            PermissionAlertDialogFragment.create(listOf(Manifest.permission.ACTIVITY_RECOGNITION), WalkPermissionListener(this))
                .showIn(requireActivity())
        }
        viewModel.checkUpdate()
    }

    override fun onResume() {
        super.onResume()
        syncOnStep = true
        val sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER)
        // Without a step counter the last count is synced as it is.
        if (sensor == null || !sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL)) {
            syncSteps()
        }
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.create().showIn(requireActivity())
        }
    }

    override fun onPause() {
        super.onPause()
        sensorManager.unregisterListener(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        val counter = event.values[0].toLong()
        val prefs = PrefsUtil.getInstance()
        val today = SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())
        // A new day, or a counter that restarted with the device, starts a new baseline.
        if (today != prefs.getString("step_day") || counter < prefs.getLong("step_baseline", 0)) {
            prefs.put("step_day", today)
            prefs.put("step_baseline", counter)
        }
        steps = (counter - prefs.getLong("step_baseline", 0)).toInt()
        if (syncOnStep) {
            syncOnStep = false
            syncSteps()
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {
    }

    /**
     * Steps are synced only with a stored login, since the request is signed with its token.
     */
    private fun syncSteps() {
        if (AppVersionUtils.isLoggedIn()) {
            viewModel.syncSteps(steps)
        }
    }

    private fun energyViews() = listOf(binding.energyView1, binding.energyView2, binding.energyView3, binding.fixedStepsView)

    @SuppressLint("SetTextI18n")
    override fun showWalkingData(walkingData: WalkingDataBean) {
        binding.stepsView.text = walkingData.steps.toString()
        binding.nextLadderInfo.text = if (walkingData.ladderSteps == null) "今日阶梯金币已全部领取"
            else "走到${walkingData.ladderSteps}步可领${walkingData.ladderCoins}金币"
        binding.collectionLadderCoinBtn.isEnabled = walkingData.collectible
        ladderNeedVideo = walkingData.needVideo
        // 今日数据: 0.7 m and 0.04 kcal a step, 100 steps a minute.
        val minutes = walkingData.steps / 100
        binding.mileageView.text = String.format(Locale.CHINA, "%.2f", walkingData.steps * 0.7 / 1000)
        binding.walkingHoursView.text = (minutes / 60).toString()
        binding.walkingMinutesView.text = (minutes % 60).toString()
        binding.caloriesView.text = Math.round(walkingData.steps * 0.04).toString()
        binding.dashboard.steps = walkingData.steps
        binding.dashboard.rewardList = walkingData.rewardList.orEmpty()
        binding.dashboard.currentStage = walkingData.currentStage
    }

    /**
     * Up to three fixed-time bubbles and one fixed-steps bubble; a bubble without a coin is hidden.
     */
    override fun showEnergyCoins(timedSub: List<WalkingCoinBean>, fixedSub: List<WalkingCoinBean>) {
        val views = energyViews()
        for (i in 0..2) {
            val coin = timedSub.getOrNull(i)
            showBubble(views[i], coin, if (coin?.showQuestionMark == true) EnergyType.FIXED_TIME_QUESTION_MARK else EnergyType.FIXED_TIME)
        }
        showBubble(binding.fixedStepsView, fixedSub.firstOrNull(), EnergyType.FIXED_STEPS)
    }

    private fun showBubble(view: EnergyView, coin: WalkingCoinBean?, type: EnergyType) {
        if (coin == null) {
            view.reset()
            return
        }
        // The bubble compares availableTime with the device clock, so it is counted from now.
        val availableTime = coin.millisUntilAvailable?.let { System.currentTimeMillis() + it } ?: coin.availableTime
        view.setEnergyView(EnergyViewViewModel(coin.number, type.type, coin.id, coin.needVideo, coin.valuation,
            coin.totalCoins, coin.thresholdSteps, availableTime))
        view.show()
    }

    override fun showCollectionResult(result: CoinCollectionResultBean) {
        CoinCollectionResultFragment.newInstance(result, CoinCollectionType.NORMAL).show(requireActivity())
        syncSteps()
    }

    override fun showGiftedCoin(bean: CoinCollectionResultBean) {
        NewBeeGiftedCoinFragment.create(bean.coins).showDialog(requireActivity())
    }

    /**
     * Called once a login is stored: syncs and collects the new-user coin.
     */
    override fun onRefreshRequested() {
        syncSteps()
        viewModel.collectNewBeeCoin()
    }

    override fun showUpdateDialog(updateBean: UpdateBean) {
        if (updateBean.hasNew) {
            UpdateManager(requireActivity(), updateBean, DownloadCancelListener { }).startDownload(true)
        }
    }
}
