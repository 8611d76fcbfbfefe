/*
 * Serializable result of collecting coins: the gain, the new total, an optional valuation, counts
 * and multiplication flags. Only vmSource can change after construction.
 */
package com.quadelin.bdd.gold.api.bean

import java.io.Serializable
import java.math.BigDecimal

data class CoinCollectionResultBean(
    val coinId: Long,
    val coins: Int,
    val totalCoins: Int,
    val valuation: BigDecimal?,
    val multipliable: Boolean,
    val multiplicationNeedsVideo: Boolean,
    val continuousSignNumber: Int?,
    val steps: Int?,
    var vmSource: Int? = null
) : Serializable
