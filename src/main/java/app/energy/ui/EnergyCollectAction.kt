/*
 * When a reward video closes, requests collection of fixed steps equal to the view model's energy
 * count.
 */
package app.energy.ui

import ad.reward.RewardVideoAds
import app.coin.data.CoinRepository
import com.quadelin.bdd.walk.widgets.EnergyView
import com.quadelin.bdd.walk.widgets.EnergyViewViewModel

class EnergyCollectAction(private val listener: EnergyView.FixedStepConfirmListener, private val viewModel: EnergyViewViewModel?) : RewardVideoAds.CloseCallback {
    override fun onClose() {
        // The result goes to the listener's EnergyView observer, and a null viewModel throws
        // NullPointerException here.
        CoinRepository.getInstance().request(CoinRepository.getInstance().api.collectFixedSteps(viewModel!!.energyCount),
                listener.energyView.CollectionResultObserver())
    }
}
