/*
 * Draws a step gauge: a grey 270° track from 135° (lower left, since canvas angles run clockwise
 * from three o'clock) round to 45°, a coloured sweep for steps over it, and for each reward a dot
 * and a "+coins" label at the angle of its lowerBound. The top of the scale is the largest
 * upperBound, or lowerBound where upperBound is null, so steps at or past it fill the whole arc.
 * Each of the three properties redraws on set, so callers only need to assign them.
 */
package com.quadelin.bdd.walk.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.util.DisplayUtils
import com.quadelin.bdd.walk.api.bean.WalkingReward
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * 步数仪表盘: today's steps on a 270° arc that ends at the last ladder stage, with a mark and the
 * coins at each stage's lowerBound; stages up to currentStage are marked reached.
 */
class Dashboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var steps = 0
        set(value) { field = value; invalidate() }
    var rewardList: List<WalkingReward> = emptyList()
        set(value) { field = value; invalidate() }
    var currentStage = 0
        set(value) { field = value; invalidate() }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val arc = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = DisplayUtils.dpToPx(8f).toFloat()
        // Half the smaller side less two strokes, which leaves room for the round caps and the
        // stage dots; a view too small for that draws nothing.
        val radius = min(width, height) / 2f - stroke * 2
        if (radius <= 0) return
        val cx = width / 2f
        val cy = height / 2f
        arc.set(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = stroke
        paint.strokeCap = Paint.Cap.ROUND
        paint.color = Color.parseColor("#D9D9D9")
        canvas.drawArc(arc, 135f, 270f, false, paint)
        // The last stage's upperBound (or lowerBound when open-ended) is the full arc.
        val max = rewardList.maxOfOrNull { it.upperBound ?: it.lowerBound } ?: 0
        if (max <= 0) return
        paint.color = Color.parseColor("#FEB546")
        // Sweep = 270 × min(steps, max) / max in float: 3000 steps of 6000 sweep 135°, and 9000
        // steps still sweep only 270°.
        canvas.drawArc(arc, 135f, 270f * min(steps, max) / max, false, paint)
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER
        paint.textSize = DisplayUtils.spToPx(10f).toFloat()
        for (reward in rewardList) {
            // A stage's angle comes from its lowerBound: lowerBound 0 sits at the start of the
            // arc, and 3000 of 6000 sits at 270°, straight up.
            val angle = Math.toRadians(135.0 + 270.0 * reward.lowerBound / max)
            val x = cx + radius * cos(angle).toFloat()
            val y = cy + radius * sin(angle).toFloat()
            paint.color = Color.parseColor(if (reward.stage <= currentStage) "#FEB546" else "#AAAAAA")
            canvas.drawCircle(x, y, stroke * 0.75f, paint)
            // Labels sit 2.5 strokes inside the arc; adding a third of the text size lowers the
            // baseline so the text is roughly centred on that point.
            val label = radius - stroke * 2.5f
            canvas.drawText("+${reward.coinNumber}", cx + label * cos(angle).toFloat(),
                cy + label * sin(angle).toFloat() + paint.textSize / 3, paint)
        }
    }
}
