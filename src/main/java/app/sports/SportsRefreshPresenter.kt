/*
 * Drives sports data through the SportsRepository singleton's SportsApi: a refresh, collecting a
 * coin and starting a sport. notifyLoaded is the hook that sends the refresh. Each of the three
 * requests uses an anonymous BaseObserver bound to this presenter. On success the response data
 * goes to the inherited saveData, and on failure the error message goes to notifyDataChanged, so
 * errors are reported instead of dropped. getCacheKey returns one fixed constant for every
 * instance.
 */
package app.sports

import app.cache.CachedDataSource
import app.net.observer.BaseObserver
import app.network.model.BaseResponse
import app.sports.data.SportsRepository
import com.quadelin.network_api.errorhandler.ExceptionHandle.ResponseThrowable

/**
 * getCacheKey returns this value, so every SportsRefreshPresenter reports the same key.
 */
const val SPORTS_REFRESH_CACHE_KEY = "v1/sports/refresh"

class SportsRefreshPresenter : CachedDataSource<Any>() {
    override fun getCacheKey(): String {
        return SPORTS_REFRESH_CACHE_KEY
    }

    override fun notifyLoaded() {
        // The refresh is sent with an empty map, so no extra parameters go with it.
        SportsRepository.getInstance()
                .request(SportsRepository.getInstance().api.refresh(emptyMap()),
                        object : BaseObserver<Any>(this) {
                            override fun onNext(t: Any) {
                                this@SportsRefreshPresenter.saveData((t as BaseResponse<Any>).data)
                            }

                            override fun onFailure(e: ResponseThrowable) {
                                // e.message may be null, and it is passed on unchanged.
                                this@SportsRefreshPresenter.notifyDataChanged(e.message)
                            }
                        })
    }

    /**
     * Same handling as notifyLoaded, for the collect of a sport or calorie coin.
     */
    fun collectCoin(coinId: Long) {
        SportsRepository.getInstance()
                .request(SportsRepository.getInstance().api.collectCoin(coinId),
                        object : BaseObserver<Any>(this) {
                            override fun onNext(t: Any) {
                                this@SportsRefreshPresenter.saveData((t as BaseResponse<Any>).data)
                            }

                            override fun onFailure(e: ResponseThrowable) {
                                this@SportsRefreshPresenter.notifyDataChanged(e.message)
                            }
                        })
    }

    /**
     * A null sportId is passed straight to startSport without any check.
     */
    fun startSport(sportId: Long?) {
        SportsRepository.getInstance()
                .request(SportsRepository.getInstance().api.startSport(sportId),
                        object : BaseObserver<Any>(this) {
                            override fun onNext(t: Any) {
                                this@SportsRefreshPresenter.saveData((t as BaseResponse<Any>).data)
                            }

                            override fun onFailure(e: ResponseThrowable) {
                                this@SportsRefreshPresenter.notifyDataChanged(e.message)
                            }
                        })
    }
}
