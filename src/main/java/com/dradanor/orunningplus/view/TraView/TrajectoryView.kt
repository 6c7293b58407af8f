package com.dradanor.orunningplus.view.TraView

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.google.android.gms.maps.model.LatLng

/**
 * Draws a workout's GPS track as a line scaled into the view, without a map: the sport list shows
 * it in place of the sport icon.
 */
class TrajectoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var locationList: List<LatLng> = emptyList()
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.rgb(0x2e, 0x7d, 0xf6)
        style = Paint.Style.STROKE
        strokeWidth = 4f
        strokeJoin = Paint.Join.ROUND
    }

    fun setLocationList(list: List<LatLng>) {
        locationList = ArrayList(list)
        invalidate()
    }

    /** The track as a path in view coordinates (north up), fitted into the padded area. */
    fun trackPath(w: Int, h: Int): Path {
        val path = Path()
        if (locationList.isEmpty()) return path
        val minLat = locationList.minOf { it.latitude }
        val maxLat = locationList.maxOf { it.latitude }
        val minLon = locationList.minOf { it.longitude }
        val maxLon = locationList.maxOf { it.longitude }
        val spanLat = (maxLat - minLat).takeIf { it > 0 } ?: 1e-9
        val spanLon = (maxLon - minLon).takeIf { it > 0 } ?: 1e-9
        val innerW = (w - paddingLeft - paddingRight).coerceAtLeast(1)
        val innerH = (h - paddingTop - paddingBottom).coerceAtLeast(1)
        val scale = minOf(innerW / spanLon, innerH / spanLat)
        locationList.forEachIndexed { i, p ->
            val x = (paddingLeft + (p.longitude - minLon) * scale).toFloat()
            val y = (paddingTop + innerH - (p.latitude - minLat) * scale).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        return path
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(trackPath(width, height), paint)
    }
}
