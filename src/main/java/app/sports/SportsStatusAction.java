package app.sports;

import com.quadelin.bdd.sports.SportsFragment;

import ad.reward.RewardVideoAds;

public final class SportsStatusAction implements RewardVideoAds.CloseCallback {
    public final SportsFragment.CoinListener host;
    public final long coinId;
    public SportsStatusAction(SportsFragment.CoinListener host, long coinId){
        this.host=host;
        this.coinId=coinId;
    }
    /**
     * Collects the coin whose id it was given, then resets the coin view's status.
     */
    @Override
    public void onClose() {
        this.host.fragment.viewModel.collectCoin(coinId);
        this.host.coinView.resetStatus();
    }
}
