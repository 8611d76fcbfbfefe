package app.login.wechat;

import com.quadelin.bdd.login.api.bean.WechatUserInfo;
import com.quadelin.bdd.wxapi.WXEntryActivity;

import e.a.a0.h_2;

public final class WxUserInfoMapper<T, R> implements h_2 {

    public final WXEntryActivity activity;

    public WxUserInfoMapper(WXEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(Object o) {
        return WXEntryActivity.requestLoginFrom(activity, ((WechatUserInfo) o));
    }
}
