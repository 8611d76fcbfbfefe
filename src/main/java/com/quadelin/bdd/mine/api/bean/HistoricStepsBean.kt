/*
 * Carries a single step count.
 */
package com.quadelin.bdd.mine.api.bean

data class HistoricStepsBean(val steps: Int)
