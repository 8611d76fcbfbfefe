/*
 * Each instance builds its own Retrofit over an OkHttp client whose interceptors come from static
 * fields, and runs calls through a fixed threading and result-checking pipeline. Subclasses create
 * services from retrofit and pass the resulting observables to request. That pipeline subscribes
 * on the IO scheduler, delivers on the Android main thread and composes the shared
 * ResultTransformer. The transformer turns a nonzero response code into a ServerException, then
 * rewrites any error into a coded ResponseThrowable, which BaseObserver hands to onFailure.
 */
package app.network;

import com.quadelin.network_api.interceptor.OkHttpLoggingInterceptor;

import app.network.error.ExceptionMapper;
import app.network.error.ResponseChecker;
import app.network.interceptor.CommonInterceptor;
import app.network.interceptor.SignInterceptor;
import app.network.model.BaseResponse;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    /**
     * Raw, stateless and shared by every request call; type erasure lets this one instance serve
     * all response types.
     */
    public static ResultTransformer transformer = new ResultTransformer<>();

    /**
     * These statics must be assigned before any ApiClient is constructed, because the constructor
     * adds them to the client as they stand.
     */
    public static SignInterceptor signInterceptor;
    public static CommonInterceptor commonInterceptor;
    public static OkHttpLoggingInterceptor loggingInterceptor;
    public static HeaderHolder appConfig;

    public Retrofit retrofit;

    /**
     * The API's base URL: the system property "api.base.url" where it is set, else the app's server.
     */
    public static String baseUrl() {
        // 服务器地址
        return System.getProperty("api.base.url", "https://api.example/app/");
    }

    public ApiClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        // Order matters: the signing interceptor runs first, so the common and logging
        // interceptors see the re-signed form body and the added headers.
        builder.addInterceptor(signInterceptor);
        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(loggingInterceptor);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        appConfig.isEnabled();
        // At level NONE this interceptor passes requests through without logging anything.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client = builder.build();

        // Raises OkHttp's per-host limit above its default of 5, so parallel calls to the single
        // API host are not queued.
        client.dispatcher().setMaxRequestsPerHost(20);

        HttpUrl baseUrl = HttpUrl.get(baseUrl());
        List<String> pathSegments = baseUrl.pathSegments();
        // Retrofit needs a base URL that ends in a slash. For .../app/ the segments are [app, ""]
        // and the check passes, while .../app gives [app] and throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        retrofit = new Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .build();
    }

    public void request(Observable observable, Observer observer) {
        // compose comes after observeOn, so ResponseChecker's map and the error mapping both run
        // on the main thread.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(transformer)
                .subscribe(observer);
    }


    public static class ResultTransformer<T> implements ObservableTransformer<BaseResponse<T>, BaseResponse<T>> {
        @Override
        public ObservableSource<BaseResponse<T>> apply(Observable<BaseResponse<T>> resultObservable) {
            return resultObservable
                    .map(new ResponseChecker<T>())
                    .onErrorResumeNext(new ExceptionMapper<T>());
        }
    }
}
