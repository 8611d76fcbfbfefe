package app.mine;

import app.cache.CachedDataSource;
import app.mine.account.AccountRepository;

/**
 * Loads the profile and the balance; each answer reaches the listeners on its own.
 */
public class MineInfoPresenter extends CachedDataSource<Object> {

    public void load() {
        AccountRepository repository = AccountRepository.getInstance();
        repository.request(repository.api.getInfo(""), new DataObserver(this));
        repository.request(repository.api.getBalance(""), new DataObserver(this));
    }

    @Override
    public void notifyLoaded() {
        load();
    }
}
