package com.quadelin.bdd.walk.api.bean

import java.math.BigDecimal

/**
 *  Description: 步行返回的金币数据
 */
data class WalkingCoinBean(
    val id: Long,
    val number: Int,
    val needVideo: Boolean,
    val thresholdSteps: Int?,
    val totalCoins: Int?,
    val valuation: BigDecimal?,
    val showQuestionMark: Boolean?,
    val availableTime: Long?,
    val millisUntilAvailable: Long?
)
