package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The watch picture on the hand-alignment screen: a dial with both hands at twelve o'clock, the
 * position the user turns the watch's hands to.
 */
class PointerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        style = Paint.Style.STROKE
        strokeWidth = 6f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        val radius = minOf(cx, cy) - paint.strokeWidth
        if (radius <= 0) return
        canvas.drawCircle(cx, cy, radius, paint)
        // hour hand (shorter) and minute hand, both at twelve
        canvas.drawLine(cx, cy, cx, cy - radius * 0.5f, paint)
        canvas.drawLine(cx + 8f, cy, cx + 8f, cy - radius * 0.8f, paint)
    }
}
