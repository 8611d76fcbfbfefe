/*
 * RxJava mapping step that casts each value to WechatTokenInfo and passes it, with the stored
 * activity, to WXEntryActivity.requestUserInfoFrom, emitting its result.
 */
package app.login.wechat;

import com.quadelin.bdd.login.api.bean.WechatTokenInfo;
import com.quadelin.bdd.wxapi.WXEntryActivity;

import io.reactivex.functions.Function;

public final class WxTokenMapper<T, R> implements Function {

    public final WXEntryActivity activity;

    public WxTokenMapper(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        return WXEntryActivity.requestUserInfoFrom(activity, ((WechatTokenInfo) o));
    }

}
