package com.dradanor.orunningplus.function.dialNewDesign

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * The designer's dial: wallpaper and scale drawn under the element views (time, date, steps ...,
 * added as children), the hour and second hands over them. Touching an element picks it (its
 * click handler makes it lastView with its grip point) and dragging moves it inside the dial.
 */
class CustomDialView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    @set:JvmName("setDialBackground")
    var backgroundDrawable: Drawable? = null
    var scaleDrawable: Drawable? = null
    var hourPointerDrawable: Drawable? = null
    var secondPointerDrawable: Drawable? = null

    /** The element picked last (the one the element pages change and a drag moves). */
    lateinit var lastView: View

    /** Where in lastView the finger holds it while dragging. */
    var lastOffset = PointF()

    init {
        setWillNotDraw(false)
    }

    /** The element picked last, null before any. */
    fun currentView(): View? = if (this::lastView.isInitialized && lastView.parent === this) lastView else null

    /** The grip point of a view of that size: its centre. */
    fun computeOffset(width: Float, height: Int): PointF = PointF(width / 2f, height / 2f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFull(canvas, backgroundDrawable)
        drawFull(canvas, scaleDrawable)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        drawHand(canvas, hourPointerDrawable, 300f)
        drawHand(canvas, secondPointerDrawable, 60f)
    }

    private fun drawFull(canvas: Canvas, drawable: Drawable?) {
        drawable ?: return
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
    }

    /** A hand stands from the centre, as long as half the dial's short side, turned by degrees. */
    private fun drawHand(canvas: Canvas, drawable: Drawable?, degrees: Float) {
        drawable ?: return
        val cx = width / 2
        val cy = height / 2
        val length = minOf(width, height) / 2
        val half = (drawable.intrinsicWidth.coerceAtLeast(2) * length / drawable.intrinsicHeight.coerceAtLeast(1)).coerceAtLeast(2) / 2
        canvas.save()
        canvas.rotate(degrees, cx.toFloat(), cy.toFloat())
        drawable.setBounds(cx - half, cy - length, cx + half, cy)
        drawable.draw(canvas)
        canvas.restore()
    }

    /** A touch on an element picks it (its own click handler runs); the drag that follows is ours. */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked != MotionEvent.ACTION_DOWN) return false
        val child = childAt(ev.x, ev.y) ?: return false
        child.performClick()
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = currentView() ?: return super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_MOVE) {
            view.x = (event.x - lastOffset.x).coerceIn(0f, (width - view.width).coerceAtLeast(0).toFloat())
            view.y = (event.y - lastOffset.y).coerceIn(0f, (height - view.height).coerceAtLeast(0).toFloat())
        }
        return true
    }

    private fun childAt(x: Float, y: Float): View? {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (x >= child.x && x < child.x + child.width && y >= child.y && y < child.y + child.height) return child
        }
        return null
    }
}
