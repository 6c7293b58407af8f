/*
 * Draws a round dial with a fixed two-line time and a draggable image with a caption, which
 * follows the finger but stays inside the circle. onTouchEvent limits each move point with
 * borderSentry, turns it into the element's top-left corner with getViewCenterPoint, stores it in
 * iconX and iconY, and then invalidates. onDraw paints the circle, the time and then the element
 * at that corner. drawElement also recomputes elementSize and bitmapRadius on every draw, so the
 * limit uses the size from the latest frame. Before the first draw, elementSize is zero and
 * bitmapRadius is half the bitmap's diagonal, set in the constructors.
 */
package com.dradanor.orunningplus.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import app.util.AppLogger
import com.benda.fitpro.R
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class CustomDialView: View {
    constructor(mContext: Context) : super(mContext){
        this.paint.color = color
        // Starts as half the bitmap's diagonal, so moves before the first draw already keep a
        // margin from the edge; drawElement later replaces it with the diagonal of bitmap plus
        // caption.
        this.bitmapRadius = sqrt(bitmap.width.toDouble().pow(2) + bitmap.height.toDouble().pow(2)).toFloat() / 2
        AppLogger.log("CustomDialView constructor -》1")
    }
    /**
     * Top-left corner where drawElement draws the bitmap; it stays at 0,0 until the first drag
     * move.
     */
    private var iconX = 0f
    private var iconY = 0f
    private val defaultWidth = 360
    private val defaultHeight = 360

    private val color = Color.RED
    private val paint  = Paint(Paint.ANTI_ALIAS_FLAG)
    private val elementLocations = arrayListOf<PointF>()
    /**
     * Half the diagonal of the draggable element; borderSentry shrinks the allowed radius by this
     * much, so the element's corners stay within the circle.
     */
    private var bitmapRadius = 0f
    /**
     * Size of bitmap plus caption from the last drawElement call, used to shift the dragged centre
     * to a top-left corner.
     */
    private var elementSize:Size = Size(0,0)

    /*用于表示布局的朝向*/
    enum class Direction{
        /*横向*/
        Horizontal,
        /*竖向*/
        Vertical;
    }

    /*可拖动元素的图片*/
    private val bitmap =BitmapFactory.decodeResource(resources, R.mipmap.sleep_title)


    /*绘图的主要处理方法*/
    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        AppLogger.log("开始绘制！！！")
        AppLogger.log("CustomDialView 宽：${width}, 高：${height}")
        canvas?.let {
            // The radius is half the smaller side, matching the drag boundary used in
            // onTouchEvent.
            canvas.drawCircle(width/2f,height/2f, min(width, height) / 2f,paint)
            // The element is drawn last, so it sits above the time text.
            drawTimeText(canvas)

            drawElement(canvas)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.apply {
            val viewCenterPoint = PointF()
            /*圆点的中心位置*/
            viewCenterPoint.x = width / 2f
            viewCenterPoint.y = height / 2f
            when (this.action) {
                MotionEvent.ACTION_DOWN -> {
                    AppLogger.log("滑动事件：按下 -》")
                }
                MotionEvent.ACTION_MOVE -> {
                    AppLogger.log("滑动事件：移动 -》${this.x} ${this.y}")
                    val startPointF = PointF(this.x, this.y)
                    /*圆的半径*/
                    val radius =
                        min(width, height) / 2f
                    /*处理后的坐标点*/
                    val boundaryPoint = borderSentry(startPointF, viewCenterPoint, radius)
                    /*当前点所在的View的位置*/
                    val currentPoint = getViewCenterPoint(elementSize, boundaryPoint)
                    iconX = currentPoint.x
                    iconY = currentPoint.y
                    this@CustomDialView.invalidate()
                }
                MotionEvent.ACTION_UP -> {
                    AppLogger.log("滑动事件：移动 -》")
                }
            }
            if (this.action == MotionEvent.ACTION_UP) performClick()
        }

        // Every event is consumed; returning false on ACTION_DOWN would stop the later ACTION_MOVE
        // events from reaching this view.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    /*获取View所在的坐标*/
    private fun getViewCenterPoint(bound: Size, centerPoint: PointF): PointF {
        /*View左上角的位置*/
        val viewLTPoint = PointF(centerPoint.x - bound.width / 2.0f, centerPoint.y - bound.height / 2.0f)
        // Example: centre (170,100) with a 150x120 element gives the corner (95,40).
        return viewLTPoint
    }

    /*把超出圆形边界的点限制到边界上*/
    private fun borderSentry(p1: PointF, ROPoint: PointF, radius: Float): PointF {
        // Distance of the touch from the dial centre.
        val maxRadius = sqrt((p1.x - ROPoint.x).pow(2) + (p1.y - ROPoint.y).pow(2))
        val delta = radius - bitmapRadius
        /*初始化返回值：*/
        var p2 = p1
        // Points no farther than delta from the centre pass through unchanged; farther ones are
        // moved onto the circle of radius delta along the same ray from the centre.
        if (maxRadius > delta) {
            val atan: Float =
                atan(((p1.y) - ROPoint.y) / ((p1.x - ROPoint.x)))
            // atan only gives angles between -90 and 90 degrees, so flag turns points left of the
            // centre back to their side. Example: centre (100,100), radius 100 and bitmapRadius 30
            // give delta 70; a touch at (0,100) gives angle 0, flag -1 and the point (30,100).
            val flag = if ((p1.x - ROPoint.x) < 0f) -1 else 1
            val x = ROPoint.x + flag * delta * cos(atan)
            val y = ROPoint.y + flag * delta * sin(atan)
            p2 = PointF(x, y)
        }
        return p2
    }


    /**绘制需要滑动的元素（图片和下方的文本）
     * [direction :元素的排列方向，用于计算元素的大小]*/
    @SuppressLint("DrawAllocation")
    private fun drawElement(canvas: Canvas, direction: Direction  = Direction.Vertical, index: Int = -1) {
        AppLogger.log("iconX：${iconX} iconY：${iconY}")
        canvas.drawBitmap(bitmap, iconX, iconY, paint)
        val str = "测试文本"
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = Color.WHITE
            this.textSize = 38f
        }
        val bounds = Rect()
        paint.getTextBounds(str, 0, str.count(), bounds)

        // The caption is centred under the bitmap, with its baseline one text height below the
        // bitmap's bottom edge.
        canvas.drawText(str, iconX + bitmap.width / 2f - bounds.width() / 2f, iconY + bitmap.height + bounds.height(), paint)

        // Vertical stacks the caption under the image, horizontal puts it beside it. Example: a
        // 100x80 bitmap and 150x40 text give Size(150,120) when vertical, so bitmapRadius becomes
        // about 96.
        elementSize = if (direction == Direction.Vertical) {
            Size(
                if(bitmap.width > bounds.width()){ bitmap.width}else{bounds.width()},
                (bitmap.height + bounds.height())
            )
        } else {
            Size(
                bitmap.width + bounds.width(),
                if(bitmap.height > bounds.height()){ bitmap.height}else{ bounds.height() }
            )
        }
        /*获取半径*/
        bitmapRadius =  getRadius(elementSize.width.toFloat(), elementSize.height.toFloat())
    }

    /*半径为对角线长度的一半*/
    private fun getRadius(width: Float, height: Float): Float {
        return sqrt(width.toDouble().pow(2) + height.toDouble().pow(2)).toFloat() / 2
    }


    private fun drawTimeText(canvas: Canvas, curPoint :PointF = PointF(), textSize: kotlin.Float = 220f){
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            this.color = Color.WHITE
            this.isFakeBoldText = true
            this.style = Paint.Style.FILL
            this.textAlign = Paint.Align.CENTER
        }
        var hStr = "08"
        var mStr = "30"
        val bounds = Rect()
        paint.getTextBounds(hStr, 0, hStr.count(), bounds)
        // textAlign centres both lines on x. The hour baseline sits 20 px above the vertical
        // centre, and the minute baseline sits 20 px plus the hour text's height below it, leaving
        // a gap around the centre.
        canvas.drawText(hStr, width/2f, height/2f - 20, paint)
        canvas.drawText(mStr, width/2f, height/2f + bounds.height() + 20, paint)
    }

    /**自定义的onMeasure方法*/
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The size set by super is replaced by the setMeasuredDimension call below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        /*设置宽高*/
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        /*这个方法用于设置当前View的宽高数值*/
        setMeasuredDimension(width, height)
    }

    private fun measureWidth(widthMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(widthMeasureSpec)
        val specSize = MeasureSpec.getSize(widthMeasureSpec)
        // wrap_content usually arrives as AT_MOST and gives 720 px whatever the parent's limit;
        // EXACTLY and UNSPECIFIED use the spec size as given.
        val width = when(specMode){
            MeasureSpec.AT_MOST->{
                defaultWidth*2
            }
            else->{
                specSize
            }
        }
        return width
    }

    private fun measureHeight(heightMeasureSpec: Int): Int {
        val specMode = MeasureSpec.getMode(heightMeasureSpec)
        val specSize = MeasureSpec.getSize(heightMeasureSpec)
        // Same rule as measureWidth: 720 px for AT_MOST, otherwise the spec size.
        return when(specMode){
            MeasureSpec.AT_MOST->{
                defaultHeight*2
            }
            else->{
                specSize
            }
        }
    }

    /**
     * Same setup as the one-argument constructor; layout inflation from XML uses this one.
     */
    constructor(mContext: Context, mAttributeSet: AttributeSet) : super(mContext, mAttributeSet){
        this.paint.color = color
        this.bitmapRadius = sqrt(bitmap.width.toDouble().pow(2) + bitmap.height.toDouble().pow(2)).toFloat() / 2
        AppLogger.log("CustomDialView constructor -》2")
    }
}
