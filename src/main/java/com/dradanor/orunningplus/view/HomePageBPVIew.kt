package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dradanor.orunningplus.bean.BPBean
import com.dradanor.orunningplus.bean.BPWeekBean
import app.device.sync.HealthDataStore
import app.util.PreferenceStore

/**
 * The blood-pressure bars: one bar per reading (BPBean) or per day (BPWeekBean), from the
 * diastolic to the systolic value on a 40..200 mmHg scale, with the x titles centred under them
 * in the theme's text colour.
 */
class HomePageBPVIew @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The bars as (systolic, diastolic) pairs, in order. */
    val bars: MutableList<Pair<Int, Int>> = ArrayList()
    var xTitles: List<String?> = emptyList()
        private set

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(235, 38, 41); strokeWidth = 8f }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2)).globalTextColor)
        textSize = 11 * resources.displayMetrics.scaledDensity
    }

    fun setBPData(list: List<*>) {
        bars.clear()
        list.forEach {
            when (it) {
                is BPBean -> bars.add(it.sbp to it.dbp)
                is BPWeekBean -> bars.add(it.sbp to it.dbp)
            }
        }
        invalidate()
    }

    fun setXTitle(titles: Array<String?>) {
        xTitles = titles.toList()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (width == 0 || height == 0) return
        val chartHeight = height - 40f
        val slots = maxOf(bars.size, xTitles.size, 1)
        val step = width.toFloat() / slots
        fun y(v: Int) = chartHeight - (v.coerceIn(40, 200) - 40) / 160f * chartHeight
        bars.forEachIndexed { i, (high, low) ->
            if (high > 0 || low > 0) {
                val x = step * i + step / 2
                canvas.drawLine(x, y(low), x, y(high), barPaint)
            }
        }
        var end = 0f   // where the last title drawn ends, with a gap: a title that would overlap it is skipped
        xTitles.forEachIndexed { i, t ->
            val w = textPaint.measureText(t ?: "")
            val x = (step * i + (step - w) / 2).coerceAtMost(width - w).coerceAtLeast(0f)   // under its bar, inside the view
            if (t != null && x >= end) {
                canvas.drawText(t, x, height - 8f, textPaint)
                end = x + w + 8f
            }
        }
    }
}
