/*
 * Renders each SportBean as a list row: title, coins, duration and calorie text, a thumbnail
 * chosen by sport id, and the button's background and label chosen by status. The three maps are
 * fixed lookups built once per adapter.
 */
package com.quadelin.bdd.sports

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quadelin.bdd.R
import com.quadelin.bdd.sports.api.bean.SportBean

/**
 * 运动列表适配器
 */
class SportsListAdapter :
    BaseQuickAdapter<SportBean, BaseViewHolder>(R.layout.sport_info_view, null) {

    private val thumbIcons = mapOf(
        Sports.PING_PONG.id to R.mipmap.ping_pong,
        Sports.FOOTBALL.id to R.mipmap.football,
        Sports.BASKETBALL.id to R.mipmap.basketball,
        Sports.RUNNING.id to R.mipmap.run,
        Sports.ARTISTIC.id to R.mipmap.artistic
    )

    private val statusBackgrounds = mapOf(
        SportStatus.NOT_START.status to R.drawable.shape_start_sport,
        SportStatus.RUNNING.status to R.drawable.shape_running_sport,
        SportStatus.COMPLETED.status to R.drawable.shape_finished_sport,
    )

    private val statusLabels = mapOf(
        SportStatus.NOT_START.status to SportStatus.NOT_START.desc,
        SportStatus.RUNNING.status to SportStatus.RUNNING.desc,
        SportStatus.COMPLETED.status to SportStatus.COMPLETED.desc,
    )

    override fun convert(helper: BaseViewHolder, item: SportBean) {
        helper.setText(R.id.sport_title, item?.title)
        // Text comes from templates; e.g. coins 50, duration 30 and calories 120 give 50金币, 运动30分钟
        // and 消耗120热量.
        helper.setText(R.id.sport_golds, "${item?.coins}金币")
        helper.setText(R.id.sport_duration, "运动${item?.duration}分钟")
        helper.setText(R.id.sport_calories, "消耗${item?.calories}热量")
        // The !! lookups require every item to carry one of the five sport ids and one of the
        // three statuses; any other value throws while binding the row.
        helper.setImageResource(R.id.sport_thumb, thumbIcons[item?.id]!!)
        helper.setBackgroundResource(R.id.sport_button, statusBackgrounds[item?.status]!!)
        helper.setText(R.id.sport_button, statusLabels[item?.status]!!)
    }
}
