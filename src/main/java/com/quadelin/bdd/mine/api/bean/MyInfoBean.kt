/*
 * Holds profile fields: avatar, nickname, phone, and phone and WeChat binding flags.
 */
package com.quadelin.bdd.mine.api.bean

data class MyInfoBean(
    val avatar: String?,
    val nickname: String?,
    val phone: String?,
    val phoneBound: Boolean,
    val wechatBound: Boolean
)
