/*
 * Data holder for the token reply of a WeChat login: Gson fills each public field from the
 * snake_case JSON key named in its @SerializedName, and the getters, setters and toString only
 * read or write those same six fields.
 */
package com.quadelin.bdd.login.api.bean;

import com.google.gson.annotations.SerializedName;

public class WechatTokenInfo {
    /**
     * 微信token信息实体
     */

        @SerializedName("access_token")
        public String accessToken;

        /**
         * Boxed Integer, so a reply without expires_in leaves this null instead of 0; callers must
         * null-check before unboxing.
         */
        @SerializedName("expires_in")
        public Integer expiresIn;

        @SerializedName("refresh_token")
        public String refreshToken;

        @SerializedName("openid")
        public String openId;

        @SerializedName("scope")
        public String scope;

        /**
         * Left null when the reply carries no unionid key, as with every other field here.
         */
        @SerializedName("unionid")
        public String unionId;

        public String getAccessToken() {
            return accessToken;
        }

        public Integer getExpiresIn() {
            return expiresIn;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public String getOpenId() {
            return openId;
        }

        public String getScope() {
            return scope;
        }

        public String getUnionId() {
            return unionId;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setExpiresIn(Integer expiresIn) {
            this.expiresIn = expiresIn;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }

        public void setOpenId(String openId) {
            this.openId = openId;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setUnionId(String unionId) {
            this.unionId = unionId;
        }

        @Override
        public String toString() {
            // Every field appears with its value; the expiry is labelled with its JSON key
            // expires_in, while the others use the field names.
            return "WechatTokenInfo{" +
                    "accessToken='" + accessToken + '\'' +
                    ", expires_in=" + expiresIn +
                    ", refreshToken='" + refreshToken + '\'' +
                    ", openId='" + openId + '\'' +
                    ", scope='" + scope + '\'' +
                    ", unionId='" + unionId + '\'' +
                    '}';
        }
}
