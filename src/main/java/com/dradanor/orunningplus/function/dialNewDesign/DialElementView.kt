package com.dradanor.orunningplus.function.dialNewDesign

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.benda.fitpro.R
import h.y.b.dialtype.DialElement
import h.y.b.dialtype.Orientation

/**
 * One data element on a designed dial (date, steps, heart rate, distance, calories, weather,
 * battery, week): its icon and a sample value, side by side or one above the other, in one colour.
 */
class DialElementView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val iconView = ImageView(context)
    val textView = TextView(context)

    var elementType: DialElement = DialElement.DATE
        private set
    var fontColor: Int = Color.WHITE
        private set

    /** Runs when the element is touched on the dial (ElementViewClickHandler). */
    var onElementClick: ((DialElementView) -> Unit)? = null

    /** Runs when the element's size changes (ChildViewSizeUpdater). */
    var onSizeChange: (() -> Unit)? = null

    init {
        gravity = Gravity.CENTER
        addView(iconView, LayoutParams(dp(20), dp(20)))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        textView.textSize = 12f
        setFontColor(fontColor)
        setOnClickListener { onElementClick?.invoke(this) }
    }

    fun setElementType(type: DialElement) {
        elementType = type
        val (icon, sample) = when (type) {
            DialElement.STEP -> R.mipmap.dial_design_step to "8000"
            DialElement.HEART_RATE -> R.mipmap.dial_design_hr to "72"
            DialElement.DISTANCE -> R.mipmap.dial_design_distance to "5.2"
            DialElement.CALORIES -> R.mipmap.dial_design_calories to "320"
            DialElement.WEATHER -> R.mipmap.dial_design_weather to "25°"
            DialElement.ELECTRICITY -> R.mipmap.dial_design_bat to "80%"
            DialElement.WEEK -> R.mipmap.dial_design_week to "TUE"
            else -> R.mipmap.dial_design_date to "12-15"
        }
        iconView.setImageResource(icon)
        textView.text = sample
    }

    fun setFontColor(color: Int) {
        fontColor = color
        textView.setTextColor(color)
        iconView.setColorFilter(color)
    }

    fun setDirection(direction: Orientation) {
        orientation = if (direction == Orientation.Horizontal) HORIZONTAL else VERTICAL
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        onSizeChange?.invoke()
    }

    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
