package com.quadelin.bdd.sports

/**
 * Sports type.
 */
enum class Sports(val id: Long, val desc: String) {
    // 乒乓球
    PING_PONG(1, "乒乓球"),
    // 足球
    FOOTBALL(2, "足球"),
    // 篮球
    BASKETBALL(3, "篮球"),
    // 跑步
    RUNNING(4, "跑步"),
    // 健身操
    ARTISTIC(5, "健身操");
}
