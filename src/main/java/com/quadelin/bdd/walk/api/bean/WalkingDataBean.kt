/*
 * Holds the step count, collection flags, optional ladder values and reward list; currentStage is
 * never null.
 */
package com.quadelin.bdd.walk.api.bean

data class WalkingDataBean(
    val steps: Int,
    val collectible: Boolean,
    val needVideo: Boolean,
    val ladderSteps: Int?,
    val ladderCoins: Int?,
    val rewardList: List<WalkingReward>?,
    val currentStage: Int
)
