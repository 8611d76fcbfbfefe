package app.mine;

import app.cache.CachedDataSource;

/**
 * The source HistoricStepsViewModel listens to; it loads nothing itself.
 */
public class HistoricStepsPresenter extends CachedDataSource<Object> {

    @Override
    public void notifyLoaded() {
    }
}
