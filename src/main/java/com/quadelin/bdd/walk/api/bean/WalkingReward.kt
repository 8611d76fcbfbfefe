/*
 * Describes one reward stage with its coin count and step bounds; only upperBound may be null.
 */
package com.quadelin.bdd.walk.api.bean

data class WalkingReward(
    val stage: Int,
    val lowerBound: Int,
    val upperBound: Int?,
    val coinNumber: Int
)
