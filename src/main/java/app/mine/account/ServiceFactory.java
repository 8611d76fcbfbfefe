package app.mine.account;

import app.network.ApiClient;

/**
 * Creates API services on the Retrofit of one shared client.
 */
public class ServiceFactory {

    public static final ApiClient client = new ApiClient() {
    };

    public static <T> T create(Class<T> service) {
        return client.retrofit.create(service);
    }
}
