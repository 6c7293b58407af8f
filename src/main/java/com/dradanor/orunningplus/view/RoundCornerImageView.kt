package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** An image with rounded corners (radius in px, 12dp by default). */
class RoundCornerImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private val path = Path()
    private val box = RectF()
    var radius = 12f * resources.displayMetrics.density
        set(value) { field = value; invalidate() }

    override fun onDraw(canvas: Canvas) {
        path.reset()
        box.set(0f, 0f, width.toFloat(), height.toFloat())
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        val save = canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
