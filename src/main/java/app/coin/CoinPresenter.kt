/*
 * Issues coin and account requests: initAccount goes through LoginRepository, and the ladder
 * collect, step sync, new-bee collect and update check go through the CoinRepository singleton's
 * WalkApi. Each call builds an anonymous BaseObserver that gets this presenter and overrides
 * onNext and onFailure. In onNext the payload is cast to BaseResponse and its data is handed to
 * the inherited saveData. notifyLoaded is overridden empty, so this class starts no request from
 * that hook. Requests are sent only when one of these methods is called.
 */
package app.coin

import app.cache.CachedDataSource
import app.coin.data.CoinRepository
import app.login.repo.LoginRepository
import app.net.observer.BaseObserver
import app.network.model.BaseResponse
import app.modules.main.util.AppVersionUtils
import com.quadelin.bdd.gold.api.bean.CoinCollectionResultBean
import com.quadelin.network_api.errorhandler.ExceptionHandle.ResponseThrowable
import com.blankj.utilcode.util.ToastUtils

/**
 * On success each request saves only the response's data field. Only initAccount reacts to
 * failures, and the others discard errors.
 */
class CoinPresenter : CachedDataSource<Any>() {
    fun initAccount() {
        LoginRepository.getInstance().initAccount(object : BaseObserver<Any>(this) {
            override fun onNext(t: Any) {
                // The cast throws ClassCastException if the observer delivers anything other than
                // a BaseResponse; the same cast is used in every onNext here.
                this@CoinPresenter.saveData((t as BaseResponse<Any>).data)
            }

            override fun onFailure(e: ResponseThrowable) {
                ToastUtils.showShort(e.message)
            }
        })
    }

    /**
     * Empty on purpose in effect: loading this source triggers no network call, unlike
     * SportsRefreshPresenter.
     */
    override fun notifyLoaded() {
    }

    fun collectLadderCoin() {
        CoinRepository.getInstance()
                .request(CoinRepository.getInstance().api.collectLadderSteps(1), object : BaseObserver<Any>(this) {
                    override fun onNext(t: Any) {
                        this@CoinPresenter.saveData((t as BaseResponse<Any>).data)
                    }

                    override fun onFailure(e: ResponseThrowable) {
                    }
                })
    }

    fun syncSteps(steps: Int) {
        CoinRepository.getInstance()
                .request(CoinRepository.getInstance().api.syncSteps(steps, System.currentTimeMillis()), object : BaseObserver<Any>(this) {
                    override fun onNext(t: Any) {
                        this@CoinPresenter.saveData((t as BaseResponse<Any>).data)
                    }

                    override fun onFailure(e: ResponseThrowable) {
                    }
                })
    }

    fun collectNewBeeCoin() {
        CoinRepository.getInstance()
                .request(CoinRepository.getInstance().api.collectNewBeeCoin(1), object : BaseObserver<Any>(this) {
                    override fun onNext(t: Any) {
                        // The nullable cast leaves result null when data is null, and the saved
                        // value is then null too; non-null data of another type makes this cast
                        // throw.
                        val result = (t as BaseResponse<Any>).data as CoinCollectionResultBean?
                        result?.vmSource = 3
                        // result is t.data cast, so the saved object already carries vmSource 3.
                        this@CoinPresenter.saveData(t.data)
                    }

                    override fun onFailure(e: ResponseThrowable) {
                    }
                })
    }

    fun checkUpdate() {
        // The update check sends the app's version name from AppVersionUtils exactly as that
        // helper returns it.
        CoinRepository.getInstance().request(CoinRepository.getInstance().api.checkUpdate(AppVersionUtils.getVersionName()), object : BaseObserver<Any>(this) {
            override fun onNext(t: Any) {
                this@CoinPresenter.saveData((t as BaseResponse<Any>).data)
            }

            override fun onFailure(e: ResponseThrowable) {

            }
        })
    }
}
