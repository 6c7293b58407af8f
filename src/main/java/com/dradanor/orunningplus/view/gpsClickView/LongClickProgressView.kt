package com.dradanor.orunningplus.view.gpsClickView

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * The GPS workout's end button: held down, a ring fills around it and its centre mark fades;
 * when the ring is full the listener hears onRingProgressReached and then onImageAlphaReached.
 * Let go early, the ring empties and nothing is reported.
 */
class LongClickProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    interface LongClickStateListener {
        fun onImageAlphaReached()
        fun onRingProgressReached()
    }

    private var listener: LongClickStateListener? = null
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 8f
        color = Color.BLUE
    }
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.RED }
    private var showCenter = false
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = HOLD_MILLIS
        interpolator = LinearInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidate()
            if (progress >= 1f && !reported) {
                reported = true
                listener?.onRingProgressReached()
                listener?.onImageAlphaReached()
            }
        }
    }
    private var reported = false

    /** 0..1: how much of the ring is filled. */
    var progress = 0f
        private set

    fun setRingColor(color: Int) {
        ringPaint.color = color
        invalidate()
    }

    /** Shows the stop mark in the middle of the ring. */
    fun setCenterImage() {
        showCenter = true
        invalidate()
    }

    fun setOnLongClickStateListener(listener: LongClickStateListener?) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                reported = false
                animator.start()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                animator.cancel()
                progress = 0f
                invalidate()
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = ringPaint.strokeWidth
        val oval = RectF(inset, inset, width - inset, height - inset)
        canvas.drawArc(oval, -90f, 360f * progress, false, ringPaint)
        if (showCenter) {
            centerPaint.alpha = (255 * (1f - progress)).toInt()
            val side = width / 6f
            canvas.drawRect(width / 2f - side, height / 2f - side, width / 2f + side, height / 2f + side, centerPaint)
        }
    }

    companion object {
        /** How long the button must be held. */
        const val HOLD_MILLIS = 1500L
    }
}
