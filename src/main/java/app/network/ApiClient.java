package app.network;

import com.quadelin.network_api.interceptor.OkHttpLoggingInterceptor;

import app.home.DeviceInfoProvider;
import app.network.error.ExceptionMapper;
import app.network.error.ResponseChecker;
import app.network.interceptor.CommonInterceptor;
import app.network.interceptor.SignInterceptor;
import app.network.model.BaseResponse;

import d.j.a.j_2;

import e.a.n;
import e.a.p;
import e.a.q;
import e.a.r;

import i.a0;
import i.e0;
import i.w;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class ApiClient {

    public static ResultTransformer transformer = new ResultTransformer<>();

    /**
     * These statics must be assigned before any ApiClient is constructed, because the constructor
     * adds them to the client as they stand. appConfig must also be a DeviceInfoProvider, because
     * it is cast to one.
     */
    public static SignInterceptor signInterceptor;
    public static CommonInterceptor commonInterceptor;
    public static OkHttpLoggingInterceptor loggingInterceptor;
    public static HeaderHolder appConfig;

    public a0 retrofit;

    public ApiClient() {
        w platform = w.a;
        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS);
        // Interceptors run in the order added, so the later interceptors see the form body and
        // headers as rewritten by the sign step.
        builder.addInterceptor(signInterceptor);
        builder.addInterceptor(commonInterceptor);
        builder.addInterceptor(loggingInterceptor);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        ((DeviceInfoProvider) appConfig).isEnabled();
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(httpLoggingInterceptor);
        OkHttpClient client = builder.build();

        client.dispatcher().setMaxRequestsPerHost(20);

        e0.a(client, "client == null");
        e0.a(client, "factory == null");
        // 服务器地址
        e0.a("https://api.example/app/", "baseUrl == null");
        HttpUrl baseUrl = HttpUrl.get("https://api.example/app/");
        e0.a(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        // For this base URL the path segments are ["app", ""]. An empty last segment means the URL
        // ends in a slash, and any URL without one is rejected here.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }

        d.k.a.a.a.f_2 callAdapterFactory = new d.k.a.a.a.f_2(null);
        e0.a(callAdapterFactory, "factory == null");
        callAdapterFactories.add(callAdapterFactory);
        j_2 gson = new j_2();
        i.f0.a.a gsonConverterFactory = new i.f0.a.a(gson);
        e0.a(gsonConverterFactory, "factory == null");
        converterFactories.add(gsonConverterFactory);

        Executor callbackExecutor = platform.a();
        // Added call adapter factories come before the platform's own.
        List allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
        allCallAdapterFactories.addAll(platform.a(callbackExecutor));
        // Capacity covers the one built-in entry, the added factories and the platform's count.
        List allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + platform.c());
        // Built-in converters come first, then the added ones, then the platform defaults
        allConverterFactories.add(new i.a());
        allConverterFactories.addAll(converterFactories);
        allConverterFactories.addAll(platform.b());
        // Both lists are wrapped read-only before they are handed over.
        List converters = Collections.unmodifiableList(allConverterFactories);
        List adapters = Collections.unmodifiableList(allCallAdapterFactories);
        retrofit = new a0(client, baseUrl, converters, adapters, callbackExecutor, false);
    }

    /**
     * The transformer is applied last, so errors reach the observer only as ResponseThrowable, and
     * successful items carry code 0 or are null.
     */
    public void request(n observable, r observer) {
        observable.b(e.a.f0.b_2.a())
                .c(e.a.f0.b_2.a())
                .a(e.a.x.a.a.a())
                .a(transformer)
                .subscribe(observer);
    }


    /**
     * ResponseChecker turns a non-zero code into a ServerException. ExceptionMapper then turns
     * that, and any other error, into a ResponseThrowable.
     */
    public static class ResultTransformer<T> implements q<BaseResponse<T>, BaseResponse<T>> {
        @Override
        public p<BaseResponse<T>> a(n<BaseResponse<T>> resultObservable) {
            return resultObservable
                    .b(new ResponseChecker())
                    .c(new ExceptionMapper());
        }
    }
}
