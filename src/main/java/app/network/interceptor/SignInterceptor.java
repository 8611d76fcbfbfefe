/*
 * OkHttp interceptor that rewrites each POST form body to add session fields, a timestamp and a
 * sign computed over all the fields. It then attaches the non-empty device headers and a random
 * hashed requestId to every request. Session values are read from PrefsUtil on each call, so a
 * login or logout takes effect on the next request.
 */
package app.network.interceptor;

import android.text.TextUtils;

import app.common.prefs.PrefsUtil;
import app.home.DeviceInfoProvider;
import app.network.HeaderHolder;
import app.network.util.Md5Util;

import common.util.view.ui.helper.StatusBarHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SignInterceptor implements Interceptor {

    public HeaderHolder headers;

    public SignInterceptor(HeaderHolder holder) {
        this.headers = holder;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        final String method = chain.request().method();
        if ("POST".equalsIgnoreCase(method)) {
            RequestBody requestBody = chain.request().body();
            if (requestBody instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) requestBody;
                // Collecting the fields into a map keeps only the last value of a repeated field,
                // and the session fields below overwrite any same-named fields the caller sent.
                HashMap<String, String> maps = new HashMap<>();
                //get old  param
                for (int i = 0; i < oldFormBody.size(); i++) {
                    maps.put(oldFormBody.name(i), oldFormBody.value(i));
                }
                maps.put("token", PrefsUtil.getInstance().getString("login_token"));
                maps.put("customerId", PrefsUtil.getInstance().getString("login_user_id"));
                maps.put("customerDeviceId", PrefsUtil.getInstance().getString("login_device_id"));
                maps.put("timestamp", String.valueOf(System.currentTimeMillis()));
                // The sign is computed from the complete map, timestamp included, before any field
                // is written, and HashMap fixes no order for the fields in the new body.
                newFormBody.add("sign", StatusBarHelper.sign(maps));
                //new param
                for (Map.Entry<String, String> stringStringEntry : maps.entrySet()) {
                    newFormBody.add(stringStringEntry.getKey(), stringStringEntry.getValue());
                }
                request.post(newFormBody.build());
            }
        }
        if (headers != null) {
            // The holder must really be a DeviceInfoProvider, otherwise this cast throws a
            // ClassCastException.
            for (Map.Entry<String, String> entry : ((DeviceInfoProvider) headers).params.entrySet()) {
                String value = entry.getValue();
                if (!TextUtils.isEmpty(value)) {
                    request.addHeader(entry.getKey(), value);
                }
            }
        }
        // A UUID joined to a random int, then hashed by Md5Util into hex.
        String requestId = UUID.randomUUID().toString() + new Random().nextInt();
        request.addHeader("requestId", Md5Util.md5(requestId));
        return chain.proceed(request.build());
    }
}
