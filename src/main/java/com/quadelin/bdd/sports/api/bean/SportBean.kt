/*
 * Immutable record of one sport entry with its coin, calorie and duration figures.
 */
package com.quadelin.bdd.sports.api.bean

data class SportBean(
    val id: Long,
    val coins: Int,
    val calories: Int,
    val duration: Int,
    val title: String?,
    val imgUrl: String?,
    val status: Int)
