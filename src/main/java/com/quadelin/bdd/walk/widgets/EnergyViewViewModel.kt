/*
 * Immutable display data for one bubble, bound by EnergyView, whose click handling reads
 * energyType, id, energyCount and the fields nullable for step and timed bubbles.
 */
package com.quadelin.bdd.walk.widgets

import com.quadelin.base.customview.base.BaseCustomViewModel
import java.math.BigDecimal

data class EnergyViewViewModel(
    val energyCount: Int,
    val energyType: Int,
    val id: Long,
    val needVideo: Boolean,
    val valuation: BigDecimal?,
    /**
     * 本次能收取的金币数
     */
    val totalCoins: Int?,
    /**
     * 固定步数的所需步数阈值
     */
    val thresholdSteps: Int?,
    /**
     * 可收取时间（毫秒）
     */
    val availableTime: Long?,
) : BaseCustomViewModel()
