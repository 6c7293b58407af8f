package com.dradanor.orunningplus.function.weather

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import app.weather.sync.LeftDeleteAnimationListener
import app.weather.sync.LeftDeleteScrollListener
import app.weather.sync.LeftDeleteUpdateListener

/**
 * A list row that slides left to uncover its delete button (its last child, to the right of the
 * row's content). The status listener hears true when the menu opens and false when it closes.
 */
class LeftDeleteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /** Whether the row may slide at all. */
    var slide = true

    private var statusListener: ((Boolean) -> Unit)? = null
    private var downX = 0f
    private var lastX = 0f

    init {
        orientation = HORIZONTAL
    }

    fun setMStatusChangeLister(listener: (Boolean) -> Unit) {
        statusListener = listener
    }

    private val menuWidth: Int
        get() = if (childCount > 1) getChildAt(childCount - 1).width else 0

    val isOpen: Boolean
        get() = menuWidth > 0 && scrollX == menuWidth

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!slide) return false
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
            }
            MotionEvent.ACTION_MOVE -> return Math.abs(ev.x - downX) > 10
        }
        return false
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slide) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                val target = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (scrollX > menuWidth / 2) open() else closeMenu()
            }
        }
        return true
    }

    /** Slides the menu fully open. */
    fun open() {
        ValueAnimator.ofInt(scrollX, menuWidth).apply {
            addUpdateListener(LeftDeleteScrollListener(this@LeftDeleteView))
            start()
        }
        statusListener?.invoke(true)
    }

    /** Slides the menu closed. */
    fun closeMenu() {
        ValueAnimator.ofInt(scrollX, 0).apply {
            addUpdateListener(LeftDeleteAnimationListener(this@LeftDeleteView))
            start()
        }
        statusListener?.invoke(false)
    }

    fun close() = closeMenu()

    /** Closes an open row (another row was touched). */
    fun reset() {
        if (scrollX == 0) return
        ValueAnimator.ofInt(scrollX, 0).apply {
            addUpdateListener(LeftDeleteUpdateListener(this@LeftDeleteView))
            start()
        }
        statusListener?.invoke(false)
    }
}
