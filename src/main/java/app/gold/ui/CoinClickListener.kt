/*
 * On a click, starts a rewarded video and dismisses the result fragment right away. Coins are
 * collected only when the video closes with a verified reward, and the fragment's type chooses the
 * endpoint. Responses go to a CollectObserver that is created from the fragment before it is
 * dismissed.
 */
package app.gold.ui

import android.view.View

import ad.reward.RewardVideoAds
import app.account.api.AccountRepository
import app.money.api.GoldApi
import com.quadelin.bdd.basic.gold.CoinCollectionResultFragment
import com.quadelin.bdd.basic.gold.CoinCollectionType

class CoinClickListener(private val fragment: CoinCollectionResultFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The observer is built up front, while fragment.activity is still attached.
        val observer = fragment.CollectObserver(fragment.activity!!)
        RewardVideoAds.create(
            object : RewardVideoAds.CloseCallback {
                override fun onClose() {
                    // SIGN_IN collects through GoldApi with an empty argument. Every other type
                    // collects by the result's coinId, which must be non-null at that point.
                    when (fragment.type) {
                        CoinCollectionType.SIGN_IN ->
                            with(GoldApi.getInstance()) {
                                subscribe(api.collectMultipleSignCoin(""), observer)
                            }
                        else ->
                            with(AccountRepository.getInstance()) {
                                request(api.collectCoin(fragment.result!!.coinId), observer)
                            }
                    }
                }
            }
        ).showRewardVideo(fragment.activity!!)
        // Dismissal runs right after the load request starts, so onClose later reads type and
        // result from a fragment that is already dismissed.
        fragment.dismiss()
    }
}
