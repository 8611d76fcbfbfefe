/*
 * Lazily made singleton whose MoneyApi is built on ApiClient's retrofit; subscribe just hands the
 * observable and observer to the inherited request.
 */
package app.money.api;

import app.network.ApiClient;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * The money screen's requests: one MoneyApi built on the shared client.
 */
public class GoldApi extends ApiClient {
    private static GoldApi instance;

    public final MoneyApi api = retrofit.create(MoneyApi.class);

    /**
     * synchronized, so two threads calling at once can't create two instances.
     */
    public static synchronized GoldApi getInstance() {
        if (instance == null) {
            instance = new GoldApi();
        }
        return instance;
    }

    public void subscribe(Observable observable, Observer observer) {
        request(observable, observer);
    }
}
