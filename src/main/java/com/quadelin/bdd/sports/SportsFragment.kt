/*
 * Shows the day's sports list, a row of eight coin views and a calorie progress bar, and lets the
 * user start sports and collect coins. The fragment implements SportsViewModel.SportsViewCallback:
 * refresh requests go to the view model, and results come back through onSportsInfo and
 * onCoinCollected, which redraw the page. A refresh is requested on resume, when the fragment is
 * shown again, and on EventBus message code 10003. Each of these is skipped only when the user is
 * logged in and the sport animation is playing. Taps on a row's button go through startSport,
 * which checks login, the hour and the sport statuses before asking the view model to start. Coin
 * taps go through CoinListener.
 */
package com.quadelin.bdd.sports

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ad.reward.RewardVideoAds
import app.modules.main.util.AppVersionUtils
import app.sports.SportsStatusAction
import app.ui.dialog.StrategyDialog
import app.event.MessageEvent
import app.util.Logger
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.quadelin.base.fragment.MvvmFragment
import com.quadelin.bdd.LoginMainActivity
import com.quadelin.bdd.R
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment
import com.quadelin.bdd.basic.gold.CoinCollectionType
import com.quadelin.bdd.basic.gold.SportGiftedCoinFragment
import com.quadelin.bdd.databinding.FragmentSportsBinding
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.bdd.sports.api.bean.SportBean
import com.quadelin.bdd.sports.api.bean.SportsInfoBean
import com.quadelin.bdd.walk.AbnormalDeviceFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

/**
 * 运动
 */
class SportsFragment :
    MvvmFragment<FragmentSportsBinding, SportsViewModel>(), SportsViewModel.SportsViewCallback {

    override fun getLogTag(): String = SportsFragment::class.java.simpleName

    override fun getLayoutId(): Int = R.layout.fragment_sports

    override fun createViewModel(): SportsViewModel =
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory()).get(SportsViewModel::class.java)

    override fun getBindingVariableId(): Int = 0

    override fun initView() { }

    private val mViewDataBinding get() = binding

    /**
     * Created once per fragment instance, so it outlives a recreated view; onViewCreated attaches
     * it to the new RecyclerView each time.
     */
    private val adapter = SportsListAdapter()

    /**
     * Holds the eight coin views of the current view, filled in onViewCreated; onSportsInfo fills
     * them by position in the merged coin list.
     */
    private val coinViews = mutableListOf<SportCoinView>()

    // 卡路里显示进度的偏移
    private val calorieOffset = 266

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered here and unregistered in onDestroyView, so events can still arrive while the
        // fragment is hidden. onEvent checks for that.
        EventBus.getDefault().register(this)
        // Progress runs from the offset up to 895, so zero calories still shows 266 of 895.
        mViewDataBinding.sportCaloriesPgBar.max = 895
        mViewDataBinding.sportCaloriesPgBar.progress = calorieOffset
        //  运动列表
        mViewDataBinding.sportsListView.layoutManager = LinearLayoutManager(context)
        // Only sport_button clicks reach the listener; position indexes adapter.data, which is the
        // list last passed to setList.
        adapter.addChildClickViewIds(R.id.sport_button)
        adapter.setOnItemChildClickListener(OnItemChildClickListener { _, _, position ->
            startSport(adapter.data[position])
        })
        mViewDataBinding.sportsListView.adapter = adapter
        // 金币显示
        // A view made anew replaces the old view's coins.
        coinViews.clear()
        coinViews.addAll(
            listOf(
                mViewDataBinding.goldCoin1,
                mViewDataBinding.goldCoin2,
                mViewDataBinding.goldCoin3,
                mViewDataBinding.goldCoin4,
                mViewDataBinding.goldCoin5,
                mViewDataBinding.goldCoin6,
                mViewDataBinding.goldCoin7,
                mViewDataBinding.goldCoin8
            )
        )
        // strategyIv is nullable in the binding; the !! assumes the layout provides it.
        mViewDataBinding.strategyIv!!.setOnClickListener {
            StrategyDialog(activity)
                .show()
        }
    }

    /**
     * Ties one coin view to this fragment; refresh reloads the whole page through the fragment's
     * view model rather than only this coin.
     */
    class CoinListener(
        @JvmField val coinView: SportCoinView,
        @JvmField val fragment: SportsFragment
    ) : SportCoinView.SportCoinListener {

        // A coin that needs a video is collected when the verified video closes.
        override fun collectCoin(coinId: Long, isNeedVideo: Boolean) {
            val action = SportsStatusAction(this, coinId)
            // Without a video, onClose is called at once, so both paths end in the same
            // SportsStatusAction callback.
            if (isNeedVideo) RewardVideoAds.create(action).showRewardVideo(fragment.requireActivity()) else action.onClose()
        }

        override fun refresh() {
            fragment.viewModel.refresh()
        }
    }

    /**
     * Animation asset per sport id, used only for the sport whose status is RUNNING.
     */
    private val animationFiles = mapOf(
        Sports.PING_PONG.id to "player_pingpangball.json",
        Sports.FOOTBALL.id to "player_football.json",
        Sports.BASKETBALL.id to "player_basketball.json",
        Sports.RUNNING.id to "player_run.json",
        Sports.ARTISTIC.id to "play_artistic.json"
    )

    @SuppressLint("SetTextI18n")
    override fun onSportsInfo(bean: SportsInfoBean) {
        // 重置所有的金币图标为未领取状态
        coinViews.forEach { it.resetStatus() }
        // Each update starts with both the animation and the player image hidden, and then shows
        // exactly one of them below.
        if (mViewDataBinding.sportAnimView.isAnimating) mViewDataBinding.sportAnimView.cancelAnimation()
        mViewDataBinding.sportAnimView.visibility = View.GONE
        mViewDataBinding.sportPlayerImg.visibility = View.GONE
        // 是否有赠送的金币
        bean.giftedCoins?.let { giftedCoinsBean ->
            SportGiftedCoinFragment.create(giftedCoinsBean).showDialog(activity!!)
        }
        adapter.setList(bean.allSports)
        // 将运动与卡路里的金币列表合并
        val allCoins = bean.sportsCoins.orEmpty() + bean.calorieCoins.orEmpty()
        // 渲染金币状态
        allCoins.forEachIndexed { index, coinBean ->
            val coinView = coinViews[index]
            coinView.coinId = coinBean.id
            coinView.setCoinText(
                coinBean.number,
                coinBean.tag
            )
            // A null wait time is treated as 0.
            coinView.setCoinTimeCount(coinBean.millisUntilAvailable ?: 0L)
            coinView.visibility = View.VISIBLE
            coinView.isNeedVideo = coinBean.needVideo
            // A new listener replaces any earlier one each refresh, so callbacks reach this
            // fragment and this coin's view.
            coinView.sportCoinListener = CoinListener(coinView, this)
        }
        mViewDataBinding.sportTotalCalories.text = "${bean.calories}"
        // e.g. 100 calories gives progress 366 of 895.
        mViewDataBinding.sportCaloriesPgBar.progress = (bean.calories + calorieOffset)
        val runningSport =
            bean.allSports?.firstOrNull { sportsBean -> sportsBean.status == SportStatus.RUNNING.status }
        if (runningSport != null) {
            mViewDataBinding.sportAnimView.visibility       = View.VISIBLE
            mViewDataBinding.sportAnimView.setAnimation(animationFiles[runningSport.id])
            mViewDataBinding.sportAnimView.playAnimation()
        } else {
            mViewDataBinding.sportPlayerImg.visibility = View.VISIBLE
            // The image only distinguishes zero from positive calories.
            mViewDataBinding.sportPlayerImg.setImageResource(
                if (bean.calories > 0) R.mipmap.player_energy_yes else R.mipmap.player_energy_no
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: MessageEvent) {
        if (event.code != 10003) return
        if (isHidden) return
        // Same as !(loggedIn && animating): a logged-out user always refreshes, and a logged-in
        // one only while no animation plays. This matters because onSportsInfo cancels and
        // restarts the animation.
        if (AppVersionUtils.isLoggedIn() && !mViewDataBinding.sportAnimView.isAnimating || !AppVersionUtils.isLoggedIn()) {
            viewModel.refresh()
        }
    }

    fun startSport(bean: SportBean?) {
        // A logged-out user is sent to login and nothing starts.
        if (!AppVersionUtils.isLoggedIn()) {
            startActivity(Intent(activity, LoginMainActivity::class.java))
            return
        }
        val currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Hours 23 and 0–4 are refused; e.g. 23:30 shows the first message and 04:59 the second,
        // while 05:00 through 22:59 pass.
        if (currentHour >= 23 || currentHour < 5) {
            Logger.show(
                when {
                    currentHour >= 23 -> "请明天5:00 ~ 23:00来运动哦~"
                    currentHour < 5 -> "请5:00 ~ 23:00来运动哦~"
                    else -> ""
                }
            )
            return
        }
        // A null bean or a status outside the three cases does nothing.
        when (bean?.status) {
            SportStatus.NOT_START.status -> {
                // Only one sport may run at a time, checked against the list from the last
                // refresh.
                val runningSport = adapter.data.firstOrNull {
                    it.status == SportStatus.RUNNING.status
                }
                if (runningSport != null) {
                    Logger.show("当前的运动还没有结束呢~")
                } else {
                    // createViewModel asks ViewModelProvider with this fragment as owner, which
                    // returns the instance already stored for it rather than a new one.
                    createViewModel().startSport(bean?.id)
                }
            }
            SportStatus.RUNNING.status -> {
                Logger.show("运动完成才可领取金币哦~")
            }
            SportStatus.COMPLETED.status -> {
                Logger.show("此活动今天已经参加过了")
            }
            else -> {
            }
        }
    }

    override fun onCoinCollected(bean: CoinCollectionResultBean) {
        // The result dialog needs an attached fragment; activity!! assumes one.
        CoinCollectionResultFragment.newInstance(bean, CoinCollectionType.NORMAL)
            .show(activity!!)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated; a recreated view registers again.
        EventBus.getDefault().unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) return
        // 当fragment重新显示时，重新加载运动数据
        if (AppVersionUtils.isLoggedIn() && !mViewDataBinding.sportAnimView.isAnimating || !AppVersionUtils.isLoggedIn()) {
            viewModel.refresh()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            if (AppVersionUtils.isLoggedIn() && !mViewDataBinding.sportAnimView.isAnimating || !AppVersionUtils.isLoggedIn()) {
                viewModel.refresh()
            }
        }
        // Checked on every resume, whether or not the fragment is hidden.
        if (AppVersionUtils.isAbnormalDevice()) {
            AbnormalDeviceFragment.factory.create()
                .showIn(activity!!)
        }
    }

}
