/*
 * Groups the sport list and two coin lists, all nullable, with calorie totals.
 */
package com.quadelin.bdd.sports.api.bean

data class SportsInfoBean(
    val allSports: List<SportBean>?,
    val sportsCoins: List<SportsCoinBean>?,
    val calorieCoins: List<SportsCoinBean>?,
    val calories: Int,
    val giftedCoins: Int?)
