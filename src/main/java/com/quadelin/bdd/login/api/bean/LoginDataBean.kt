/*
 * Holds a login result: user id, token, status, tourist flag and device id.
 */
package com.quadelin.bdd.login.api.bean

data class LoginDataBean(
    val userId: Long,
    val token: String?,
    val status: Int,
    val tourist: Boolean,
    val deviceId: String?
)
