package com.dradanor.orunningplus.view.Progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A flat, rounded horizontal bar filled to a share (0..1) of its width. */
class ProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val box = RectF()
    private var percent = 0f
    private var backColor = Color.parseColor("#E6E6E6")
    private var barColor = Color.parseColor("#00C996")

    fun setPercent(value: Float) {
        percent = if (value.isNaN()) 0f else value.coerceIn(0f, 1f)
        invalidate()
    }

    fun getPercent(): Float = percent

    /** The bar with a label drawn over it (a sport split: its km and pace) in [textColor]. */
    fun setPercent(value: Float, text: String, textColor: Int) {
        label = text
        labelColor = textColor
        setPercent(value)
    }

    private var label: String? = null
    private var labelColor = Color.BLACK

    fun setBarColor(color: Int) { barColor = color; invalidate() }
    fun setBackColor(color: Int) { backColor = color; invalidate() }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val r = height / 2f
        paint.color = backColor
        box.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(box, r, r, paint)
        if (percent > 0f) {
            paint.color = barColor
            box.set(0f, 0f, width * percent, height.toFloat())
            canvas.drawRoundRect(box, r, r, paint)
        }
        label?.let {
            paint.color = labelColor
            paint.textSize = height * 0.8f
            canvas.drawText(it, r, height * 0.8f, paint)
        }
    }
}
