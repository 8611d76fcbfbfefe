/*
 * Numeric bubble type codes that EnergyView compares with energyType to choose how a bubble is
 * collected.
 */
package com.quadelin.bdd.walk.widgets

enum class EnergyType(val type: Int, val desc: String) {
    /**
     * 定时气泡
     */
    FIXED_TIME(1, "定时气泡"),

    /**
     * 问号定时气泡
     */
    FIXED_TIME_QUESTION_MARK(2, "问号定时气泡"),

    /**
     * 固定步数气泡
     */
    FIXED_STEPS(3, "固定步数气泡")
}
