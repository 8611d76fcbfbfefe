package com.quadelin.bdd.login.api.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat user info, under WeChat's own JSON names.
 */
public class WechatUserInfo {

    @SerializedName("unionid")
    public String unionId;

    @SerializedName("openid")
    public String openId;

    @SerializedName("headimgurl")
    public String headImgUrl;

    @SerializedName("nickname")
    public String nickname;
}
