package com.dradanor.orunningplus.function.main.todaySpecific.linChart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dradanor.orunningplus.view.LinChart.SleepLineChartData

/**
 * The sleep card's chart on the home page: the night's segments side by side, each as wide as it
 * is long, its height and colour by sleep mode (awake, light, deep).
 */
class HomeLinChartLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var chartData: List<SleepLineChartData> = emptyList()
        private set
    var screenWidth = 0
        private set
    var offset = 0
        private set

    fun setData(data: List<SleepLineChartData>, screenWidth: Int, offset: Int) {
        chartData = ArrayList(data)
        this.screenWidth = screenWidth
        this.offset = offset
    }

    fun refresh() = invalidate()

    /** Minutes drawn, over all nights. */
    fun totalMinutes(): Float = chartData.sumOf { night -> night.sleepData.orEmpty().sumOf { it.subTime.toDouble() } }.toFloat()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = totalMinutes()
        if (total <= 0f || width == 0) return
        var x = offset.toFloat()
        val scale = (width - offset) / total
        for (night in chartData) {
            for (segment in night.sleepData.orEmpty()) {
                val w = segment.subTime * scale
                val level = when (segment.sleepMode) { 0 -> 1; 1 -> 2; else -> 3 }
                paint.color = when (level) { 1 -> Color.rgb(255, 193, 7); 2 -> Color.rgb(100, 181, 246); else -> Color.rgb(63, 81, 181) }
                canvas.drawRect(x, height * (1f - level / 3f), x + w, height.toFloat(), paint)
                x += w
            }
        }
    }
}
