/*
 * RxJava mapping step that casts each value to WechatUserInfo and passes it, with the stored
 * activity, to WXEntryActivity.requestLoginFrom, emitting its result.
 */
package app.login.wechat;

import com.quadelin.bdd.login.api.bean.WechatUserInfo;
import com.quadelin.bdd.wxapi.WXEntryActivity;

import io.reactivex.functions.Function;

public final class WxUserInfoMapper<T, R> implements Function {

    public final WXEntryActivity activity;

    public WxUserInfoMapper(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        return WXEntryActivity.requestLoginFrom(activity, ((WechatUserInfo) o));
    }
}
