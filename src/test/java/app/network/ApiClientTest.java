/*
 * Runs ApiClient against a MockWebServer. setUp points the client at the server through the
 * api.base.url property, stores a login token, user id and device id, and installs the
 * interceptors. failureOf then sends one form POST through a test Retrofit interface and waits for
 * the observer's error. The tests check that a server code, an HTTP failure and an unreadable body
 * each arrive as a ResponseThrowable with the expected code. They also check that the request the
 * server received carries the login fields and a sign made by the sorted name=value MD5 rule.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.quadelin.network_api.errorhandler.ExceptionHandle;
import com.quadelin.network_api.interceptor.OkHttpLoggingInterceptor;

import app.home.DeviceInfoProvider;
import app.modules.network.interceptor.HeaderHolder;
import app.net.observer.BaseObserver;
import app.network.error.ExceptionMapper;
import app.network.interceptor.SignInterceptor;
import app.network.model.BaseResponse;
import app.network.util.Md5Util;
import io.reactivex.Observable;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {

    interface EchoApi {
        @FormUrlEncoded
        @POST("v1/test/echo")
        Observable<BaseResponse<Object>> echo(@Field("word") String word);
    }

    static class EchoClient extends ApiClient {
        /**
         * Created for each client from the inherited retrofit.
         */
        EchoApi api = retrofit.create(EchoApi.class);
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The trailing slash keeps /app/ in relative Retrofit paths, so the echo call lands at
        // /app/v1/test/echo.
        System.setProperty("api.base.url", server.url("/app/").toString());
        // SPUtils needs Utils initialised with the application first.
        Utils.init(RuntimeEnvironment.getApplication());
        // These three values reappear in the body as token, customerId and customerDeviceId.
        SPUtils.getInstance().put("login_token", "tok");
        SPUtils.getInstance().put("login_user_id", "42");
        SPUtils.getInstance().put("login_device_id", "dev");
        // As BddApplication sets them.
        DeviceInfoProvider deviceInfoProvider = new DeviceInfoProvider();
        // These are static fields, set here before failureOf builds a client.
        ApiClient.appConfig = deviceInfoProvider;
        ApiClient.signInterceptor = new SignInterceptor(deviceInfoProvider);
        ApiClient.commonInterceptor = new HeaderHolder();
        ApiClient.loggingInterceptor = new OkHttpLoggingInterceptor();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests do not reach the stopped server.
        System.clearProperty("api.base.url");
        server.shutdown();
    }

    /** Sends one request through the client and returns the error its observer receives. */
    private ExceptionHandle.ResponseThrowable failureOf(MockResponse response) {
        // Each call queues one response and sends one request, so responses and requests stay
        // paired in order.
        server.enqueue(response);
        EchoClient client = new EchoClient();
        ExceptionHandle.ResponseThrowable[] failure = new ExceptionHandle.ResponseThrowable[1];
        client.request(client.api.echo("hi"), new BaseObserver<BaseResponse<Object>>(null) {
            @Override
            public void onNext(BaseResponse<Object> response) {
            }

            @Override
            public void onFailure(ExceptionHandle.ResponseThrowable e) {
                failure[0] = e;
            }
        });
        // The loop advances the paused main looper in 10 ms steps until the observer has an error
        // or 10 s of real time have passed; a call that reaches onNext instead fails the
        // assertNotNull.
        long end = System.currentTimeMillis() + 10_000;
        while (failure[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
        }
        assertNotNull(failure[0]);
        return failure[0];
    }

    @Test
    public void signedFormPostAndServerErrorReachTheObserver() throws Exception {
        // Code 1 is not 0, so the server's msg arrives as the message and 1 arrives as the code.
        ExceptionHandle.ResponseThrowable failure = failureOf(new MockResponse().setBody("{\"code\":1,\"msg\":\"no such user\"}"));
        assertEquals("no such user", failure.getMessage());
        assertEquals(1, failure.code);

        RecordedRequest request = server.takeRequest();
        assertEquals("/app/v1/test/echo", request.getPath());
        // The requestId header must be 32 characters long.
        assertEquals(32, request.getHeader("requestId").length());
        TreeMap<String, String> fields = new TreeMap<>();
        for (String pair : request.getBody().readUtf8().split("&")) {
            // Limit 2 keeps any '=' inside a value, and URLDecoder undoes the form encoding before
            // the values are compared.
            String[] kv = pair.split("=", 2);
            fields.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("hi", fields.get("word"));
        assertEquals("tok", fields.get("token"));
        assertEquals("42", fields.get("customerId"));
        assertEquals("dev", fields.get("customerDeviceId"));
        assertNotNull(fields.get("timestamp"));
        // sign is taken out so it is not part of the text it signs.
        String sign = fields.remove("sign");
        StringBuilder text = new StringBuilder();
        // TreeMap order gives customerDeviceId=dev&customerId=42&timestamp=…&token=tok&word=hi,
        // which is hashed and compared with the sign that was sent.
        for (String key : fields.keySet()) {
            text.append(text.length() > 0 ? "&" : "").append(key).append('=').append(fields.get(key));
        }
        assertEquals(Md5Util.md5(text.toString()), sign);
    }

    @Test
    public void errorsAreMappedToCodesAndMessages() throws Exception {
        ExceptionHandle.ResponseThrowable http = failureOf(new MockResponse().setResponseCode(500));
        assertEquals(1003, http.code);
        assertEquals("网络错误", http.getMessage());

        // A code given as a string cannot be read as an int, so parsing fails with 1001.
        ExceptionHandle.ResponseThrowable parse = failureOf(new MockResponse().setBody("{\"code\":\"one\"}"));
        assertEquals(1001, parse.code);
        assertEquals("解析错误", parse.getMessage());

        ExceptionHandle.ResponseThrowable[] timeout = new ExceptionHandle.ResponseThrowable[1];
        // ExceptionMapper is applied to a timeout directly, with no request; the error is
        // delivered during subscribe, so timeout[0] is set before the asserts.
        Observable.wrap(new ExceptionMapper<Object>().apply(new SocketTimeoutException()))
                .subscribe(response -> { }, e -> timeout[0] = (ExceptionHandle.ResponseThrowable) e);
        assertEquals(1006, timeout[0].code);
        assertEquals("连接超时", timeout[0].getMessage());
    }
}
