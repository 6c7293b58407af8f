/*
 * Draws a background image stretched to fill the view, with a green dot of radius 10 placed by
 * percentages of the view size measured from the bottom-left corner. setPointCoordinates turns the
 * percentages into pixels and flips y, because canvas y grows downward. It must be called after
 * layout, since it returns without effect while width or height is zero. onMeasure falls back to
 * the screen size only when the parent gives no limit.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import app.util.AppLogger
import com.benda.fitpro.R

class HvrCustomBgView: View {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Pixel position used until setPointCoordinates is called.
     */
    private var pointX  = 125f //圆的x坐标值
    private var pointY = 125f //圆的y坐标值

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val paint = Paint()
        paint.isDither = true
        val bitmap: Bitmap = BitmapFactory.decodeResource(context.resources, R.mipmap.bg_hrv)
        //把背景图片缩放到View的宽高
        val scaledBitmapBg =  Bitmap.createScaledBitmap(bitmap, this.width, this.height, true)
        canvas.drawBitmap(scaledBitmapBg, 0f, 0f, paint)
        val circlePaint = Paint().apply {
            color = Color.GREEN //设置圆点颜色
            style = Paint.Style.FILL
            isAntiAlias = true
        }
        canvas.drawCircle(pointX, pointY, 10f, circlePaint) // 在当前坐标绘制圆点
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 设置默认宽高，例如使用屏幕宽高
        val defaultWidth = if (widthMode == MeasureSpec.UNSPECIFIED) {
            resources.displayMetrics.widthPixels
        } else {
            widthSize
        }

        val defaultHeight = if (heightMode == MeasureSpec.UNSPECIFIED) {
            resources.displayMetrics.heightPixels
        } else {
            heightSize
        }
        AppLogger.log("pointXpointX=${defaultWidth} pointY${defaultHeight}")
        setMeasuredDimension(defaultWidth, defaultHeight)
    }

    // 用于设置圆点坐标（百分比形式）
    fun setPointCoordinates(xPercent: Float, yPercent: Float) {
        if (width == 0 || height == 0) return // 确保在测量完成后调用
        // Example: in a 400x300 view, percentages 25 and 20 give xValue 100 and yValue 60, so the
        // dot lands at (100,240).
        val xValue = (xPercent * width) / 100f
        val yValue = (yPercent * height) / 100f

        // 转换为以左下角为原点的坐标系
        pointX = xValue
        pointY = height- yValue

        AppLogger.log("pointXpointX=${pointX} pointY${pointY}")
        invalidate() // 重绘视图
    }
}
