package com.dradanor.orunningplus.view.Progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.device.sync.HealthDataStore
import app.util.PreferenceStore

/**
 * A ring that fills with a value's share of its goal, with an icon above a centre value and a
 * line under it (e.g. a unit), as the today screen's health cards show them.
 */
class ProgressCircle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeCap = Paint.Cap.ROUND }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val box = RectF()
    private val textColor = HealthDataStore.loadDataColor(PreferenceStore.getInt("THEME", 2)).globalTextColor

    private var percent = 0f
    // Kotlin callers also assign these as properties (pc.startColor = x); the setX funs stay for the others.
    var defaultColor = Color.parseColor("#E6E6E6")
        @JvmName("assignDefaultColor") set(value) { field = value; invalidate() }
    var startColor = Color.parseColor("#FF7043")
        @JvmName("assignStartColor") set(value) { field = value; invalidate() }
    var endColor = startColor
        @JvmName("assignEndColor") set(value) { field = value; invalidate() }
    private var iconRes = 0
    private var showIcon = true
    private var centerText = ""
    private var bottomText = ""

    /** The filled share, 0..1 (more than 1 shows a full ring). */
    fun setPercent(value: Float) {
        percent = if (value.isNaN()) 0f else value.coerceIn(0f, 1f)
        invalidate()
    }

    fun getPercent(): Float = percent

    fun setIconAndColor(iconRes: Int, color: Int) {
        this.iconRes = iconRes
        showIcon = true
        startColor = color
        endColor = color
        invalidate()
    }

    fun hideIcon() {
        showIcon = false
        invalidate()
    }

    /** hideIcon(true) hides the icon, hideIcon(false) shows it again. */
    fun hideIcon(hide: Boolean) {
        showIcon = !hide
        invalidate()
    }

    fun setDefaultColor(color: Int) { defaultColor = color; invalidate() }
    fun setStartColor(color: Int) { startColor = color; invalidate() }
    fun setEndColor(color: Int) { endColor = color; invalidate() }

    fun setCenterStr(text: String) { centerText = text; invalidate() }
    fun setCenterInt(value: Int) = setCenterStr(value.toString())
    fun setCenterFloat(value: Float) = setCenterStr(if (value == value.toInt().toFloat()) value.toInt().toString() else String.format("%.2f", value))
    fun setCenterAndBottom(bottom: String) { bottomText = bottom; invalidate() }
    fun setCenterAndBottomStr(center: String, bottom: String) { centerText = center; bottomText = bottom; invalidate() }

    fun getCenterStr(): String = centerText

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width, height).toFloat()
        if (size <= 0f) return
        val stroke = size / 12f
        ringPaint.strokeWidth = stroke
        val cx = width / 2f
        val cy = height / 2f
        val r = size / 2f - stroke
        box.set(cx - r, cy - r, cx + r, cy + r)
        ringPaint.shader = null
        ringPaint.color = defaultColor
        canvas.drawArc(box, 0f, 360f, false, ringPaint)
        if (percent > 0f) {
            ringPaint.shader = if (startColor == endColor) null else SweepGradient(cx, cy, startColor, endColor)
            ringPaint.color = startColor
            canvas.drawArc(box, -90f, 360f * percent, false, ringPaint)
        }
        if (showIcon && iconRes != 0) {
            ContextCompat.getDrawable(context, iconRes)?.let {
                val s = (r / 2.5f).toInt()
                it.setBounds((cx - s / 2).toInt(), (cy - r * 0.75f).toInt(), (cx + s / 2).toInt(), (cy - r * 0.75f + s).toInt())
                it.draw(canvas)
            }
        }
        textPaint.color = if (textColor.isNullOrEmpty()) Color.DKGRAY else Color.parseColor(textColor)
        textPaint.textSize = r / 2.6f
        canvas.drawText(centerText, cx, cy + textPaint.textSize / 3f, textPaint)
        textPaint.textSize = r / 5f
        canvas.drawText(bottomText, cx, cy + r * 0.55f, textPaint)
    }
}
