package com.dradanor.orunningplus.view.ecg

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * The ECG trace: a small grid and the samples as one line. setData(text, mode) takes a record's
 * "|"-separated samples (mode 0 = list row, 1 = details, both drawn whole; 2 = replay, which starts
 * empty and draws as showLine adds one sample per tick). A full window scrolls left.
 */
class EcgShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** The samples drawn, oldest first. */
    val samples: MutableList<Int> = ArrayList()
    var mode = 0
        private set
    /** How many samples one screen width holds before it scrolls (whole records fit in it). */
    var window = 500

    private val gridPaint = Paint().apply { color = Color.argb(60, 255, 0, 0); strokeWidth = 1f }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        strokeWidth = 2f
        style = Paint.Style.STROKE
    }

    fun setData(data: String?, mode: Int) {
        this.mode = mode
        samples.clear()
        if (mode != 2) {
            data?.split("|")?.forEach { v -> v.trim().toFloatOrNull()?.let { samples.add(it.toInt()) } }
            if (samples.size > window) window = samples.size
        }
        invalidate()
    }

    fun showLine(value: Int) {
        samples.add(value)
        while (samples.size > window) samples.removeAt(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) return
        val cell = h / 8f
        var x = 0f
        while (x <= w) { canvas.drawLine(x, 0f, x, h, gridPaint); x += cell }
        var y = 0f
        while (y <= h) { canvas.drawLine(0f, y, w, y, gridPaint); y += cell }
        if (samples.size < 2) return
        val min = samples.minOrNull()!!
        val max = samples.maxOrNull()!!
        val range = if (max == min) 1f else (max - min).toFloat()
        val step = w / (window - 1).coerceAtLeast(1)
        val path = Path()
        samples.forEachIndexed { i, v ->
            val px = i * step
            val py = h - (v - min) / range * h * 0.8f - h * 0.1f
            if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
        }
        canvas.drawPath(path, linePaint)
    }
}
