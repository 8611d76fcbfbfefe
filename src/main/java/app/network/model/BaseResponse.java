package app.network.model;

import d.j.a.y.a;
import d.j.a.y.c_2;

public class BaseResponse<T> {

    /**
     * A code of 0 means success. ResponseChecker raises a ServerException for any other value.
     */
    @a
    @c_2("code")
    public int code;

    @a
    @c_2("msg")
    public String msg;

    @a
    @c_2("data")
    public T data;

    public int getCode() {
        return code;
    }



    @Override
    public String toString() {
        return "BaseResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                '}';
    }
}
