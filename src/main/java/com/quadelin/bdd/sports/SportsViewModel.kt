/*
 * Connects the sports page to SportsRefreshPresenter. The constructor creates the presenter and
 * registers itself as its cache listener, and the three commands just forward to it. Results
 * return through onDataSaved, routed by type to the view callback, while onDataChanged messages
 * are shown through Logger.
 */
package com.quadelin.bdd.sports

import app.cache.CachedDataSource
import app.sports.SportsRefreshPresenter
import app.util.Logger
import com.quadelin.base.viewmodel.MvvmBaseViewModel
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.bdd.sports.api.bean.SportsInfoBean

class SportsViewModel :
    MvvmBaseViewModel<SportsViewModel.SportsViewCallback, SportsRefreshPresenter>(),
    CachedDataSource.CacheUpdateListener<Any> {

    init {
        model = SportsRefreshPresenter()
        model.addListener(this)
    }

    interface SportsViewCallback {

        fun onSportsInfo(info: SportsInfoBean)

        fun onCoinCollected(result: CoinCollectionResultBean)
    }

    override fun onDataSaved(source: CachedDataSource<*>, data: Any) {
        // Data of any other type is ignored, and a result arriving while view is null is dropped.
        when (data) {
            is SportsInfoBean -> {
                view?.onSportsInfo(data)
            }
            is CoinCollectionResultBean -> {
                view?.onCoinCollected(data)
            }
        }
    }

    override fun onDataChanged(source: CachedDataSource<*>, message: String?) {
        Logger.show(message)
    }

    fun refresh() {
        model.notifyLoaded()
    }

    fun startSport(sportId: Long?) {
        model.startSport(sportId)
    }

    fun collectCoin(coinId: Long) {
        model.collectCoin(coinId)
    }

}
