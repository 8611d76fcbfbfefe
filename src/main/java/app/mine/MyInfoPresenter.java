/*
 * Presenter that requests the profile on attach and on each load, passing every non-null answer to
 * its listeners through DataObserver.
 */
package app.mine;

import app.cache.CachedDataSource;
import app.mine.account.AccountRepository;

/**
 * Loads the profile shown on the my-info screen.
 */
public class MyInfoPresenter extends CachedDataSource<Object> {

    public void load() {
        AccountRepository repository = AccountRepository.getInstance();
        repository.request(repository.api.getInfo(""), new DataObserver(this));
    }

    @Override
    public void notifyLoaded() {
        load();
    }
}
