/*
 * OkHttp interceptor that copies every entry of its header map onto the outgoing request before
 * passing it down the chain.
 */
package app.network.interceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common headers it holds to every request.
 */
public class CommonInterceptor implements Interceptor {

    /**
     * Public and mutable; it is read on each request, so a change applies from the next request
     * on.
     */
    public Map<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces a header of the same name already on the request instead of adding
            // a second one.
            request.header(header.getKey(), header.getValue());
        }
        return chain.proceed(request.build());
    }
}
