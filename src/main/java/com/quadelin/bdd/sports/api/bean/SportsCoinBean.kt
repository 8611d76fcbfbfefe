/*
 * Immutable record of one coin slot; its availability delay and tag may be null.
 */
package com.quadelin.bdd.sports.api.bean

data class SportsCoinBean(
    val id: Long,
    val number: Int,
    val needVideo: Boolean,
    val availableTime: Long,
    val millisUntilAvailable: Long?,
    val tag: String?)
