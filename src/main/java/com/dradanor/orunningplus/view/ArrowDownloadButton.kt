package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * A round button showing a download arrow; startAnimating turns it into a progress ring that
 * setProgress (0..100) fills; reset brings the arrow back.
 */
class ArrowDownloadButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val box = RectF()
    private var animating = false
    private var progress = 0f

    fun startAnimating() {
        animating = true
        progress = 0f
        invalidate()
    }

    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, 100f)
        invalidate()
    }

    fun setProgress(value: Int) = setProgress(value.toFloat())

    fun getProgress(): Float = progress

    fun reset() {
        animating = false
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val cx = width / 2f
        val cy = height / 2f
        val r = size / 2f - size / 12f
        paint.strokeWidth = size / 14f
        paint.color = Color.parseColor("#E6E6E6")
        box.set(cx - r, cy - r, cx + r, cy + r)
        canvas.drawArc(box, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#00C996")
        if (animating) {
            canvas.drawArc(box, -90f, 360f * progress / 100f, false, paint)
        } else {
            canvas.drawLine(cx, cy - r / 2, cx, cy + r / 2, paint)
            canvas.drawLine(cx - r / 3, cy + r / 6, cx, cy + r / 2, paint)
            canvas.drawLine(cx + r / 3, cy + r / 6, cx, cy + r / 2, paint)
        }
    }
}
