package app.sports;

import com.quadelin.bdd.sports.SportsFragment;

import ad.reward.RewardVideoAds;

public final class SportsStatusAction implements RewardVideoAds.CloseCallback {
    public final SportsFragment.SportCoinListener host;
    public final long timestamp;
    public SportsStatusAction(SportsFragment.SportCoinListener host, long timestamp){
        this.host=host;
        this.timestamp=timestamp;
    }
    /**
     * Saves the construction-time timestamp, not the close time, then resets the provider status.
     */
    @Override
    public void onClose() {
        this.host.recorder.getStore().save(timestamp);
        this.host.provider.resetStatus();
    }
}
