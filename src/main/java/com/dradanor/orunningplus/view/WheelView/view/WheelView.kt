package com.dradanor.orunningplus.view.WheelView.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.dradanor.orunningplus.view.WheelView.adapter.WheelAdapter
import com.dradanor.orunningplus.view.WheelView.listener.OnItemSelectedListener
import kotlin.math.roundToInt

/**
 * A scroll wheel: the adapter's items in a column, the selected one in the middle between two
 * divider lines. Dragging moves the column; on release it settles on the nearest item and tells
 * the listener. A cyclic wheel wraps around at its ends.
 */
class WheelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    enum class DividerType { FILL, WRAP }

    var adapter: WheelAdapter<*>? = null
        set(value) {
            field = value
            offset = 0f
            currentItem = currentItem // the selection stays, within the new items
            invalidate()
        }

    /** The selected index (kept as set until there are items to fit it to). */
    var currentItem = 0
        set(value) {
            val n = adapter?.getItemsCount() ?: 0
            field = if (n == 0) value else value.coerceIn(0, n - 1)
            invalidate()
        }

    private var listener: OnItemSelectedListener? = null
    private var cyclic = false
    private var label: String? = null
    private var centerLabel = true
    private var textColorCenter = Color.BLACK
    private val textColorOut = Color.GRAY
    private val dividerColor = Color.LTGRAY
    private var dividerType = DividerType.FILL
    private var lineSpacing = 1.6f
    private var textXOffset = 0
    private val visibleCount = 7
    private var offset = 0f
    private var lastY = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    fun setOnItemSelectedListener(l: OnItemSelectedListener?) { listener = l }
    fun setCyclic(cyclic: Boolean) { this.cyclic = cyclic; invalidate() }
    fun setLabel(label: String?) { this.label = label; invalidate() }
    fun isCenterLabel(center: Boolean) { centerLabel = center; invalidate() }
    fun setTextColorCenter(color: Int) { textColorCenter = color; invalidate() }
    fun setDividerType(type: DividerType) { dividerType = type; invalidate() }
    fun setLineSpacingMultiplier(multiplier: Float) { lineSpacing = multiplier; invalidate() }
    fun setTextXOffset(offset: Int) { textXOffset = offset; invalidate() }

    private fun textSize() = 16f * resources.displayMetrics.scaledDensity
    private fun itemHeight() = textSize() * lineSpacing + textSize()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val h = (itemHeight() * visibleCount).roundToInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(h, heightMeasureSpec))
    }

    private fun text(index: Int): String? {
        val a = adapter ?: return null
        val n = a.getItemsCount()
        if (n == 0) return null
        val i = if (cyclic) ((index % n) + n) % n else index
        if (i !in 0 until n) return null
        return a.getItem(i).toString()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val ih = itemHeight()
        val cy = height / 2f
        paint.textSize = textSize()
        val cx = width / 2f + textXOffset
        val half = visibleCount / 2 + 1
        for (k in -half..half) {
            val t = text(currentItem + k) ?: continue
            val y = cy + k * ih - offset
            val center = k == 0 && offset == 0f
            paint.color = if (center) textColorCenter else textColorOut
            val shown = if (center && !label.isNullOrEmpty() && !centerLabel) "$t$label" else t
            canvas.drawText(shown, cx, y + paint.textSize / 3f, paint)
        }
        paint.color = dividerColor
        val left = if (dividerType == DividerType.FILL) 0f else width * 0.2f
        val right = if (dividerType == DividerType.FILL) width.toFloat() else width * 0.8f
        canvas.drawLine(left, cy - ih / 2, right, cy - ih / 2, paint)
        canvas.drawLine(left, cy + ih / 2, right, cy + ih / 2, paint)
        if (centerLabel && !label.isNullOrEmpty()) {
            paint.color = textColorCenter
            canvas.drawText(label!!, width * 0.85f, cy + paint.textSize / 3f, paint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastY = event.y
            MotionEvent.ACTION_MOVE -> {
                offset += lastY - event.y
                lastY = event.y
                val ih = itemHeight()
                while (offset > ih / 2) { step(1); offset -= ih }
                while (offset < -ih / 2) { step(-1); offset += ih }
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                offset = 0f
                invalidate()
                listener?.onItemSelected(currentItem)
            }
        }
        return true
    }

    private fun step(by: Int) {
        val n = adapter?.getItemsCount() ?: return
        if (n == 0) return
        currentItem = if (cyclic) (((currentItem + by) % n) + n) % n else (currentItem + by).coerceIn(0, n - 1)
    }

    /** Moves to [index] as if the user had scrolled there, telling the listener. */
    fun selectItem(index: Int) {
        currentItem = index
        listener?.onItemSelected(currentItem)
    }
}
