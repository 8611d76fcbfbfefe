/*
 * Links the walk screen and CoinPresenter. The screen calls the action methods, which forward
 * straight to the presenter, and results come back through onDataSaved. That method routes each
 * saved value by its type to one WalkView method and ignores other types. Calls are skipped while
 * no view is attached. Login data is also stored before the view is asked to refresh.
 */
package com.quadelin.bdd.walk

import app.cache.CachedDataSource
import app.coin.CoinPresenter
import app.modules.main.util.AppVersionUtils
import com.quadelin.base.viewmodel.MvvmBaseViewModel
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.bdd.login.api.bean.LoginDataBean
import com.quadelin.bdd.mine.api.bean.UpdateBean
import com.quadelin.bdd.walk.api.bean.TotalWalkingInfoBean
import com.quadelin.bdd.walk.api.bean.WalkingCoinBean
import com.quadelin.bdd.walk.api.bean.WalkingDataBean

class WalkViewModel : MvvmBaseViewModel<WalkViewModel.WalkView, CoinPresenter>(), CachedDataSource.CacheUpdateListener<Any> {

    /**
     * The presenter reports results back through onDataSaved, so the listener is set at
     * construction.
     */
    init {
        model = CoinPresenter()
        model.addListener(this)
    }

    fun syncSteps(steps: Int) {
        model.syncSteps(steps)
    }

    override fun onDataSaved(source: CachedDataSource<*>, value: Any) {
        if (value is TotalWalkingInfoBean) {
            value.walkingData?.let { view?.showWalkingData(it) }
            // Missing time or step lists become empty lists, so the view always receives two
            // non-null lists.
            view?.showEnergyCoins(value.fixedTime.orEmpty(), value.fixedSteps.orEmpty())
        } else if (value is CoinCollectionResultBean) {
            // A vmSource of 3 sends the result to the gifted-coin display; any other value, for
            // example 1, goes to the normal collection result.
            if (value.vmSource == 3) {
                view?.showGiftedCoin(value)
            } else {
                view?.showCollectionResult(value)
            }
        } else if (value is LoginDataBean) {
            // The login is stored before the refresh request, so the refresh that follows can read
            // the new token and user id.
            AppVersionUtils.saveLoginInfo(value.status, value.token, value.tourist, value.userId, value.deviceId)
            view?.onRefreshRequested()
        } else if (value is UpdateBean) {
            view?.showUpdateDialog(value)
        }
    }

    override fun onDataChanged(source: CachedDataSource<*>, key: String) {
    }

    interface WalkView {
        fun showCollectionResult(result: CoinCollectionResultBean)
        fun showUpdateDialog(updateBean: UpdateBean)
        fun showWalkingData(walkingData: WalkingDataBean)
        fun showEnergyCoins(timedSub: List<WalkingCoinBean>, fixedSub: List<WalkingCoinBean>)
        fun showGiftedCoin(bean: CoinCollectionResultBean)
        fun onRefreshRequested()
    }

    fun collectLadderCoin() {
        model.collectLadderCoin()
    }

    fun collectNewBeeCoin() {
        model.collectNewBeeCoin()
    }

    fun initAccount() {
        model.initAccount()
    }

    fun checkUpdate() {
        model.checkUpdate()
    }
}
