package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.dradanor.orunningplus.bean.BPBean

/**
 * The blood pressure card's chart on the home page: one bar per reading of the day, from the
 * diastolic to the systolic value (0-200 mmHg over the view's height).
 */
class HomePageBPVIew @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(229, 57, 53) }
    var readings: List<BPBean> = emptyList()
        private set

    fun setBPData(list: List<BPBean>) {
        readings = ArrayList(list)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (readings.isEmpty() || width == 0) return
        val step = width.toFloat() / readings.size
        for ((i, bp) in readings.withIndex()) {
            val top = height * (1f - bp.sbp.coerceIn(0, 200) / 200f)
            val bottom = height * (1f - bp.dbp.coerceIn(0, 200) / 200f)
            canvas.drawRect(i * step + step / 4, top, i * step + step * 3 / 4, bottom, paint)
        }
    }
}
