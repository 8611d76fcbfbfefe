/*
 * Converts any error from the request pipeline into an ExceptionHandle.ResponseThrowable whose
 * numeric code and message depend on the exception's type, and re-emits it as an error so
 * observers see a single error type. The branches are tested in order and the first matching type
 * wins. Server errors keep the code and message that ResponseChecker gave them.
 */
package app.network.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.network.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.net.ConnectException;

import org.json.JSONException;

public class ExceptionMapper<T> implements Function<Throwable, ObservableSource<BaseResponse<T>>> {
    @Override
    public ObservableSource<BaseResponse<T>> apply(Throwable throwable) throws Exception {
        ExceptionHandle.ResponseThrowable ex;
        // Every HttpException maps to 1003, whatever its status.
        if (throwable instanceof HttpException) {
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1003, "网络错误");
        } else if (throwable instanceof ExceptionHandle.ServerException) {
            ExceptionHandle.ServerException resultException = (ExceptionHandle.ServerException) throwable;
            // The server's own code and message are kept, so a response with code 401 surfaces as
            // 401 rather than as a local code.
            ex = new ExceptionHandle.ResponseThrowable(resultException, resultException.code, resultException.getMessage());
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1001, "解析错误");
        } else if (throwable instanceof ConnectException) {
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1002, "连接失败");
        } else if (throwable instanceof javax.net.ssl.SSLHandshakeException) {
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1005, "证书验证失败");
        } else if (throwable instanceof org.apache.http.conn.ConnectTimeoutException ||
                throwable instanceof java.net.SocketTimeoutException) {
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1006, "连接超时");
        } else {
            // Anything not matched above falls back to code 1000.
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1000, "未知错误");
        }
        // Emit the mapped exception as an error stream
        return Observable.error(ex);
    }
}
