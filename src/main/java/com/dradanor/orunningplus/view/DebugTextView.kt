/*
 * Paints the text with a blue-white-blue horizontal gradient that slides across the view as a
 * moving highlight. onSizeChanged builds the gradient once, when the width first becomes known,
 * and puts it on the TextView's own paint. onDraw then shifts the gradient's matrix by a fifth of
 * the width and schedules another draw after 100 ms, so the animation keeps itself running.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatTextView

class DebugTextView : AppCompatTextView {

    /*宽度*/
    private var mViewWidth = 0
    private var mTranslate = 0
    private var mGradientMatrix: Matrix? = null
    private var mPaint: Paint? = null
    private var mLinearGradient: LinearGradient? = null

    constructor(context: Context) : super(context)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        mGradientMatrix?.let {
            mTranslate += mViewWidth/5

            // Example: at width 500 the offset climbs by 100 per frame to 1100, then restarts at
            // -500, so the white band re-enters from the left.
            if (mTranslate > 2*mViewWidth) {
                mTranslate = -mViewWidth
            }
            it.setTranslate(mTranslate.toFloat(), 0f)
            mLinearGradient!!.setLocalMatrix(mGradientMatrix)
            postInvalidateDelayed(100)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only the first non-zero measured width builds the gradient; later size changes keep the
        // old one.
        if (mViewWidth == 0){
            mViewWidth = measuredWidth
            if (mViewWidth > 0) {
                mPaint = paint
                mLinearGradient = LinearGradient(
                    0F, 0F, mViewWidth.toFloat(), 0f,
                    intArrayOf(Color.BLUE, Color.WHITE, Color.BLUE)
                    , null, Shader.TileMode.CLAMP
                )
                mPaint?.shader = mLinearGradient
                mGradientMatrix = Matrix()
            }
        }
    }
}
