package app.network.error;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.network.model.BaseResponse;

import e.a.a0.h_2;
import e.a.b0.e.c.f_2;
import e.a.p;

import io.reactivex.internal.functions.Functions;

import java.net.ConnectException;
import java.util.concurrent.Callable;

import org.json.JSONException;

public class ExceptionMapper<T> implements h_2<Throwable, p<BaseResponse<T>>> {
    @Override
    public p<BaseResponse<T>> apply(Throwable throwable) throws Exception {
        ExceptionHandle.ResponseThrowable ex;
        // The HTTP status is read but not kept. Every HttpException maps to 1003, whatever its
        // status.
        if (throwable instanceof HttpException) {
            HttpException httpException = (HttpException) throwable;
            httpException.code();
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1003, "网络错误");
        } else if (throwable instanceof ExceptionHandle.ServerException) {
            ExceptionHandle.ServerException resultException = (ExceptionHandle.ServerException) throwable;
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
            ex = new ExceptionHandle.ResponseThrowable(throwable, 1000, "未知错误");
        }
        // Emit the mapped exception as an error stream
        e.a.b0.b.a.a(ex, "e is null");
        Callable callable = Functions.a(ex);
        e.a.b0.b.a.a(callable, "errorSupplier is null");
        return e.a.d0.a.a(new f_2(callable));
    }
}
