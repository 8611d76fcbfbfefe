/*
 * Maps each sport status to an integer code and its display label.
 */
package com.quadelin.bdd.sports

/**
 * 运动的状态
 */
enum class SportStatus(val status: Int, val desc: String) {
    NOT_START(0, "去完成"),
    RUNNING(1, "进行中"),
    COMPLETED(2, "已完成")
}
