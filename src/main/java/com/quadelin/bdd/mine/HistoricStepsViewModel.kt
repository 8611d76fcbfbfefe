/*
 * Uses a HistoricStepsPresenter as its model and registers itself as that presenter's cache
 * listener. When cached data is saved, onDataSaved casts the data to HistoricStepsBean and calls
 * onStepsLoaded. Change notifications are accepted but ignored.
 */
package com.quadelin.bdd.mine

import com.quadelin.base.viewmodel.MvvmBaseViewModel
import com.quadelin.bdd.mine.api.bean.HistoricStepsBean
import app.mine.HistoricStepsPresenter
import app.cache.CachedDataSource

/**
 * 我的里程碑信息。
 */
class HistoricStepsViewModel : MvvmBaseViewModel<Any?, HistoricStepsPresenter?>(), CachedDataSource.CacheUpdateListener<Any?> {
    init {
        model = HistoricStepsPresenter()
        // Registration happens in init, so every save the presenter reports after construction
        // reaches onDataSaved.
        model!!.addListener(this)
    }

    /**
     * 当步数缓存数据保存时回调。
     * @param cache 缓存的数据源
     * @param data 缓存数据
     */
    override fun onDataSaved(cache: CachedDataSource<*>?, data: Any?) {
        // A null value passes this nullable cast, but a non-null value of another type throws
        // ClassCastException.
        val bean = data as HistoricStepsBean?
        onStepsLoaded()
    }

    /** 当缓存数据通知进行数据更新时回调。 */
    override fun onDataChanged(cache: CachedDataSource<*>?, key: String?) {}

    /**
     * 步数数据加载完毕。
     */
    fun onStepsLoaded() {

    }
}
