/*
 * Rejects a parsed response with a nonzero code by throwing a ServerException that carries that
 * code and the response's msg, which moves it onto the error path. A code of 0, or a null
 * response, passes through unchanged.
 */
package app.network.error;

import com.quadelin.network_api.errorhandler.ExceptionHandle;

import app.network.model.BaseResponse;

import io.reactivex.functions.Function;

public class ResponseChecker<T> implements Function<BaseResponse<T>, BaseResponse<T>> {
    @Override
    public BaseResponse<T> apply(BaseResponse<T> tBaseResponse) throws Exception {
        if (tBaseResponse != null && tBaseResponse.getCode() != 0) {
            throw new ExceptionHandle.ServerException(tBaseResponse.getCode(), tBaseResponse.msg);
        }
        return tBaseResponse;
    }
}
