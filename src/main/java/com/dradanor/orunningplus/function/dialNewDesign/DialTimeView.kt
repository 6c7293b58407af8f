package com.dradanor.orunningplus.function.dialNewDesign

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import h.y.b.dialtype.Orientation

/**
 * The time text laid over a dial picture. The user drags it; on release it settles at the nearest
 * of the four places the watch offers (0 top, 1 right, 2 bottom, 3 left, as
 * BleManager.buildDialFile numbers them) and the direction listener hears that place.
 */
class DialTimeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var directionListener: ((Int) -> Unit)? = null
    private var downX = 0f
    private var downY = 0f

    /** The place the text stands at now (0 top, 1 right, 2 bottom, 3 left). */
    var direction = 0
        private set

    fun setTimeTextDirectionListener(listener: (Int) -> Unit) {
        directionListener = listener
    }

    /** Puts the text at the top place once the parent is laid out. */
    fun setLayout() {
        post { moveTo(0) }
    }

    /** Puts the text at one of the four places and reports it. */
    fun moveTo(place: Int) {
        val parent = parent as? View ?: return
        val w = parent.width - width
        val h = parent.height - height
        when (place) {
            0 -> { x = w / 2f; y = 0f }
            1 -> { x = w.toFloat(); y = h / 2f }
            2 -> { x = w / 2f; y = h.toFloat() }
            else -> { x = 0f; y = h / 2f }
        }
        direction = place
        directionListener?.invoke(place)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX - x
                downY = event.rawY - y
            }
            MotionEvent.ACTION_MOVE -> {
                x = event.rawX - downX
                y = event.rawY - downY
            }
            MotionEvent.ACTION_UP -> {
                val parent = parent as? View ?: return true
                // the centre's offset from the parent's centre picks the nearest side
                val dx = x + width / 2f - parent.width / 2f
                val dy = y + height / 2f - parent.height / 2f
                moveTo(if (Math.abs(dx) > Math.abs(dy)) (if (dx > 0) 1 else 3) else (if (dy > 0) 2 else 0))
            }
        }
        return true
    }

    /** The time text the dial designer sizes (TextSizeChangeHandler): the view itself. */
    val timeTextView: DialTimeView get() = this

    /** Runs when the time is touched on the designer's dial (TimeViewClickHandler). */
    var onTimeClick: ((DialTimeView) -> Unit)? = null

    /** Runs when the time's size changes (ChildViewSizeUpdater). */
    var onSizeChange: (() -> Unit)? = null

    fun setTintColor(color: Int) {
        setTextColor(color)
    }

    /** Hours and minutes side by side ("10:08") or one above the other. */
    fun setDirection(direction: Orientation) {
        val time = text.toString().replace("\n", ":")
        text = if (direction == Orientation.Horizontal) time else time.replace(":", "\n")
    }

    override fun performClick(): Boolean {
        onTimeClick?.invoke(this)
        return super.performClick()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChange?.invoke()
    }
}
