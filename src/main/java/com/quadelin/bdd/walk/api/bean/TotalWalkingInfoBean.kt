/*
 * Bundles the step-based and time-based coin lists with walking data; any of the three may be
 * null.
 */
package com.quadelin.bdd.walk.api.bean

data class TotalWalkingInfoBean(
    val fixedSteps: List<WalkingCoinBean>?,
    val fixedTime: List<WalkingCoinBean>?,
    val walkingData: WalkingDataBean?
)
