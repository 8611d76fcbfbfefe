/*
 * Builds a fresh okhttp logging interceptor for each request at the current level, so a change to
 * level applies from the next request.
 */
package com.quadelin.network_api.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs requests and responses at the set level, through okhttp's HttpLoggingInterceptor.
 */
public class OkHttpLoggingInterceptor implements Interceptor {

    /**
     * The names must match okhttp's levels for valueOf.
     */
    public enum Level { NONE, BASIC, HEADERS, BODY }

    public Level level = Level.NONE;

    @Override
    public Response intercept(Chain chain) throws IOException {
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.valueOf(level.name())).intercept(chain);
    }
}
