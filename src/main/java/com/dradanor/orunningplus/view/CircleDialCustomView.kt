/*
 * Renders a round watch-dial editor preview as a ViewGroup that positions at least eleven inflated
 * children by index, either as an analog dial with centred hand images or as a digital dial with
 * hour and minute images, plus zero to four data-element slots. setLayout stores the mode and slot
 * count and calls showItem, which sets visibility and requests layout. onMeasure measures every
 * child and binds the index-based fields in initView, and onLayout centres the background before
 * handing off to pointerLayout or numLayout. setDialElementList fills the slots with sample icons
 * and values, while getDialBackground and getDialPreview hide parts of the view, capture it
 * through toBitmap, restore it and scale the result. getDialElementStateList converts slot and
 * digit positions into a caller-given pixel space, and the lateinit fields it and the capture
 * helpers read exist only after the first measure pass.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.common.utils.ext.divide
import app.common.utils.ext.toBitmap
import app.dial.design.DialElementInfo
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.view.drag.utils.ScreenUtil

class CircleDialCustomView : ViewGroup {

    /**
     * Background image of the second slot, bound in initView with the other three; numeric mode
     * toggles all four for captures, pointer mode only this one and only with four slots.
     */
    private lateinit var element_bg_2: ImageView


    /**
     * Chooses pointerLayout or numLayout in onLayout and decides which time views showItem and the
     * capture helpers touch; set through setLayout.
     */
    var isPointer = true
    /**
     * Child 0, centred on the dial by onLayout at its measured size.
     */
    private lateinit var bgView: ImageView
    /**
     * Child 5; in pointer mode it is centred last, after the loop in pointerLayout has already
     * placed it.
     */
    private lateinit var pointerScaleView: ImageView
    /**
     * Slot containers, children 1 to 4; where each one goes depends on isPointer and itemCount.
     */
    private lateinit var childView1: View
    private lateinit var childView2: View
    private lateinit var childView3: View
    private lateinit var childView4: View
    /**
     * Custom background set by setDialBg; while it is non-null, the capture helpers leave the
     * background image alone.
     */
    private var bgBitmap: Bitmap? = null

    /**
     * Records the last colour given to setNumDialNumColor, including 0, which that method does not
     * apply.
     */
    var numberTintColor: Int = 0


    /**
     * Number of data slots in use, expected 0 to 4. It picks the numLayout case, the three-slot
     * remap in pointerLayout and the visibility in showItem, and it caps the loops in
     * setDialElementList and getDialElementStateList.
     */
    var itemCount = 0;

    /**
     * Digit images, children 6 and 7, used in numeric mode and moved only through setHourPosition
     * and setMinutePosition.
     */
    private lateinit var hourView: ImageView
    private lateinit var minuteView: ImageView

    /**
     * Hand images, children 8 and 9, centred in pointer mode.
     */
    private lateinit var pointerHourView: ImageView
    private lateinit var pointerSecondView: ImageView

    /**
     * Child 10; numLayout places it for every slot count except 3.
     */
    private lateinit var colonView: TextView

    /**
     * Slot icons, read by getDialElementStateList for icon-only elements and toggled by
     * showDialElementForegroundVisible.
     */
    private lateinit var img_element_1: ImageView
    private lateinit var img_element_2: ImageView
    private lateinit var img_element_3: ImageView
    private lateinit var img_element_4: ImageView

    /**
     * Slot value texts; both initView and setDialElementColor assign these.
     */
    private lateinit var tv_element_1: TextView
    private lateinit var tv_element_2: TextView
    private lateinit var tv_element_3: TextView
    private lateinit var tv_element_4: TextView

    private lateinit var element_bg_1: ImageView

    private lateinit var element_bg_3: ImageView

    private lateinit var element_bg_4: ImageView


    /**
     * Pixel gap between the dial edge and the slots in pointer mode.
     */
    private val pointerLayoutPadding = 50

    /**
     * Pixel gap between the dial edge and the slots in numeric mode; several numLayout cases add
     * further fixed offsets to it.
     */
    private val numLayoutPadding = 30

    /**
     * Element states in slot order, replaced as a whole by setDialElementList;
     * getDialElementStateList writes positions into these same objects.
     */
    private val dialElementList = mutableListOf<DialCustomView.DialElementState>()

    /**
     * No constructor reads attributes or adds children. initView later casts children 0 and 5 to
     * 10 by position, so the inflated order must be: 0 background, 1 to 4 slot containers, 5 scale
     * image, 6 hour digits, 7 minute digits, 8 hour hand, 9 second hand, 10 colon.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Switches the parts that getDialPreview hides. isDark true hides the slot backgrounds and,
     * without a custom bitmap, shows the plain dial image; false shows the backgrounds and returns
     * to the gray image. Numeric mode goes through the initView fields, so it needs a prior
     * measure pass.
     */
    private fun changeDialElementBackgroundColor(isDark: Boolean) {
        val res = if (isDark) View.INVISIBLE else View.VISIBLE
        // Pointer mode changes only the second slot's background, and only with four slots; the
        // other slot backgrounds keep their visibility in that mode.
        if (itemCount == 4 && isPointer) {
            findViewById<ImageView>(R.id.round_dial_element_bg_2).visibility = res
        }
        // 表盘背景
        if (bgBitmap == null) {
            // With no custom bitmap, the dark pass shows the plain dial image and the light pass
            // restores the gray one. showDialElementForegroundVisible(true) also restores the gray
            // image.
            if (isDark) {
                findViewById<RoundImageView>(R.id.round_dial_design_itme_bg).setImageResource(R.mipmap.dial_design_round_dial_bg)
            } else {
                findViewById<RoundImageView>(R.id.round_dial_design_itme_bg).setImageResource(R.mipmap.dial_design_round_dial_gray_bg)
            }
        }
        // Numeric mode toggles all four slot backgrounds together.
        if (!isPointer) {
            element_bg_1.visibility = res
            element_bg_2.visibility = res
            element_bg_3.visibility = res
            element_bg_4.visibility = res
        }
    }

    /**
     * Binds fields by child position and by inner id. A child of another type at index 0 or at
     * indexes 5 to 10 makes its cast throw ClassCastException.
     */
    private fun initView() {
        bgView = getChildAt(0) as ImageView
        childView1 = getChildAt(1)
        childView2 = getChildAt(2)

        childView3 = getChildAt(3)
        childView4 = getChildAt(4)

        pointerScaleView = getChildAt(5) as ImageView

        hourView = getChildAt(6) as ImageView
        minuteView = getChildAt(7) as ImageView

        pointerHourView = getChildAt(8) as ImageView
        pointerSecondView = getChildAt(9) as ImageView

        colonView = getChildAt(10) as TextView

        // Every content container reuses the same inner ids, so each icon and text is looked up
        // inside its own container. A direct findViewById on this view would return the first
        // match in the tree instead.
        img_element_1 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_1).findViewById(R.id.img_dial_design_layout_element_icon)
        tv_element_1 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_1).findViewById(R.id.tv_dial_design_layout_element_value)
        img_element_2 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_2).findViewById(R.id.img_dial_design_layout_element_icon)
        tv_element_2 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_2).findViewById(R.id.tv_dial_design_layout_element_value)
        img_element_3 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_3).findViewById(R.id.img_dial_design_layout_element_icon)
        tv_element_3 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_3).findViewById(R.id.tv_dial_design_layout_element_value)
        img_element_4 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_4).findViewById(R.id.img_dial_design_layout_element_icon)
        tv_element_4 = findViewById<LinearLayout>(R.id.view_dial_layout_element_content_4).findViewById(R.id.tv_dial_design_layout_element_value)

        // The slot backgrounds are found inside the slot RelativeLayouts, which are the same views
        // that showItem shows and hides.
        element_bg_1 = findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).findViewById(R.id.round_dial_element_bg_1)
        element_bg_2 = findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).findViewById(R.id.round_dial_element_bg_2)
        element_bg_3 = findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).findViewById(R.id.round_dial_element_bg_3)
        element_bg_4 = findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).findViewById(R.id.round_dial_element_bg_4)
    }

    /**
     * 数字型
     */
    private fun numLayout() {


        // These locals shadow the fields but refer to the same children (6, 7, 10). The measured
        // sizes read here therefore belong to the views that setHourPosition, setMinutePosition
        // and setColonPosition move.
        val hourView = getChildAt(6) as ImageView
        val minuteView = getChildAt(7) as ImageView
        val colonView = getChildAt(10)
        // Cases 0 to 4 match the slot counts; any other itemCount lays out neither the digits, the
        // colon nor the slots.
        when (itemCount) {
            0 -> {
                // The digits sit near the bottom with a 40 px gap around the centre line. For a
                // 400×400 view and a 100×76 hour image: left 200-100-20 = 80, right 180, top
                // 400-75-76 = 249, bottom 325. The minute image mirrors this starting at x 220.
                val hLeft: Int = width / 2 - hourView.measuredWidth - 20

                val hTop: Int = height - 15 - 60 - hourView.measuredHeight

                val hRight: Int = width / 2 - 20

                val hBottom: Int = height - 15 - 60
                setHourPosition(hLeft, hTop, hRight, hBottom)

                val mLeft: Int = width / 2 + 20

                val mTop: Int = height - 15 - 60 - minuteView.measuredHeight

                val mRight: Int = width / 2 + 20 + minuteView.measuredWidth

                val mBottom: Int = height - 15 - 60
                setMinutePosition(mLeft, mTop, mRight, mBottom)



                // The colon's bottom edge is at height-60, 15 px below the digits' bottom edge at
                // height-75, and the colon is centred horizontally.
                val cLeft: Int = width / 2 - colonView.measuredWidth / 2

                val cTop: Int = height - 60 - colonView.measuredHeight

                val cRight: Int = width / 2 + colonView.measuredWidth / 2

                val cBottom: Int = height - 60
                setColonPosition(cLeft, cTop, cRight, cBottom)

            }
            1 -> {
                // With one slot, the digits move to the vertical centre and childView1 takes the
                // bottom centre, with its bottom edge numLayoutPadding (30 px) above the view's
                // bottom.
                val hLeft: Int = width / 2 - hourView.measuredWidth - 20

                val hTop: Int = height / 2 - hourView.measuredHeight / 2

                val hRight: Int = width / 2 - 20

                val hBottom: Int = height / 2 + hourView.measuredHeight / 2
                setHourPosition(hLeft, hTop, hRight, hBottom)

                val mLeft: Int = width / 2 + 20

                val mTop: Int = height / 2 - minuteView.measuredHeight / 2

                val mRight: Int = width / 2 + 20 + minuteView.measuredWidth

                val mBottom: Int = height / 2 + minuteView.measuredHeight / 2
                setMinutePosition(mLeft, mTop, mRight, mBottom)

                val cLeft: Int = width / 2 - colonView.measuredWidth / 2

                val cTop: Int = height / 2 - colonView.measuredHeight / 2

                val cRight: Int = width / 2 + colonView.measuredWidth / 2

                val cBottom: Int = height / 2 + colonView.measuredHeight / 2
                setColonPosition(cLeft, cTop, cRight, cBottom)//冒号


                childView1.layout(
                    width / 2 - childView1.measuredWidth / 2,
                    height - childView1.measuredHeight - numLayoutPadding,
                    width / 2 + childView1.measuredWidth / 2,
                    height - numLayoutPadding
                )


            }
            2 -> {

                // Uses the same centred digits and bottom slot as case 1, and adds the second slot
                // at the top centre, numLayoutPadding below the top edge.
                val hLeft: Int = width / 2 - hourView.measuredWidth - 20

                val hTop: Int = height / 2 - hourView.measuredHeight / 2

                val hRight: Int = width / 2 - 20

                val hBottom: Int = height / 2 + hourView.measuredHeight / 2

                setHourPosition(hLeft, hTop, hRight, hBottom)

                val mLeft: Int = width / 2 + 20

                val mTop: Int = height / 2 - minuteView.measuredHeight / 2

                val mRight: Int = width / 2 + 20 + minuteView.measuredWidth

                val mBottom: Int = height / 2 + minuteView.measuredHeight / 2
                setMinutePosition(mLeft, mTop, mRight, mBottom)

                val cLeft: Int = width / 2 - colonView.measuredWidth / 2

                val cTop: Int = height / 2 - colonView.measuredHeight / 2

                val cRight: Int = width / 2 + colonView.measuredWidth / 2

                val cBottom: Int = height / 2 + colonView.measuredHeight / 2
                setColonPosition(cLeft, cTop, cRight, cBottom)//冒号


                childView1.layout(
                    width / 2 - childView1.measuredWidth / 2,
                    height - childView1.measuredHeight - numLayoutPadding,
                    width / 2 + childView1.measuredWidth / 2,
                    height - numLayoutPadding
                )
                childView2.layout(
                    width / 2 - childView2.measuredWidth / 2,
                    numLayoutPadding,
                    width / 2 + childView2.measuredWidth / 2,
                    childView2.measuredHeight + numLayoutPadding
                )


            }
            3 -> {

                // With three slots, the hour image stacks above the minute image, left of centre.
                // Both right edges are at width/2-30, and a 20 px gap is split around the vertical
                // centre. The colon is not positioned in this case.
                val hLeft: Int = width / 2 - hourView.measuredWidth - 30

                val hTop: Int = height / 2 - hourView.measuredHeight - 10

                val hRight: Int = width / 2 - 30

                val hBottom: Int = height / 2 - 10
                setHourPosition(hLeft, hTop, hRight, hBottom)

                val mLeft: Int = width / 2 - minuteView.measuredWidth - 30

                val mTop: Int = height / 2 + 10

                val mRight: Int = width / 2 - 30

                val mBottom: Int = height / 2 + minuteView.measuredHeight + 10
                setMinutePosition(mLeft, mTop, mRight, mBottom)

                // childView1 and childView3 share a column whose left edge is width/2 + w/2 - 70.
                // For a 400 px view and a 100 px wide slot that gives 180 to 280, placed 40 px
                // below the top for childView1 and 40 px above the bottom for childView3.
                // childView2 sits 30 px in from the right edge, vertically centred.
                childView1.layout(
                    width / 2 + childView1.measuredWidth / 2 - 70,
                    numLayoutPadding + 10,
                    width / 2 + childView1.measuredWidth * 3 / 2 - 70,
                    numLayoutPadding + childView1.measuredHeight + 10
                )
                childView2.layout(
                    width - numLayoutPadding - childView2.measuredWidth,
                    height / 2 - childView2.measuredHeight / 2,
                    width - numLayoutPadding,
                    height / 2 + childView2.measuredHeight / 2
                )

                childView3.layout(
                    width / 2 + childView3.measuredWidth / 2 - 70,
                    height - (numLayoutPadding + 10 + childView3.measuredHeight),
                    width / 2 + childView3.measuredWidth * 3 / 2 - 70,
                    height - (numLayoutPadding + 10)
                )


            }
            4 -> {


                // With four slots, the digits run from a fixed 55 px left margin: hour image, a 40
                // px gap, then minute image. The minute bounds reuse the hour image's height, so
                // both images share one vertical span.
                val hLeft: Int = 55

                val hTop: Int = height / 2 - hourView.measuredHeight / 2

                val hRight: Int = 55 + hourView.measuredWidth

                val hBottom: Int = height / 2 + hourView.measuredHeight / 2
                setHourPosition(hLeft, hTop, hRight, hBottom)

                val mLeft: Int = 55 + hourView.measuredWidth + 40

                val mTop: Int = height / 2 - hourView.measuredHeight / 2

                val mRight: Int = 55 + hourView.measuredWidth + 40 + minuteView.measuredWidth

                val mBottom: Int = height / 2 + hourView.measuredHeight / 2
                setMinutePosition(mLeft, mTop, mRight, mBottom)

                // The colon's centre is at 55 + hourWidth + 20, the middle of the 40 px gap; for
                // example, a 100 px hour image puts it at x 175.
                val cLeft: Int = 55 + hourView.measuredWidth + 20 - colonView.measuredWidth / 2

                val cTop: Int = height / 2 - colonView.measuredHeight / 2

                val cRight: Int = 55 + hourView.measuredWidth + 20 + colonView.measuredWidth / 2

                val cBottom: Int = height / 2 + colonView.measuredHeight / 2
                setColonPosition(cLeft, cTop, cRight, cBottom)//冒号


                childView1.layout(
                    width / 2 - childView1.measuredWidth / 2,
                    height - childView1.measuredHeight - numLayoutPadding,
                    width / 2 + childView1.measuredWidth / 2,
                    height - numLayoutPadding
                )
                childView2.layout(
                    width / 2 - childView2.measuredWidth / 2,
                    numLayoutPadding,
                    width / 2 + childView2.measuredWidth / 2,
                    childView2.measuredHeight + numLayoutPadding
                )

                // childView3 and childView4 sit 50 px in from the right, mirrored about the
                // vertical centre. For slot height h = 60 and a 400 px view, childView3 spans y 45
                // to 105 (h-15 to 2h-15) and childView4 spans y 295 to 355 (height-2h+15 to
                // height-h+15).
                childView3.layout(
                    width - childView3.measuredWidth - numLayoutPadding - 20,
                    numLayoutPadding + childView3.measuredHeight - 45,
                    width - numLayoutPadding - 20,
                    numLayoutPadding + childView3.measuredHeight * 2 - 45
                )

                childView4.layout(
                    width - childView4.measuredWidth - numLayoutPadding - 20,
                    height - numLayoutPadding - childView4.measuredHeight * 2 + 45,
                    width - numLayoutPadding - 20,
                    height - numLayoutPadding - childView4.measuredHeight + 45
                )


            }

        }
    }


    /**
     * 指针型
     */
    private fun pointerLayout() {
        // Inside the loop, width and height are the child's measured size; the dial's own size is
        // read through this.width and this.height. Children 1 to 4 are the slots and child 5 is
        // the scale image.
        for (index in 1..5) {
            val tempView = getChildAt(index)
            val width = tempView.measuredWidth
            val height = tempView.measuredHeight

            var l = 0
            var t = 0
            var r = 0
            var b = 0

            // With three slots, the second container moves to the right-hand position, so the
            // slots occupy bottom, right and left and the top stays empty. Other counts use
            // bottom, top, left and right in child order.
            val realIndex = if (itemCount == 3 && index == 2) 4 else index
            when (realIndex) {
                // Example for a 400×400 dial and a 100×40 slot: l 150, r 250, t 400-40-50 = 310, b
                // 350.
                1 -> {
                    l = this.width / 2 - width / 2
                    r = this.width / 2 + width / 2
                    t = this.height - height - pointerLayoutPadding
                    b = this.height - pointerLayoutPadding
                }
                2 -> {
                    l = this.width / 2 - width / 2
                    r = this.width / 2 + width / 2
                    t = pointerLayoutPadding
                    b = pointerLayoutPadding + height
                }
                3 -> {
                    l = pointerLayoutPadding
                    r = pointerLayoutPadding + width
                    t = this.height / 2 - height / 2
                    b = this.height / 2 + height / 2
                }
                4 -> {
                    r = this.width - pointerLayoutPadding
                    l = r - width
                    t = this.height / 2 - height / 2
                    b = this.height / 2 + height / 2
                }
                // This case stretches child 5 over the dial's full height at its own measured
                // width. pointerScaleView is the same child and is laid out again, centred, at the
                // end of this method, so those later bounds are the ones that remain.
                5 -> {
                    l = 0
                    r = width
                    t = 0
                    b = this.height
                }
            }
            tempView.layout(l, t, r, b)
        }



        // The hour and second hand images are centred on the dial at their measured size. Odd
        // sizes lose a pixel to integer halving; for example, a 101 px wide image gets bounds 150
        // to 250 on a 400 px dial.
        pointerHourView.layout(
            width / 2 - pointerHourView.measuredWidth / 2,
            height / 2 - pointerHourView.measuredHeight / 2,
            width / 2 + pointerHourView.measuredWidth / 2,
            height / 2 + pointerHourView.measuredHeight / 2
        )

        pointerSecondView.layout(
            width / 2 - pointerSecondView.measuredWidth / 2,
            height / 2 - pointerSecondView.measuredHeight / 2,
            width / 2 + pointerSecondView.measuredWidth / 2,
            height / 2 + pointerSecondView.measuredHeight / 2
        )


        pointerScaleView.layout(
            width / 2 - pointerScaleView.measuredWidth / 2,
            height / 2 - pointerScaleView.measuredHeight / 2,
            width / 2 + pointerScaleView.measuredWidth / 2,
            height / 2 + pointerScaleView.measuredHeight / 2
        )

    }


    // 设置冒号位置
    private fun setColonPosition(left: Int, top: Int, right: Int, bottom: Int) {
        colonView.layout(left, top, right, bottom)
    }

    //设置小时位置
    private fun setHourPosition(left: Int, top: Int, right: Int, bottom: Int) {
        hourView.layout(left, top, right, bottom)
    }


    //设置分钟位置
    private fun setMinutePosition(left: Int, top: Int, right: Int, bottom: Int) {
        minuteView.layout(left, top, right, bottom)
    }


    /**
     * 显示表盘元素前景（时间，元素内容等）
     */
    private fun showDialElementForegroundVisible(isShow: Boolean) {
        // Toggles everything the background capture leaves out: slot texts, numeric-mode slot
        // backgrounds, the icons of WEATHER and ELECTRICITY entries, and the hands or digits of
        // the current mode. Icons of other element types and the colon keep their visibility.
        // Hidden parts use INVISIBLE, so the layout does not shift during the capture.
        val res = if (isShow) View.VISIBLE else View.INVISIBLE
        // 表盘背景
        if (bgBitmap == null) {
            // Without a custom bitmap, hiding shows the plain dial image for the capture and
            // showing restores the gray image.
            if (!isShow) {
                findViewById<RoundImageView>(R.id.round_dial_design_itme_bg).setImageResource(R.mipmap.dial_design_round_dial_bg)
            } else {
                findViewById<RoundImageView>(R.id.round_dial_design_itme_bg).setImageResource(R.mipmap.dial_design_round_dial_gray_bg)
            }
        }
        if (itemCount == 4 && isPointer) {
            if (!isShow) {
                findViewById<ImageView>(R.id.round_dial_element_bg_2).visibility = View.INVISIBLE
            } else {
                findViewById<ImageView>(R.id.round_dial_element_bg_2).visibility = View.VISIBLE
            }
        }
        // The texts are set first so that the loop below can turn WEATHER and ELECTRICITY texts
        // back to GONE, matching the icon-only look that showElement gives them.
        tv_element_1.visibility = res
        tv_element_2.visibility = res
        tv_element_3.visibility = res
        tv_element_4.visibility = res
        if (!isPointer) {
            element_bg_1.visibility = res
            element_bg_2.visibility = res
            element_bg_3.visibility = res
            element_bg_4.visibility = res
        }
        val imageViewList = listOf(
            img_element_1,
            img_element_2,
            img_element_3,
            img_element_4
        )
        val textViewList = listOf(tv_element_1, tv_element_2, tv_element_3, tv_element_4)
        // The list position is the slot index, matched by position to the four-entry view lists
        // above.
        dialElementList.forEachIndexed { index, _ ->
            when (dialElementList[index].elementType) {
                DialCustomView.Element.WEATHER -> {
                    (imageViewList[index] as View).visibility = res
                    (textViewList[index] as View).visibility = View.GONE
                }
                DialCustomView.Element.ELECTRICITY -> {
                    (imageViewList[index] as View).visibility = res
                    (textViewList[index] as View).visibility = View.GONE
                }
                else -> {}
            }
        }
        // 指针
        if (isPointer) {
            // Only the time views of the current mode are toggled; the other mode's views stay as
            // showItem left them.
            findViewById<ImageView>(R.id.round_dial_pointer_hour_img).visibility = res
            findViewById<ImageView>(R.id.round_dial_pointer_second_img).visibility = res
        } else {
            findViewById<ImageView>(R.id.round_dial_hour_img).visibility = res
            findViewById<ImageView>(R.id.round_dial_minute_img).visibility = res
        }
    }


    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The l, t, r and b arguments are not used. Every position comes from this view's width
        // and height and each child's measured size, so onMeasure must have run first. The
        // background is centred before the mode-specific layout runs.
        val bgLeft = width / 2 - bgView.measuredWidth / 2
        val bgTop = height / 2 - bgView.measuredHeight / 2
        val bgRight = width / 2 + bgView.measuredWidth / 2
        val bgBottom = height / 2 + bgView.measuredHeight / 2

        bgView.layout(bgLeft, bgTop, bgRight, bgBottom)

        if (isPointer) {
            pointerLayout()

        } else {
            numLayout()
        }
    }


    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure sets this view's own size from the specs. Each child is then measured
        // with the parent's specs, so its measuredWidth and measuredHeight are ready for onLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val childCount = childCount

        for (i in 0 until childCount) {
            val tempView = getChildAt(i)
            measureChild(tempView, widthMeasureSpec, heightMeasureSpec)
        }
        // initView runs on every measure pass and rebinds all index-based fields. This is where
        // the lateinit fields first get values, so any method that reads them needs at least one
        // measure pass beforehand.
        initView()
    }


    fun getDialBackground(width: Int, height: Int): Bitmap {
        // Hides the foreground, captures the view, and shows the foreground again before the
        // scaled copy is built, so the live view is back to its editing state when this returns.
        showDialElementForegroundVisible(false)

        var bitmap = this.toBitmap()
        showDialElementForegroundVisible(true)
        var bitmapWidth = bitmap.width
        var bitmapHeight = bitmap.height
        // Scales x and y independently to the requested size, with filtering. For example, a
        // 400×400 capture and a 240×200 request give factors 0.6 and 0.5, so the result takes the
        // aspect ratio of the request.
        val createBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmapWidth, bitmapHeight,
            Matrix().apply {
                postScale(width.toFloat() / bitmapWidth, height.toFloat() / bitmapHeight)
            }, true
        )

        return createBitmap
    }

    fun getDialPreview(width: Int, height: Int): Bitmap {

        // Hides the slot backgrounds and, when no custom bitmap is set, shows the plain dial image
        // for the capture, then restores both. Unlike in getDialBackground, texts, icons and hands
        // stay visible.
        changeDialElementBackgroundColor(true)

        val bitmap = this.toBitmap()
        changeDialElementBackgroundColor(false)

        var bitmapWidth = bitmap.width
        var bitmapHeight = bitmap.height
        val createBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, bitmapWidth, bitmapHeight,
            Matrix().apply {
                postScale(width.toFloat() / bitmapWidth, height.toFloat() / bitmapHeight)
            }, true
        )
        return createBitmap
    }


    fun setDialElementList(list: List<DialElementInfo>) {
        // Each DialElementInfo is wrapped in a new DialElementState built from its element, and
        // the whole stored list is replaced. States from earlier calls, including positions
        // written by getDialElementStateList, are dropped.
        val mList = mutableListOf<DialCustomView.DialElementState>()
        list.forEach {
            mList.add(DialCustomView.DialElementState(it.element))
        }
        dialElementList.clear()
        dialElementList.addAll(mList)
        // WEATHER and ELECTRICITY become icon-only (isVariableIcon true, isText false); every
        // other type becomes a text element.
        dialElementList.forEach {
            it.isText = when (it.elementType) {
                DialCustomView.Element.WEATHER -> false
                DialCustomView.Element.ELECTRICITY -> false
                else -> true
            }
            it.isVariableIcon = when (it.elementType) {
                DialCustomView.Element.WEATHER -> true
                DialCustomView.Element.ELECTRICITY -> true
                else -> false
            }
        }
        // Only the first itemCount entries are shown, so setLayout must be called first; while
        // itemCount is still 0, the list is stored but no slot changes. Extra entries stay in the
        // list and are still read by showDialElementForegroundVisible.
        val minCount = minOf(dialElementList.size, itemCount)
        for (index in 0 until minCount) {

            val item = dialElementList[index]
            val variableIcon = item.isVariableIcon
            // Sample preview content. Types without a branch keep the step icon and an empty
            // value, and WEATHER and ELECTRICITY get their icon with an empty value.
            var value = ""
            var icon = R.mipmap.dial_design_element_step
            when (item.elementType) {
                DialCustomView.Element.STEP -> {
                    icon = R.mipmap.dial_design_element_step
                    value = "10000"
                }
                DialCustomView.Element.HEART_RATE -> {
                    icon = R.mipmap.dial_design_element_hr
                    value = "086"
                }
                DialCustomView.Element.DISTANCE -> {
                    icon = R.mipmap.dial_design_element_dis
                    value = "4.02"
                }
                DialCustomView.Element.CALORIES -> {
                    icon = R.mipmap.dial_design_element_cal
                    value = "0102"
                }
                DialCustomView.Element.DATE -> {
                    icon = R.mipmap.dial_design_element_date
                    value = "6"
                }
                DialCustomView.Element.WEATHER -> {
                    icon = R.mipmap.dial_design_element_weather
                }
                DialCustomView.Element.ELECTRICITY -> {
                    icon = R.mipmap.dial_design_square_element_battery_pointer
                }
                else -> {}
            }

            // Slots are found by id rather than through the initView fields, so this works before
            // the first measure pass. Positions past 3 match no branch.
            when (index) {
                0 -> {
                    showElement(
                        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_1),
                        variableIcon,
                        value,
                        icon
                    )
                }
                1 -> {
                    showElement(
                        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_2),
                        variableIcon,
                        value,
                        icon
                    )
                }
                2 -> {
                    showElement(
                        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_3),
                        variableIcon,
                        value,
                        icon
                    )
                }
                3 -> {
                    showElement(
                        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_4),
                        variableIcon,
                        value,
                        icon
                    )
                }
            }
        }

    }

    private fun showElement(view: View, isIcon: Boolean, text: String, icon: Int) {
        // Making the container VISIBLE undoes clearElementContent for this slot.
        view.visibility = View.VISIBLE
        val tvDialDesignLayoutElementValue =
            view.findViewById<TextView>(R.id.tv_dial_design_layout_element_value)
        val imgDialDesignLayoutElementIcon =
            view.findViewById<ImageView>(R.id.img_dial_design_layout_element_icon)
        // Icon-only elements hide the text with GONE, so it takes no space, and let the icon wrap
        // its drawable's size.
        if (isIcon) {
            tvDialDesignLayoutElementValue.visibility = View.GONE
            val layoutParam = imgDialDesignLayoutElementIcon.layoutParams
            layoutParam.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParam.height = ViewGroup.LayoutParams.WRAP_CONTENT
            imgDialDesignLayoutElementIcon.layoutParams = layoutParam
        } else {
            // Text elements get a fixed 15 dp square icon, converted to pixels through
            // ScreenUtil.dip2px, beside the visible value text.
            val layoutParam = imgDialDesignLayoutElementIcon.layoutParams
            layoutParam.width = ScreenUtil.dip2px(OSportApplication.getContext(), 15.0f)
            layoutParam.height = ScreenUtil.dip2px(OSportApplication.getContext(), 15.0f)
            imgDialDesignLayoutElementIcon.layoutParams = layoutParam
            tvDialDesignLayoutElementValue.visibility = View.VISIBLE
            AppLogger.d("表盘文本：" + text)
        }
        // The text is set in both modes, so an icon-only slot ends with the empty value it was
        // given rather than a leftover one from an earlier element.
        tvDialDesignLayoutElementValue.text = text
        imgDialDesignLayoutElementIcon.setImageResource(icon)
    }


    /**
     * 把表盘预览视图中的四个元素内容设为不可见
     */
    fun clearElementContent() {
        // Only the inner content containers are hidden; the slot RelativeLayouts and their
        // backgrounds keep the visibility showItem gave them. setDialElementList makes filled
        // slots visible again.
        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_1).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_2).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_3).visibility = View.INVISIBLE
        findViewById<LinearLayout>(R.id.view_dial_layout_element_content_4).visibility = View.INVISIBLE
    }

    /**
     * 设置是指针型还是数字型
     */
    fun setLayout(isPointer: Boolean, itemCount: Int) {
        // Both fields are written before showItem because showItem reads isPointer to choose the
        // time views, and the layout it requests reads both fields.
        this.isPointer = isPointer
        this.itemCount = itemCount
        showItem(itemCount)
    }


    fun showDialScale(show: Boolean) {
        // INVISIBLE keeps the scale image's measured space, so hiding it does not move anything
        // else.
        if (show) findViewById<ImageView>(R.id.round_dial_scale_img).visibility = View.VISIBLE
        else findViewById<ImageView>(R.id.round_dial_scale_img).visibility = View.INVISIBLE
    }



    fun setPointerDialHour(@DrawableRes res: Int) {
        findViewById<ImageView>(R.id.round_dial_pointer_hour_img).setImageResource(res)
    }

    fun setPointerDialSecond(@DrawableRes res: Int) {
        findViewById<ImageView>(R.id.round_dial_pointer_second_img).setImageResource(res)
    }

    fun setPointerDialSecondColor(color: Int) {
        // A colour of 0 means no change: any existing filter is left in place rather than cleared.
        if (color != 0) {
            findViewById<ImageView>(R.id.round_dial_pointer_second_img).setColorFilter(color)
        }
    }

    fun setScaleDial(res: Int) {
        val scaleImg = findViewById<ImageView>(R.id.round_dial_scale_img)
        // -1 acts as the no-scale value and only hides the image; the previous drawable stays set.
        if (res != -1) {
            scaleImg.setVisibility(View.VISIBLE)
            scaleImg.setImageResource(res)
        } else scaleImg.setVisibility(View.INVISIBLE)
    }

    /**
     * 数字型-时、分图片缩放为 100x76
     */
    fun setHourAndMinuteSize() {

        // Each image is decoded and rescaled to exactly 100×76 pixels; for example, a 50×38 source
        // gets factors 2.0 and 2.0. numLayout positions the digits from the views' measured sizes,
        // so its bounds follow these images once they are measured.
        val bitmap = BitmapFactory.decodeResource(OSportApplication.getContext().resources, R.mipmap.dial_round_design_num_hour)
        val width = bitmap.width
        val height = bitmap.height
        val createBitmap = Bitmap.createBitmap(
            bitmap, 0, 0, width, height,
            Matrix().apply { postScale(100 / width.toFloat(), 76 / height.toFloat()) }, true
        )
        findViewById<ImageView>(R.id.round_dial_hour_img).setImageBitmap(createBitmap)

        val bitmap2 = BitmapFactory.decodeResource(OSportApplication.getContext().resources, R.mipmap.dial_round_design_num_minute)
        val width2 = bitmap2.width
        val height2 = bitmap2.height
        val createBitmap2 = Bitmap.createBitmap(
            bitmap2, 0, 0, width2, height2,
            Matrix().apply { postScale(100 / width2.toFloat(), 76 / height2.toFloat()) }, true
        )
        findViewById<ImageView>(R.id.round_dial_minute_img).setImageBitmap(createBitmap2)
    }


    fun getDialElementStateList(widthPx: Int, heightPx: Int): List<DialCustomView.DialElementState> {
        // Reports where each filled slot and, in numeric mode, each time digit sits, in the
        // coordinate space of a widthPx × heightPx target. Positions come from getLocationOnScreen
        // relative to this view's own screen position, so the view must be attached and laid out.
        val outLocation = intArrayOf(0, 0)
        this@CircleDialCustomView.getLocationOnScreen(outLocation)
        // The dial's origin is copied out here because every child lookup below overwrites
        // outLocation.
        val moduleX = outLocation[0]
        val moduleY = outLocation[1]

        val moduleWidth = this@CircleDialCustomView.width
        val moduleHeight = this@CircleDialCustomView.height
        // uiXScale and uiYScale come from divide on the view's size and the target size. Every
        // offset and size below is divided by them, so a scale of 2.0, for example, halves each
        // value.
        val uiXScale: Double = divide(moduleWidth, widthPx, 5)
        val uiYScale: Double = divide(moduleHeight, heightPx, 5)
        val dialElementStateList = mutableListOf<DialCustomView.DialElementState>()
        // This applies the same cap as setDialElementList: only slots 0 to min(size, itemCount)-1
        // are reported.
        val min = minOf(dialElementList.size, itemCount)
        for (index in 0 until min) {
            val item = dialElementList[index]
            val variableIcon = item.isVariableIcon
            when (index) {
                0 -> {
                    val xPx: Int
                    val yPx: Int
                    val wPx: Int
                    val hPx: Int
                    // Icon elements report the icon's top-left corner. Text elements report the
                    // text's horizontal centre and top edge, together with the full text width.
                    if (variableIcon) {
                        img_element_1.getLocationOnScreen(outLocation)
                        xPx = outLocation[0]
                        yPx = outLocation[1]
                        wPx = img_element_1.width
                        hPx = img_element_1.height
                    } else {
                        tv_element_1.getLocationOnScreen(outLocation)
                        xPx = outLocation[0] + tv_element_1.width / 2
                        yPx = outLocation[1]
                        wPx = tv_element_1.width
                        hPx = tv_element_1.height
                    }
                    // Worked example with uiXScale 2.0: the dial is at screen x 80 and the text is
                    // at x 180 and 100 px wide. That gives xPx 230, rowX (230-80)/2 = 75 and width
                    // 50; toInt truncates toward zero.
                    item.rowX = ((xPx - moduleX) / uiXScale).toInt()
                    item.rowY = ((yPx - moduleY) / uiYScale).toInt()
                    item.width = (wPx / uiXScale).toInt()
                    item.height = (hPx / uiYScale).toInt()
                }
                1 -> {
                    val xPx: Int
                    val yPx: Int
                    val wPx: Int
                    val hPx: Int
                    if (variableIcon) {
                        img_element_2.getLocationOnScreen(outLocation)
                        xPx = outLocation[0]
                        yPx = outLocation[1]
                        wPx = img_element_2.width
                        hPx = img_element_2.height
                    } else {
                        tv_element_2.getLocationOnScreen(outLocation)
                        xPx = outLocation[0] + tv_element_2.width / 2
                        yPx = outLocation[1]
                        wPx = tv_element_2.width
                        hPx = tv_element_2.height
                    }

                    item.rowX = ((xPx - moduleX) / uiXScale).toInt()
                    item.rowY = ((yPx - moduleY) / uiYScale).toInt()
                    item.width = (wPx / uiXScale).toInt()
                    item.height = (hPx / uiYScale).toInt()
                }
                2 -> {
                    val xPx: Int
                    val yPx: Int
                    val wPx: Int
                    val hPx: Int
                    if (variableIcon) {
                        img_element_3.getLocationOnScreen(outLocation)
                        xPx = outLocation[0]
                        yPx = outLocation[1]
                        wPx = img_element_3.width
                        hPx = img_element_3.height
                    } else {
                        tv_element_3.getLocationOnScreen(outLocation)
                        xPx = outLocation[0] + tv_element_3.width / 2
                        yPx = outLocation[1]
                        wPx = tv_element_3.width
                        hPx = tv_element_3.height
                    }
                    item.rowX = ((xPx - moduleX) / uiXScale).toInt()
                    item.rowY = ((yPx - moduleY) / uiYScale).toInt()
                    item.width = (wPx / uiXScale).toInt()
                    item.height = (hPx / uiYScale).toInt()
                }
                3 -> {
                    val xPx: Int
                    val yPx: Int
                    val wPx: Int
                    val hPx: Int
                    if (variableIcon) {
                        img_element_4.getLocationOnScreen(outLocation)
                        xPx = outLocation[0]
                        yPx = outLocation[1]
                        wPx = img_element_4.width
                        hPx = img_element_4.height
                    } else {
                        tv_element_4.getLocationOnScreen(outLocation)
                        xPx = outLocation[0] + tv_element_4.width / 2
                        yPx = outLocation[1]
                        wPx = tv_element_4.width
                        hPx = tv_element_4.height
                    }
                    item.rowX = ((xPx - moduleX) / uiXScale).toInt()
                    item.rowY = ((yPx - moduleY) / uiYScale).toInt()
                    item.width = (wPx / uiXScale).toInt()
                    item.height = (hPx / uiYScale).toInt()
                }
            }
            // The entry is the same object held in dialElementList, so its new rowX, rowY, width
            // and height also stay on the stored state.
            dialElementStateList.add(item)
        }

        //小时
        val hourHeight: Int = findViewById<ImageView>(R.id.round_dial_hour_img).height
        val hourWidth: Int = findViewById<ImageView>(R.id.round_dial_hour_img).width

        // Each time image is reported as two digit entries of equal size: the height is scaled,
        // and the width is half the image width, scaled. The sizes are computed in both modes, but
        // positions and list entries are added only for the numeric dial.
        val hourState = DialCustomView.DialElementState(DialCustomView.Element.HOUR_H).apply {
            isVariableIcon = false
            isText = true
            height = (hourHeight / uiYScale).toInt()
            width = (hourWidth / uiXScale / 2).toInt()
        }
        val hourState2 = DialCustomView.DialElementState(DialCustomView.Element.HOUR_L).apply {
            isVariableIcon = false
            isText = true
            height = (hourHeight / uiYScale).toInt()
            width = (hourWidth / uiXScale / 2).toInt()
        }
        //分钟
        val minuteHeight: Int = findViewById<ImageView>(R.id.round_dial_minute_img).height
        val minuteWidth: Int = findViewById<ImageView>(R.id.round_dial_minute_img).width

        val minuteState = DialCustomView.DialElementState(DialCustomView.Element.MINUTE_H).apply {
            isVariableIcon = false
            isText = true
            height = (minuteHeight / uiYScale).toInt()
            width = (minuteWidth / uiXScale / 2).toInt()
        }
        val minuteState2 = DialCustomView.DialElementState(DialCustomView.Element.MINUTE_L).apply {
            isVariableIcon = false
            isText = true
            height = (minuteHeight / uiYScale).toInt()
            width = (minuteWidth / uiXScale / 2).toInt()
        }

        // These entries are appended after the slots in the order HOUR_H, HOUR_L, MINUTE_H,
        // MINUTE_L, and each low digit starts half an image width to the right of its high digit.
        if (!isPointer) {
            findViewById<ImageView>(R.id.round_dial_hour_img).getLocationOnScreen(outLocation)
            val offset = findViewById<ImageView>(R.id.round_dial_hour_img).width / 2
            val hourXPx = outLocation[0]
            val hourYPx = outLocation[1]
            hourState.rowX = ((hourXPx - moduleX) / uiXScale).toInt()
            hourState.rowY = ((hourYPx - moduleY) / uiYScale).toInt()
            dialElementStateList.add(hourState)

            // Example with uiXScale 2.0: a 100 px wide hour image at screen x 180 on a dial at x
            // 80 gives HOUR_H rowX 50 and HOUR_L rowX (180+50-80)/2 = 75, each 25 wide.
            hourState2.rowX = ((hourXPx + offset - moduleX) / uiXScale).toInt()
            hourState2.rowY = ((hourYPx - moduleY) / uiYScale).toInt()
            dialElementStateList.add(hourState2)

            findViewById<ImageView>(R.id.round_dial_minute_img).getLocationOnScreen(outLocation)
            val offset2 = findViewById<ImageView>(R.id.round_dial_minute_img).width / 2
            val minuteXPx = outLocation[0]
            val minuteYPx = outLocation[1]
            minuteState.rowX = ((minuteXPx - moduleX) / uiXScale).toInt()
            minuteState.rowY = ((minuteYPx - moduleY) / uiYScale).toInt()
            dialElementStateList.add(minuteState)

            minuteState2.rowX = ((minuteXPx + offset2 - moduleX) / uiXScale).toInt()
            minuteState2.rowY = ((minuteYPx - moduleY) / uiYScale).toInt()
            dialElementStateList.add(minuteState2)
        }


        return dialElementStateList
    }


    fun setNumDialNumColor(color: Int) {
        // The colour is always recorded, but 0 means no tint: the hour and minute images and the
        // colon text keep their current colours.
        numberTintColor = color
        if (color != 0) {
            findViewById<ImageView>(R.id.round_dial_hour_img).setColorFilter(color)
            findViewById<ImageView>(R.id.round_dial_minute_img).setColorFilter(color)
            findViewById<TextView>(R.id.round_dial_colon_tv).setTextColor(color)
        }
    }

    fun setDialElementColor(color: Int) {
        // Finds each value text again through children 1 to 4 and reassigns the tv_element fields
        // before colouring them, so this works before initView has run. The container for slot N
        // must be inside child N.
        tv_element_1 =
            getChildAt(1).findViewById<LinearLayout>(R.id.view_dial_layout_element_content_1)
                .findViewById(R.id.tv_dial_design_layout_element_value)
        tv_element_1.setTextColor(color)
        tv_element_2 =
            getChildAt(2).findViewById<LinearLayout>(R.id.view_dial_layout_element_content_2)
                .findViewById(R.id.tv_dial_design_layout_element_value)
        tv_element_2.setTextColor(color)
        tv_element_3 =
            getChildAt(3).findViewById<LinearLayout>(R.id.view_dial_layout_element_content_3)
                .findViewById(R.id.tv_dial_design_layout_element_value)
        tv_element_3.setTextColor(color)
        tv_element_4 =
            getChildAt(4).findViewById<LinearLayout>(R.id.view_dial_layout_element_content_4)
                .findViewById(R.id.tv_dial_design_layout_element_value)
        tv_element_4.setTextColor(color)
    }

    fun setDialBg(bgBitmap: Bitmap?) {
        // A null argument is ignored and does not clear an earlier bitmap. Once set, bgBitmap
        // stays non-null, so the capture helpers no longer swap the default dial images.
        if (bgBitmap != null) {
            this.bgBitmap = bgBitmap
            findViewById<RoundImageView>(R.id.round_dial_design_itme_bg).setImageBitmap(bgBitmap)
        }
    }

    fun showItem(itemType: Int) {
        // Shows the first itemType slot containers and hides the rest; a value outside 0 to 4
        // leaves all four containers as they were.
        when (itemType) {
            0 -> {
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).visibility = View.INVISIBLE
            }
            1 -> {
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).visibility = View.INVISIBLE
            }
            2 -> {
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).visibility = View.INVISIBLE
            }
            3 -> {
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).visibility = View.INVISIBLE
            }
            4 -> {
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element1).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element2).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element3).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.dial_design_round_dial_element4).visibility = View.VISIBLE
            }
        }

        // The digit images and colon show only in numeric mode, and the hour and second hand
        // images only in pointer mode.
        if (isPointer) {
            findViewById<ImageView>(R.id.round_dial_hour_img).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.round_dial_minute_img).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.round_dial_colon_tv).visibility = View.INVISIBLE

            findViewById<ImageView>(R.id.round_dial_pointer_hour_img).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.round_dial_pointer_second_img).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.round_dial_hour_img).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.round_dial_minute_img).visibility = View.VISIBLE
            findViewById<TextView>(R.id.round_dial_colon_tv).visibility = View.VISIBLE

            findViewById<ImageView>(R.id.round_dial_pointer_hour_img).visibility = View.INVISIBLE
            findViewById<ImageView>(R.id.round_dial_pointer_second_img).visibility = View.INVISIBLE
        }
        // Positions depend on isPointer and itemCount, so a new layout pass is requested for
        // onLayout to apply them.
        requestLayout()
    }

    fun testColor() {}
}
