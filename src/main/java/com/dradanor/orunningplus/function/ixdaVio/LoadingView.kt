package com.dradanor.orunningplus.function.ixdaVio

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import app.ixdavio.LoadingCountdownTimer

/**
 * The spinning arc shown while the sport list loads: a LoadingCountdownTimer turns currentAngle
 * once per duration and starts again until stopLoading.
 */
class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /** Milliseconds of one turn. */
    var duration: Long = 1000L
    var startAngle: Float = -90f
    var currentAngle: Float = -90f
    var countDownTimer: CountDownTimer? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 6f
        color = Color.GRAY
    }
    private val bounds = RectF()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startLoading()
    }

    override fun onDetachedFromWindow() {
        stopLoading()
        super.onDetachedFromWindow()
    }

    fun startLoading() {
        countDownTimer?.cancel()
        countDownTimer = LoadingCountdownTimer(this, duration).also { it.start() }
    }

    fun stopLoading() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, startAngle, currentAngle - startAngle, false, paint)
    }
}
