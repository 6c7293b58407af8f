/*
 * Renders an editable watch-face preview in one of two modes: an analog pointer face with up to
 * four side slots, or a digital number face with left, centre and right slots plus fixed top-left
 * date and top-right battery corners. Callers pick a mode with setPointerDial or setNumberDial,
 * then call the matching count setter, which shows the slot containers and rebuilds the location
 * list for that mode. After that, setDialElementList fills those slots in list order.
 * getDialElementStateList reads the laid-out slot positions back, rescaled to the target size, and
 * getDialBackground and getDialPreview capture the view as scaled bitmaps.
 */
package com.dradanor.orunningplus.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.util.ToastUtils
import app.core.ViewIds
import app.util.AppLogger
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.ZdDialInfo
import com.dradanor.orunningplus.view.drag.utils.ScreenUtil
import com.vicpin.krealmextensions.queryFirst

/**
 * 自定义表盘控件
 */
class DialCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Element states for the pointer face, matched by index to pointerDialElementLocationList;
     * setPointerDialElementList replaces it with the caller's list, so later reads see and mutate
     * the caller's objects.
     */
    private lateinit var pointerDialElementList: List<DialElementState>
    /**
     * Element states for the number face, matched by index to numDialElementLocationList once DATE
     * and ELECTRICITY entries are filtered out for counts above one; setNumDialElementList
     * replaces it with the caller's list.
     */
    private lateinit var numDialElementList: List<DialElementState>
    /**
     * Slot order for the pointer face, rebuilt only by setPointerDialElementCount; it stays empty
     * after construction, so every loop that takes the smaller of list size and location size does
     * nothing until a count has been set.
     */
    private val pointerDialElementLocationList = ArrayList<ElementLocation>()
    /**
     * Slot order for the number face, rebuilt only by setNumDialElementCount and holding at most
     * NUMBER_LEFT, NUMBER_CENTER and NUMBER_RIGHT in that order.
     */
    private val numDialElementLocationList = ArrayList<ElementLocation>()

    /**
     * Chooses which branch every getter, setter and capture method takes; assigning it directly
     * does not swap the two preview containers, whereas setNumberDial and setPointerDial change
     * the flag and the container visibility together.
     */
    var isPointer = false
    private lateinit var mContext: Context
    /**
     * Element counts for each mode; they start at 3 but the location lists are not filled until
     * the count setters run, and both setters store the new count before validating it.
     */
    private var pointerDElementCount = 0  //指针
    private var numDialElementCount = 0   //数字
    /**
     * Root of the inflated layout; element coordinates are measured relative to its on-screen
     * origin and the capture methods snapshot it.
     */
    private lateinit var view: View
    /**
     * Icon and value views of the four pointer slots and three number slots, cached once in
     * initView so the coordinate and colour methods need not search the tree again.
     */
    private lateinit var img_element_t_pointer: ImageView
    private lateinit var tv_element_t_pointer: TextView
    private lateinit var img_element_b_pointer: ImageView
    private lateinit var tv_element_b_pointer: TextView
    private lateinit var img_element_l_pointer: ImageView
    private lateinit var tv_element_l_pointer: TextView
    private lateinit var img_element_r_pointer: ImageView
    private lateinit var tv_element_r_pointer: TextView
    private lateinit var img_element_l_num: ImageView
    private lateinit var tv_element_l_num: TextView
    private lateinit var img_element_c_num: ImageView
    private lateinit var tv_element_c_num: TextView
    private lateinit var img_element_r_num: ImageView
    private lateinit var tv_element_r_num: TextView
    /**
     * Custom background set through setDialBg; while it is non-null, changeView and
     * showDialElementForegroundVisible leave both background image views untouched.
     */
    private var bgBitmap: Bitmap? = null
    /**
     * Dial size read from the stored ZdDialInfo; the pair 172 by 320 selects the dedicated layout
     * and background drawables, and any other pair uses the general square ones.
     */
    private var dialWidth: Int = 0
    private var dialHeight: Int = 0

    /**
     * Runs after the property initializers above, so both location lists already exist as empty
     * ArrayLists when initView runs.
     */
    init {
        mContext = getContext()
        // Both modes start at three elements, which matches the tails of the default lists below
        // but has no matching location lists yet.
        pointerDElementCount = 3
        numDialElementCount = 3

        // Default pointer-face elements: three text values and a battery icon; with a four-slot
        // layout they would map to bottom, top, left and right in that order.
        pointerDialElementList = mutableListOf(
            DialElementState(Element.STEP, true),
            DialElementState(Element.DISTANCE, true),
            DialElementState(Element.CALORIES, true),
            DialElementState(Element.ELECTRICITY, isVariableIcon = true)
        )

        // Default number-face elements, with DATE and ELECTRICITY first; for counts above one
        // those two are routed to the fixed corner views and the remaining three fill the side and
        // centre slots.
        numDialElementList = mutableListOf(
            DialElementState(Element.DATE, true),
            DialElementState(Element.ELECTRICITY, isVariableIcon = true),
            DialElementState(Element.STEP, true),
            DialElementState(Element.DISTANCE, true),
            DialElementState(Element.CALORIES, true)
        )
        // Must be last in init because it reads the counts and lists set above through
        // setPointerDial and clearElementContent.
        initView(context)
    }

    private fun initView(context: Context) {
        // queryFirst from the Realm extensions returns the first stored ZdDialInfo or null when
        // none has been saved.
        var dial = ZdDialInfo().queryFirst()
        // With nothing stored, a fresh ZdDialInfo is built in memory and given an id from
        // incrementaID; its own default width and height then decide the layout below.
        if (dial == null) {
            dial = ZdDialInfo()
            dial.id = dial.incrementaID()
        }
        dialWidth = dial.dialWidth
        dialHeight = dial.dialHeight

        // The 172 by 320 size gets its own layout resource; both layouts must contain every
        // ViewIds entry used later, because findViewById results are cast without null checks.
        if (dialWidth == 172 && dialHeight == 320) {
            AppLogger.log("设备尺寸：172*320")
            view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dial_design_preview_square_172_320, this, true)
        } else {
            view = LayoutInflater.from(context)
                .inflate(R.layout.layout_dial_design_preview_square, this, true)
        }

        // Each slot is a container whose icon and value children share the same ids across slots,
        // so the lookup is scoped to the slot container first to reach the right pair.
        img_element_b_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_b_pointer).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_b_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_b_pointer).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_t_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_t_pointer).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_t_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_t_pointer).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_l_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_l_pointer).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_l_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_l_pointer).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_r_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_r_pointer).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_r_pointer =
            view.findViewById<View>(ViewIds.view_dial_layout_element_r_pointer).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_l_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_l_num).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_l_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_l_num).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_c_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_c_num).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_c_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_c_num).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        img_element_r_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_r_num).findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        tv_element_r_num =
            view.findViewById<View>(ViewIds.view_dial_layout_element_r_num).findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView


        // isPointer starts false, so this call always flips it to true and shows the pointer
        // container; a freshly built view is therefore in pointer mode with every slot hidden.
        setPointerDial()
        clearElementContent()
    }

    /**
     * 更改展示的view，方便于截图
     *
     * @param isZoom 是否缩放展示
     */
    private fun changeView(isZoom: Boolean) {
        // Background swap for capture: only done when no custom bitmap is set, otherwise the
        // user's bitmap stays in the shot. Zoomed captures use the type0 drawable on both
        // background views whatever the dial size; unzoomed restores the size-specific scale item
        // background.
        if (bgBitmap == null) {
            if (isZoom) {
                if (dialWidth == 172 && dialHeight == 320) {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_dial_bg_type0
                    )

                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_dial_bg_type0
                    )
                } else {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_dial_bg_type0
                    )
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_dial_bg_type0
                    )
                }
            } else {
                // Restoring after capture picks the 172 by 320 background for that size and the
                // general scale background otherwise, mirroring setDialBg with a null bitmap.
                if (dialWidth == 172 && dialHeight == 320) {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg_172_320
                    )
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg_172_320
                    )
                } else {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg
                    )
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg
                    )
                }
            }
        }

        // top_item_bg is only toggled for a pointer face with four elements; it is hidden while
        // zoomed and shown again afterwards, and left alone in every other layout.
        if (isPointer && pointerDElementCount == 4) {
            if (isZoom) {
                findViewById<View>(ViewIds.top_item_bg).visibility = View.INVISIBLE
            } else {
                findViewById<View>(ViewIds.top_item_bg).visibility = View.VISIBLE
            }
        }
    }

    /**
     * 清除已展示的信息，动态进行显示
     */
    private fun clearElementContent() {
        // Hides every slot container and both top corners without clearing their text or icons;
        // the setters below make the slots they fill visible again through showElement.
        findViewById<View>(ViewIds.view_dial_layout_element_t_pointer).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.view_dial_layout_element_b_pointer).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.view_dial_layout_element_l_pointer).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.view_dial_layout_element_r_pointer).visibility = View.INVISIBLE

        findViewById<View>(ViewIds.view_dial_layout_element_l_num).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.view_dial_layout_element_c_num).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.view_dial_layout_element_r_num).visibility = View.INVISIBLE

        // The top corners are set INVISIBLE rather than GONE so the rest of the number layout
        // keeps its positions.
        findViewById<View>(ViewIds.ll_dial_layout_element_top_left_num).visibility = View.INVISIBLE
        findViewById<View>(ViewIds.img_dial_layout_element_top_right).visibility = View.INVISIBLE
    }

    /**
     * 获取数字表盘各个元素的状态
     * 如：宽度，高度，坐标，位置，类型等
     *
     * @return DialElementState集合
     */
    private fun getNumberDialElementStateList(
        screenWight: Int,
        screenHigh: Int
    ): List<DialElementState> {
        // One two-element buffer is reused as the output of every getLocationOnScreen call in this
        // method, so each x and y must be copied out before the next call overwrites it.
        val location = intArrayOf(0, 0) //获取表盘视图的当前屏幕上位置
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]
        // Width and height are zero until the view has been laid out, so this method only gives
        // meaningful results after layout has run.
        val viewWidth = view.width
        val viewHeight = view.height
        // Every screen-pixel distance below is divided by these factors to turn it into dial
        // coordinates; for example, with a widthMultiple of 2.0, an element 100 px right of the
        // view's left edge gets rowX 50.
        val widthMultiple = ToastUtils.getMultiple(viewWidth, screenWight, 5)//屏幕与表盘视图的比例
        val heightMultiple = ToastUtils.getMultiple(viewHeight, screenHigh, 5)
        AppLogger.log("表盘视图坐标点: $viewX, $viewY")
        AppLogger.log("表盘视图 width: $viewWidth, height: $viewHeight")
        AppLogger.log("表盘视图 screenWight: $screenWight, screenHigh: $screenHigh")
        AppLogger.log("表盘视图 widthMultiple: $widthMultiple, heightMultiple: $heightMultiple")
        AppLogger.log("元素个数：$numDialElementCount")
        // The result starts with the date and battery corners, when present, followed by one entry
        // per filled slot and then the four hour and minute digits.
        val dialElementList = ArrayList<DialElementState>()
        // Shallow copy: the entries are the same DialElementState objects held by
        // numDialElementList, so the location, coordinates and sizes written below land on those
        // shared objects.
        val list = ArrayList<DialElementState>()
        list.addAll(numDialElementList)
        // With more than one element, DATE and ELECTRICITY live in the fixed corners, so they are
        // dropped here to keep the remaining list aligned with the slot order built by
        // setNumDialElementCount.
        if (numDialElementCount > 1) {
            list.removeAll { it.elementType == Element.DATE || it.elementType == Element.ELECTRICITY }
        }
        val locationList = ArrayList<ElementLocation>()
        locationList.addAll(numDialElementLocationList)

        if (numDialElementCount > 1) {//日期,电
            // New corner states are built instead of reusing the caller's ones, so only type,
            // isVariableIcon and position are set; width, height and elementLocation keep their
            // defaults.
            val dateState = DialElementState(Element.DATE)
            (findViewById<View>(ViewIds.tv_dial_layout_element_top_left_num) as TextView).getLocationOnScreen(
                location
            )
            val x = location[0]
            val y = location[1]
            val height =
                (findViewById<View>(ViewIds.tv_dial_layout_element_top_left_num) as TextView).height /
                        2
            // Corner positions use the top-left of the corner views; for example, a date text at
            // screen x 140 in a view starting at x 100 with a multiple of 1.0 gives rowX 40.
            dateState.rowX = ((x - viewX) / widthMultiple).toInt()
            dateState.rowY = ((y - viewY) / heightMultiple).toInt()
            dialElementList.add(dateState)

            val batteryState = DialElementState(Element.ELECTRICITY, isVariableIcon = true)
            (findViewById<View>(ViewIds.img_dial_layout_element_top_right) as ImageView).getLocationOnScreen(
                location
            )
            val x1 = location[0]
            val y1 = location[1]
            batteryState.rowX = ((x1 - viewX) / widthMultiple).toInt()
            batteryState.rowY = ((y1 - viewY) / heightMultiple).toInt()
            dialElementList.add(batteryState)
        }
        // Elements and slots are paired by index and extras on either side are dropped; for
        // example, four elements with locations LEFT, CENTER and RIGHT leave the fourth out of the
        // result.
        val size = Math.min(list.size, locationList.size)
        for (i in 0 until size) {
            val location1 = locationList[i]
            val dialElementState =
                list[i]
            val isVariableIcon = dialElementState.isVariableIcon
            dialElementState.elementLocation = location1
            AppLogger.log("表盘视图元素位置 $location1")
            when (location1) {
                ElementLocation.NUMBER_TOP_LEFT -> {
                }
                // Icon elements report the icon's top-left corner and size; text elements report
                // the value text's horizontal centre and top edge, with the text view's size.
                ElementLocation.NUMBER_LEFT -> {//左侧
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_l_num.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_l_num.width
                        elementHeight = img_element_l_num.height
                    } else {
                        tv_element_l_num.getLocationOnScreen(location)
                        // Adding half the width moves x to the text's centre; a text view at
                        // screen x 300 and 80 px wide gives elementX 340.
                        elementX = location[0] + tv_element_l_num.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_l_num.width
                        elementHeight =
                            tv_element_l_num.height
                    }

                    // Continuing that example with viewX 100 and widthMultiple 2.0: rowX becomes
                    // (340 - 100) / 2 = 120, truncated by toInt. Height is scaled by
                    // widthMultiple, not heightMultiple.
                    dialElementState.rowX = ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height = (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Same measurement as the left slot, using the right slot's icon or value view.
                ElementLocation.NUMBER_RIGHT -> {//右侧
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_r_num.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_r_num.width
                        elementHeight =
                            img_element_r_num.height
                    } else {
                        tv_element_r_num.getLocationOnScreen(location)
                        elementX = location[0] + tv_element_r_num.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_r_num.width
                        elementHeight =
                            tv_element_r_num.height
                    }

                    dialElementState.rowX = ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height = (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Same measurement as the left slot, using the centre slot's icon or value view.
                ElementLocation.NUMBER_CENTER -> {//中侧
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_c_num.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_c_num.width
                        elementHeight =
                            img_element_c_num.height
                    } else {
                        tv_element_c_num.getLocationOnScreen(location)
                        elementX = location[0] + tv_element_c_num.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_c_num.width
                        elementHeight =
                            tv_element_c_num.height
                    }
                    dialElementState.rowX = ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height = (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Pointer locations never appear in the number location list, so these branches
                // leave the state's coordinates unchanged.
                ElementLocation.POINTER_TOP -> {
                }
                ElementLocation.POINTER_BOTTOM -> {
                }
                ElementLocation.POINTER_LEFT -> {

                }
                ElementLocation.POINTER_RIGHT -> {
                }
                else -> {
                }
            }
            // Every paired element is added even when its branch did nothing, keeping the result
            // in slot order.
            dialElementList.add(dialElementState)
        }
        // The hour and minute images are each split into two digit positions with no width or
        // height reported; the second digit starts half the image width to the right of the first.
        val hourHState = DialElementState(Element.HOUR_H, isVariableIcon = true)
        val hourLState = DialElementState(Element.HOUR_L, isVariableIcon = true)
        val minuteHState = DialElementState(Element.MINUTE_H, isVariableIcon = true)
        val minuteLState = DialElementState(Element.MINUTE_L, isVariableIcon = true)
        (findViewById<View>(ViewIds.img_dial_layout_element_hour) as ImageView).getLocationOnScreen(location)
        val hourH_x = location[0]
        val hour_y = location[1]
        hourHState.rowX =
            ((hourH_x - viewX) / widthMultiple).toInt()
        hourHState.rowY = ((hour_y - viewY) / heightMultiple).toInt()
        // For example, an hour image at screen x 150 and 120 px wide in a view at x 50 with
        // multiple 1.0 gives HOUR_H rowX 100 and HOUR_L rowX 160.
        hourLState.rowX =
            ((hourH_x + (findViewById<View>(ViewIds.img_dial_layout_element_hour) as ImageView).width / 2 - viewX) / widthMultiple).toInt()
        hourLState.rowY = ((hour_y - viewY) / heightMultiple).toInt()
        dialElementList.add(hourHState)
        dialElementList.add(hourLState)
        (findViewById<View>(ViewIds.img_dial_layout_element_minute) as ImageView).getLocationOnScreen(
            location
        )
        val minuteH_x = location[0]
        val minute_y = location[1]
        minuteHState.rowX =
            ((minuteH_x - viewX) / widthMultiple).toInt()
        minuteHState.rowY = ((minute_y - viewY) / heightMultiple).toInt()
        minuteLState.rowX =
            ((minuteH_x + (findViewById<View>(ViewIds.img_dial_layout_element_minute) as ImageView).width / 2 - viewX) / widthMultiple).toInt()
        minuteLState.rowY = ((minute_y - viewY) / heightMultiple).toInt()
        dialElementList.add(minuteHState)
        dialElementList.add(minuteLState)
        // Worked order for a five-element face: date, battery, left, centre and right slots, then
        // HOUR_H, HOUR_L, MINUTE_H and MINUTE_L.
        return dialElementList
    }

    /**
     * 获取指针表盘各个元素的状态
     * 如：宽度，高度，坐标，位置，类型等
     *
     * @return DialElementState集合
     */
    private fun getPointerDialElementStateList(
        screenWight: Int,
        screenHigh: Int
    ): List<DialElementState> {
        // Pointer counterpart of getNumberDialElementStateList: same scaling and the same rule
        // that it must run after layout, but without the corner or time-digit entries.
        val location = intArrayOf(0, 0) //获取表盘视图的当前屏幕上位置
        view.getLocationOnScreen(location)
        val viewX = location[0]
        val viewY = location[1]

        val viewWidth = view.width
        val viewHeight = view.height
        // The same divisors as in the number path; each rowX and rowY below is a screen offset
        // from the view's origin divided by them.
        val widthMultiple = ToastUtils.getMultiple(viewWidth, screenWight, 5)//屏幕与表盘视图的比例
        val heightMultiple = ToastUtils.getMultiple(viewHeight, screenHigh, 5)
        AppLogger.log("表盘视图坐标点: $viewX, $viewY")
        AppLogger.log("表盘视图 width: $viewWidth, height: $viewHeight")
        AppLogger.log("表盘视图 screenWight: $screenWight, screenHigh: $screenHigh")
        AppLogger.log("表盘视图 widthMultiple: $widthMultiple, heightMultiple: $heightMultiple")
        AppLogger.log("元素个数：$pointerDElementCount")
        val dialElementList = ArrayList<DialElementState>()

        // Elements pair with the slots built by setPointerDialElementCount; for a count of 3 the
        // locations are BOTTOM, LEFT and RIGHT, so the first list entry is measured in the bottom
        // slot.
        val size = Math.min(pointerDialElementList.size, pointerDialElementLocationList.size)
        for (i in 0 until size) {
            val location1 = pointerDialElementLocationList[i]
            val dialElementState =
                pointerDialElementList[i]
            val isVariableIcon = dialElementState.isVariableIcon
            // Writes the slot onto the caller's state object, because this list is the one passed
            // to setPointerDialElementList.
            dialElementState.elementLocation = location1
            AppLogger.log("表盘视图元素位置 $location1")

            when (location1) {
                // Number locations never occur in the pointer location list, so these branches are
                // no-ops.
                ElementLocation.NUMBER_TOP_LEFT -> {
                }
                ElementLocation.NUMBER_LEFT -> {
                }
                ElementLocation.NUMBER_RIGHT -> {
                }
                ElementLocation.NUMBER_CENTER -> {
                }
                // Icons report their top-left corner; text reports its horizontal centre and top
                // edge.
                ElementLocation.POINTER_TOP -> { //顶部
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_t_pointer.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_t_pointer.width
                        elementHeight =
                            img_element_t_pointer.height
                    } else {
                        tv_element_t_pointer.getLocationOnScreen(location)
                        // Half the text view's width is added, so for a 60 px wide text at screen
                        // x 200 the measured x is 230.
                        elementX = location[0] + tv_element_t_pointer.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_t_pointer.width
                        elementHeight =
                            tv_element_t_pointer.height
                    }

                    // With viewX 100 and widthMultiple 1.5 in that example, rowX is (230 - 100) /
                    // 1.5 = 86.67, truncated to 86.
                    dialElementState.rowX =
                        ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height =
                        (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Same measurement for the bottom slot, the first slot filled for any count from 1
                // to 4.
                ElementLocation.POINTER_BOTTOM -> { //底部
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_b_pointer.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_b_pointer.width
                        elementHeight =
                            img_element_b_pointer.height
                    } else {
                        tv_element_b_pointer.getLocationOnScreen(location)
                        elementX = location[0] + tv_element_b_pointer.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_b_pointer.width
                        elementHeight =
                            tv_element_b_pointer.height
                    }
                    dialElementState.rowX =
                        ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height =
                        (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Same measurement for the left slot, filled only for counts 3 and 4.
                ElementLocation.POINTER_LEFT -> {//左侧
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_l_pointer.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_l_pointer.width
                        elementHeight =
                            img_element_l_pointer.height
                    } else {
                        tv_element_l_pointer.getLocationOnScreen(location)
                        elementX = location[0] + tv_element_l_pointer.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_l_pointer.width
                        elementHeight =
                            tv_element_l_pointer.height
                    }
                    dialElementState.rowX =
                        ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height =
                        (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                // Same measurement for the right slot, filled only for counts 3 and 4.
                ElementLocation.POINTER_RIGHT -> {//右侧
                    var elementX: Int
                    var elementY: Int
                    var elementWidth: Int
                    var elementHeight: Int
                    if (isVariableIcon) {
                        img_element_r_pointer.getLocationOnScreen(location)
                        elementX = location[0]
                        elementY = location[1]
                        elementWidth = img_element_r_pointer.width
                        elementHeight =
                            img_element_r_pointer.height
                    } else {
                        tv_element_r_pointer.getLocationOnScreen(location)
                        elementX = location[0] + tv_element_r_pointer.width / 2
                        elementY = location[1]
                        elementWidth = tv_element_r_pointer.width
                        elementHeight =
                            tv_element_r_pointer.height
                    }
                    dialElementState.rowX =
                        ((elementX - viewX) / widthMultiple).toInt()
                    dialElementState.rowY = ((elementY - viewY) / heightMultiple).toInt()
                    dialElementState.width = (elementWidth / widthMultiple).toInt()
                    dialElementState.height =
                        (elementHeight / widthMultiple).toInt()
                    AppLogger.log(
                        "表盘视图元素 variableIcon $isVariableIcon 坐标点: $elementX, $elementY"
                    )
                    AppLogger.log("表盘视图元素 坐标点: ${dialElementState.rowX}, ${dialElementState.rowY}")
                }
                else -> {
                }
            }
            // Added regardless of location, so the result has exactly min(list size, slot count)
            // entries in list order.
            dialElementList.add(dialElementState)
        }
        return dialElementList
    }

    /**
     * 设置数字表盘各部分元素的数值和图标
     *
     * @param list 元素列表
     */
    private fun setNumDialElementList(list: List<DialElementState>) {
        // Keeps the caller's list so later capture and measuring calls see the same objects.
        this.numDialElementList = list
        AppLogger.log("数字表盘的元素：$list")

        // A local copy is edited so removing the corner elements here never changes the stored
        // list.
        val dialElementList = ArrayList<DialElementState>()
        dialElementList.addAll(numDialElementList)

        val locationList= ArrayList<ElementLocation>()
        locationList.addAll(numDialElementLocationList)

        var dateIndex = -1
        var batteryIndex = -1
        var dateState: DialElementState? = null
        var batteryState: DialElementState? = null

        // Each match overwrites the previous one, so with duplicate DATE or ELECTRICITY entries
        // only the last index and state are kept.
        for (i in dialElementList.indices) {
            when (dialElementList[i].elementType) {
                Element.DATE -> {
                    dateIndex = i
                    dateState = dialElementList[i]
                }
                Element.ELECTRICITY -> {
                    batteryIndex = i
                    batteryState =dialElementList[i]
                }
                else ->{

                }
            }
        }

        // Removal applies only above two elements. With [DATE, ELECTRICITY, STEP, DISTANCE,
        // CALORIES], DATE at index 0 goes first; battery index 1 then shifts to 0, leaving [STEP,
        // DISTANCE, CALORIES] to pair with LEFT, CENTER and RIGHT.
        if (numDialElementCount > 2) {
            if (dateIndex != -1) {
                dialElementList.removeAt(dateIndex)
            }
            if (batteryIndex != -1) {
                // The battery index is lowered by one only when the date sat before it, because
                // removing the date shifted every later entry left by one.
                dialElementList.removeAt(if (dateIndex != -1 && dateIndex < batteryIndex) batteryIndex - 1 else batteryIndex)
            }
        }

        // For more than one element, the corners are shown with fixed text "06" for the date and
        // the battery icon, whatever the list holds.
        if (numDialElementCount > 1) {
            findViewById<View>(ViewIds.ll_dial_layout_element_top_left_num).visibility =
                View.VISIBLE
            (findViewById<View>(ViewIds.tv_dial_layout_element_top_left_num) as TextView).text =
                "06"
            (findViewById<View>(ViewIds.img_dial_layout_element_top_right) as ImageView).visibility =
                View.VISIBLE
        }
        // For a count of 2 no side slots exist, so this loop runs zero times and only the corners
        // are shown.
        val size = Math.min(dialElementList.size, locationList.size)

        for (i in 0 until size) {
            val location =locationList[i]
            val dialElementState = dialElementList[i]
            val isVariableIcon = dialElementState.isVariableIcon
            val type = dialElementState.elementType
            // The slot is written onto the state before the type switch, so even a corner element
            // that is skipped below receives a location.
            dialElementState.elementLocation = location
            // Defaults for unknown types: the step icon with empty text.
            var iconId = R.mipmap.dial_design_element_step
            var value = ""
            // Each type maps to a fixed text and icon; WEATHER and ELECTRICITY keep empty text,
            // and the HOUR and MINUTE types fall to the default.
            when (type) {
                Element.STEP -> {
                    value = "10000"
                    iconId = R.mipmap.dial_design_element_step
                }
                Element.HEART_RATE -> {
                    value = "086"
                    iconId = R.mipmap.dial_design_element_hr
                }
                Element.DISTANCE -> {
                    value = "4.02"
                    iconId = R.mipmap.dial_design_element_dis
                }
                Element.CALORIES -> {
                    value = "0102"
                    iconId = R.mipmap.dial_design_element_cal
                }
                Element.WEATHER -> {
                    iconId = R.mipmap.dial_design_element_weather
                }
                Element.EXERCISE_TIME -> {
                    value = "04:02"
                    iconId = R.mipmap.dial_design_element_time
                }
                // Reached only when DATE was not removed above, that is with exactly two elements
                // or one element; for two it is skipped because the corner already shows it.
                Element.DATE -> {
                    // 多个元素时日期固定显示在左上角
                    if (numDialElementCount > 1) {
                        continue
                    }
                    value = "6"
                    iconId = R.mipmap.dial_design_element_date
                }
                // For a single element the battery may fill the centre slot, shown as an icon with
                // no text.
                Element.ELECTRICITY -> {
                    // 多个元素时电量固定显示在右上角
                    if (numDialElementCount > 1) {
                        continue
                    }
                    iconId = R.mipmap.dial_design_square_element_battery_pointer
                }
                else -> {
                }
            }
            // Only the three number slots draw anything; the corner locations are filled by the
            // block above and pointer locations are ignored.
            when (location) {
                ElementLocation.NUMBER_TOP_LEFT -> {
                }
                ElementLocation.NUMBER_TOP_RIGHT -> {
                }
                ElementLocation.NUMBER_LEFT -> {
                    val ll_element =
                        findViewById<View>(ViewIds.view_dial_layout_element_l_num) as LinearLayout
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.NUMBER_RIGHT -> {
                    val ll_element =
                        findViewById<View>(ViewIds.view_dial_layout_element_r_num) as LinearLayout
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.NUMBER_CENTER -> {
                    val ll_element =
                        findViewById<View>(ViewIds.view_dial_layout_element_c_num) as LinearLayout
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.POINTER_TOP -> {
                }
                ElementLocation.POINTER_BOTTOM -> {
                }
                ElementLocation.POINTER_LEFT -> {
                }
                ElementLocation.POINTER_RIGHT -> {
                }
            }
        }

        // data class equality compares field values, so contains looks for an equal state rather
        // than the same object. The restored list is only used by the log line below.
        if (dateState != null && !dialElementList.contains(dateState)) {
            dialElementList.add(dateIndex, dateState)
        }
        if (batteryState != null && !dialElementList.contains(batteryState)) {
            dialElementList.add(batteryIndex, batteryState)
        }
        AppLogger.log("数字表盘的元素duibi：$dialElementList")
    }

    /**
     * 设置指针表盘各部分元素的数值和图标
     *
     * @param list 元素列表
     */
    private fun setPointerDialElementList(list: List<DialElementState>) {
        // Unlike the number path, nothing is filtered: every element, DATE and ELECTRICITY
        // included, takes the next pointer slot in order.
        this.pointerDialElementList = list
        val size = Math.min(pointerDialElementList.size, pointerDialElementLocationList.size)
        for (i in 0 until size) {
            val location = pointerDialElementLocationList[i]
            val dialElementState =
                pointerDialElementList[i]
            val isVariableIcon = dialElementState.isVariableIcon
            val type = dialElementState.elementType
            dialElementState.elementLocation = location
            AppLogger.log("表盘视图元素状态 $dialElementState")

            // Step icon and empty text are the fallback for types without a branch, such as the
            // hour and minute digits.
            var iconId = R.mipmap.dial_design_element_step
            var value = ""
            when (type) {
                Element.STEP -> {
                    value = "10000"
                    iconId = R.mipmap.dial_design_element_step
                }
                Element.HEART_RATE -> {
                    value = "086"
                    iconId = R.mipmap.dial_design_element_hr
                }
                Element.DISTANCE -> {
                    value = "4.02"
                    iconId = R.mipmap.dial_design_element_dis
                }
                Element.CALORIES -> {
                    value = "0102"
                    iconId = R.mipmap.dial_design_element_cal
                }
                Element.WEATHER -> {
                    iconId = R.mipmap.dial_design_element_weather
                }
                Element.EXERCISE_TIME -> {
                    value = "04:02"
                    iconId = R.mipmap.dial_design_element_time
                }
                Element.DATE -> {
                    value = "6"
                    iconId = R.mipmap.dial_design_element_date
                }
                // The battery shows only an icon, so its text stays empty.
                Element.ELECTRICITY ->
                    iconId = R.mipmap.dial_design_square_element_battery_pointer
                else -> {
                }
            }

            // Number locations never occur in the pointer list, so only the four pointer slots are
            // drawn.
            when (location) {
                ElementLocation.NUMBER_TOP_LEFT -> {
                }
                ElementLocation.NUMBER_LEFT -> {
                }
                ElementLocation.NUMBER_RIGHT -> {
                }
                ElementLocation.NUMBER_CENTER -> {
                }
                ElementLocation.POINTER_TOP -> {
                    val ll_element = findViewById<View>(ViewIds.view_dial_layout_element_t_pointer)
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.POINTER_BOTTOM -> {
                    val ll_element = findViewById<View>(ViewIds.view_dial_layout_element_b_pointer)
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.POINTER_LEFT -> {
                    val ll_element = findViewById<View>(ViewIds.view_dial_layout_element_l_pointer)
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                ElementLocation.POINTER_RIGHT -> {
                    val ll_element = findViewById<View>(ViewIds.view_dial_layout_element_r_pointer)
                    showElement(ll_element, isVariableIcon, value, iconId)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 设置表盘元素的显示或隐藏
     * 在截图时候需要隐藏，完成后在显示
     *
     * @param isVisible true显示，false隐藏
     */
    private fun showDialElementForegroundVisible(isVisible: Boolean) {
        // Capture helper: with isVisible false, the type0 background goes in and every element is
        // hidden; with true, the size-specific scale background comes back. A custom bgBitmap is
        // never replaced.
        if (bgBitmap == null) {
            if (!isVisible) {
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_dial_bg_type0
                )
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_dial_bg_type0
                )
            } else {
                if (dialWidth == 172 && dialHeight == 320) {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg_172_320
                    )
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg_172_320
                    )
                } else {
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg
                    )
                    (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                        R.mipmap.dial_design_scale_item_bg
                    )
                }
            }
        }
        // Same top_item_bg rule as changeView: only the four-element pointer face toggles it.
        if (isPointer && pointerDElementCount == 4) {
            if (!isVisible) {
                
                findViewById<View>(ViewIds.top_item_bg).visibility = View.INVISIBLE
            } else {
                
                findViewById<View>(ViewIds.top_item_bg).visibility = View.VISIBLE
            }
        }
        val visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        // Icon elements hide or show their whole slot container, while text elements only hide the
        // value text, leaving the slot's icon in place.
        if (isPointer) {
            val size = Math.min(pointerDialElementList.size, pointerDialElementLocationList.size)
            for (i in 0 until size) {
                val location = pointerDialElementLocationList[i]
                val dialElementState =
                    pointerDialElementList[i]
                val isVariableIcon = dialElementState.isVariableIcon
                // Re-assigns the location already set by setPointerDialElementList, so the state
                // matches the current slot order even if the count changed since.
                dialElementState.elementLocation = location
                AppLogger.log("表盘视图元素状态 $dialElementState")
                if (isVariableIcon) {
                    when (location) {
                        ElementLocation.NUMBER_TOP_LEFT -> {
                        }
                        ElementLocation.NUMBER_LEFT -> {
                        }
                        ElementLocation.NUMBER_RIGHT -> {
                        }
                        ElementLocation.NUMBER_CENTER -> {
                        }
                        ElementLocation.POINTER_TOP -> {
                            val ll_element =
                                findViewById<View>(ViewIds.view_dial_layout_element_t_pointer)
                            ll_element.visibility = visibility
                        }
                        ElementLocation.POINTER_BOTTOM -> {
                            val ll_element =
                                findViewById<View>(ViewIds.view_dial_layout_element_b_pointer)
                            ll_element.visibility = visibility
                        }
                        ElementLocation.POINTER_LEFT -> {
                            val ll_element =
                                findViewById<View>(ViewIds.view_dial_layout_element_l_pointer)
                            ll_element.visibility = visibility
                        }
                        ElementLocation.POINTER_RIGHT -> {
                            val ll_element =
                                findViewById<View>(ViewIds.view_dial_layout_element_r_pointer)
                            ll_element.visibility = visibility
                        }
                        else -> {
                        }
                    }
                } else {
                    when (location) {
                        ElementLocation.NUMBER_TOP_LEFT -> {
                        }
                        ElementLocation.NUMBER_LEFT -> {
                        }
                        ElementLocation.NUMBER_RIGHT -> {
                        }
                        ElementLocation.NUMBER_CENTER -> {
                        }
                        ElementLocation.POINTER_TOP -> {
                            tv_element_t_pointer.visibility = visibility
                        }
                        ElementLocation.POINTER_BOTTOM -> {
                            tv_element_b_pointer.visibility = visibility
                        }
                        ElementLocation.POINTER_LEFT -> {
                            tv_element_l_pointer.visibility = visibility
                        }
                        ElementLocation.POINTER_RIGHT -> {
                            tv_element_r_pointer.visibility = visibility
                        }
                        else -> {
                        }
                    }
                }
            }
            // The pointer-hands container is hidden along with the elements, so a background
            // capture contains no hands.
            val rl_element = findViewById<View>(ViewIds.rl_dial_layout_element_pointer) as RelativeLayout
            rl_element.visibility = visibility
        } else {
            // Uses the same filtering rule as getNumberDialElementStateList, so the loop pairs
            // each filtered element with the same slot it was drawn in.
            val elementList = if (numDialElementCount > 1) numDialElementList.filter { it.elementType != Element.DATE && it.elementType != Element.ELECTRICITY } else numDialElementList
            val size = Math.min(elementList.size, numDialElementLocationList.size)
            for (i in 0 until size) {
                val location =
                    numDialElementLocationList[i]
                val dialElementState =
                    elementList[i]
                val isVariableIcon = dialElementState.isVariableIcon
                if (isVariableIcon) {
                    when (location) {
                        ElementLocation.NUMBER_TOP_LEFT -> {
                        }
                        ElementLocation.NUMBER_LEFT -> {
                            (findViewById<View>(ViewIds.view_dial_layout_element_l_num) as LinearLayout).visibility =
                                visibility
                        }
                        ElementLocation.NUMBER_RIGHT -> {
                            (findViewById<View>(ViewIds.view_dial_layout_element_r_num) as LinearLayout).visibility =
                                visibility
                        }
                        ElementLocation.NUMBER_CENTER -> {
                            (findViewById<View>(ViewIds.view_dial_layout_element_c_num) as LinearLayout).visibility =
                                visibility
                        }
                        ElementLocation.POINTER_TOP -> {
                        }
                        ElementLocation.POINTER_BOTTOM -> {
                        }
                        ElementLocation.POINTER_LEFT -> {
                        }
                        ElementLocation.POINTER_RIGHT -> {
                        }
                        else -> {
                        }
                    }
                } else {
                    when (location) {
                        ElementLocation.NUMBER_TOP_LEFT -> {
                        }
                        ElementLocation.NUMBER_LEFT -> {
                            tv_element_l_num.visibility = visibility
                        }
                        ElementLocation.NUMBER_RIGHT -> {
                            tv_element_r_num.visibility = visibility
                        }
                        ElementLocation.NUMBER_CENTER -> {
                            tv_element_c_num.visibility = visibility
                        }
                        ElementLocation.POINTER_TOP -> {
                        }
                        ElementLocation.POINTER_BOTTOM -> {
                        }
                        ElementLocation.POINTER_LEFT -> {
                        }
                        ElementLocation.POINTER_RIGHT -> {
                        }
                        else -> {
                        }
                    }
                }
            }
            // The battery corner is toggled only for more than one element, while the date text,
            // hour and minute images are toggled in every case.
            if (numDialElementCount > 1) {
                (findViewById<View>(ViewIds.img_dial_layout_element_top_right) as ImageView).visibility =
                    visibility
            }
            (findViewById<View>(ViewIds.tv_dial_layout_element_top_left_num) as TextView).visibility =
                visibility
            (findViewById<View>(ViewIds.img_dial_layout_element_hour) as ImageView).visibility = visibility
            (findViewById<View>(ViewIds.img_dial_layout_element_minute) as ImageView).visibility =
                visibility
        }
    }

    /**
     * 设置元素的数值和图标
     *
     * @param llElement       元素容器
     * @param isVariableIcon  图标是否可变化
     * @param value           数值
     * @param selectIconId    图标id
     */
    private fun showElement(
        llElement: View?,
        isVariableIcon: Boolean,
        value: String?,
        @DrawableRes selectIconId: Int
    ) {
        // Throws a NullPointerException when the slot view is missing; otherwise the slot is
        // always made visible, undoing clearElementContent for each slot that is filled.
        llElement!!.visibility = VISIBLE
        val tv_element = llElement.findViewById<View>(R.id.tv_dial_design_layout_element_value) as TextView
        val img_element =
            llElement.findViewById<View>(R.id.img_dial_design_layout_element_icon) as ImageView
        // Icon-only elements hide the text with GONE so it takes no space, and let the icon take
        // its natural size.
        if (isVariableIcon) {
            tv_element.visibility = GONE
            val layoutParams = img_element.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            img_element.layoutParams = layoutParams
        } else {
            // Text elements get a 13 dp icon next to a visible value, converted to pixels with the
            // application context.
            val layoutParams = img_element.layoutParams
            layoutParams.width = ScreenUtil.dip2px(OSportApplication.getContext(), 13f)
            layoutParams.height = ScreenUtil.dip2px(OSportApplication.getContext(), 13f)
            img_element.layoutParams = layoutParams
            tv_element.visibility = VISIBLE
        }
        // Text is set in both branches, so an icon-only slot still holds its text while it is
        // hidden.
        tv_element.text = value
        img_element.setImageResource(selectIconId)
    }

    /**
     * 数字表盘-显示底下的元素
     *
     * @param isShow 是否显示
     */
    private fun showNumDialElementC(isShow: Boolean) {
        // Toggles the centre slot and its background together; hiding uses INVISIBLE so the layout
        // keeps its space.
        if (isShow) {
            findViewById<View>(ViewIds.view_dial_layout_element_c_num).visibility = VISIBLE
            findViewById<View>(ViewIds.element_bg_c).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.view_dial_layout_element_c_num).visibility = INVISIBLE
            findViewById<View>(ViewIds.element_bg_c).visibility = INVISIBLE
        }
    }

    /**
     * 数字表盘-显示左侧的元素
     *
     * @param isShow 是否显示
     */
    private fun showNumDialElementL(isShow: Boolean) {
        // Left slot and its background, shown only for the four- and five-element layouts.
        if (isShow) {
            findViewById<View>(ViewIds.view_dial_layout_element_l_num).visibility = VISIBLE
            findViewById<View>(ViewIds.element_bg_l).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.view_dial_layout_element_l_num).visibility = INVISIBLE
            findViewById<View>(ViewIds.element_bg_l).visibility = INVISIBLE
        }
    }

    /**
     * 数字表盘-显示右侧的元素
     *
     * @param isShow 是否显示
     */
    private fun showNumDialElementR(isShow: Boolean) {
        // Right slot and its background, always toggled together with the left one.
        if (isShow) {
            findViewById<View>(ViewIds.view_dial_layout_element_r_num).visibility = VISIBLE
            findViewById<View>(ViewIds.element_bg_r).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.view_dial_layout_element_r_num).visibility = INVISIBLE
            findViewById<View>(ViewIds.element_bg_r).visibility = INVISIBLE
        }
    }

    /**
     * 数字表盘-显示左上角的元素
     *
     * @param isShow 是否显示
     */
    private fun showNumDialElementTopLeft(isShow: Boolean) {
        // Date corner container, shown for every count from 2 to 5.
        if (isShow) {
            findViewById<View>(ViewIds.ll_dial_layout_element_top_left_num).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_dial_layout_element_top_left_num).visibility = INVISIBLE
        }
    }

    /**
     * 数字表盘-显示又上角的元素
     *
     * @param isShow 是否显示
     */
    private fun showNumDialElementTopRight(isShow: Boolean) {
        // Battery corner image, shown for the same counts as the date corner.
        if (isShow) {
            findViewById<View>(ViewIds.img_dial_layout_element_top_right).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.img_dial_layout_element_top_right).visibility = INVISIBLE
        }
    }

    /**
     * 指针表盘-显示下侧元素
     *
     * @param isShow 是否显示
     */
    private fun showPointerDialElementB(isShow: Boolean) {
        // These pointer toggles use GONE, so hidden slot containers take no space and the
        // remaining ones can shift; the number toggles use INVISIBLE instead.
        if (isShow) {
            findViewById<View>(ViewIds.ll_dial_layout_element_b_pointer).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_dial_layout_element_b_pointer).visibility = GONE
        }
    }

    /**
     * 指针表盘-显示左侧元素
     *
     * @param isShow 是否显示
     */
    private fun showPointerDialElementL(isShow: Boolean) {
        // Left pointer slot container, shown only for counts 3 and 4.
        if (isShow) {
            findViewById<View>(ViewIds.ll_dial_layout_element_l_pointer).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_dial_layout_element_l_pointer).visibility = GONE
        }
    }

    /**
     * 指针表盘-显示又侧元素
     *
     * @param isShow 是否显示
     */
    private fun showPointerDialElementR(isShow: Boolean) {
        // Right pointer slot container, always toggled together with the left one.
        if (isShow) {
            findViewById<View>(ViewIds.ll_dial_layout_element_r_pointer).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_dial_layout_element_r_pointer).visibility = GONE
        }
    }

    /**
     * 指针表盘-显示上侧元素
     *
     * @param isShow 是否显示
     */
    private fun showPointerDialElementT(isShow: Boolean) {
        // Top pointer slot container, shown for counts 2 and 4.
        if (isShow) {
            findViewById<View>(ViewIds.ll_dial_layout_element_t_pointer).visibility = VISIBLE
        } else {
            findViewById<View>(ViewIds.ll_dial_layout_element_t_pointer).visibility = GONE
        }
    }

    /**
     * 截图表盘的背景图
     *
     * @param width  转换后的宽度
     * @param height 转换后的高度
     * @return 表盘背景图
     */
    fun getDialBackground(width: Int, height: Int): Bitmap {

        // Hides every foreground element, then for a number face also the slot backgrounds, so the
        // capture shows only the dial background.
        showDialElementForegroundVisible(false)
        if (!isPointer) {
            hideElementBg(true, numDialElementCount)
        }

        // The capture happens between the hide and restore calls; both must stay paired, or the
        // on-screen preview stays stripped after the call.
        val bitmap = ToastUtils.captureView(view)
        showDialElementForegroundVisible(true)
        if (!isPointer) {
            hideElementBg(false, numDialElementCount)
        }
        // Scaling factors come from the captured size, so the result matches the requested size
        // whatever density the preview was drawn at.
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val matrix = Matrix()
        // For example, a 400 by 400 capture with a requested 240 by 240 gives a scale of 0.6 on
        // both axes; createBitmap with filter true smooths the downscale.
        matrix.postScale(width.toFloat() / bitmapWidth, height.toFloat() / bitmapHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    /**
     * 获取表盘各个元素的状态
     * 如：宽度，高度，坐标，位置，类型等
     *
     * @return DialElementState集合
     */
    fun getDialElementStateList(screenWight: Int, screenHigh: Int): List<DialElementState> {
        // Dispatches on isPointer; both paths return positions relative to the preview view,
        // divided by factors derived from the given target size.
        if (isPointer) {
            return getPointerDialElementStateList(screenWight, screenHigh)
        } else {
            return getNumberDialElementStateList(screenWight, screenHigh)
        }
    }

    /**
     * 截图表盘预览效果
     *
     * @param width 转换后的宽度
     * @return 表盘背景图
     */
    fun getDialPreview(width: Int, height: Int): Bitmap {
        // Unlike getDialBackground, the elements stay visible: only the background switches to
        // type0, and for a four-element pointer face top_item_bg is hidden, before the capture.
        changeView(true)
        if (!isPointer) {
            hideElementBg(true, numDialElementCount)
        }

        // changeView(false) afterwards restores the scale background and top_item_bg, and the slot
        // backgrounds return after that.
        val bitmap = ToastUtils.captureView(view)
        changeView(false)
        if (!isPointer) {
            hideElementBg(false, numDialElementCount)
        }
        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height
        val matrix = Matrix()
        matrix.postScale(width.toFloat() / bitmapWidth, height.toFloat() / bitmapHeight)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    /**
     * 隐藏元素背景
     *
     * @param isHide                   是否隐藏
     * @param backgroundElementCount 元素背景个数
     */
    fun hideElementBg(isHide: Boolean, backgroundElementCount: Int) {
        // Called with the current number count, so it hides exactly the slot backgrounds that
        // setNumDialElementCount showed.
        val visibility = if (isHide) INVISIBLE else VISIBLE
        // Counts 1 and 3 use the centre background, 4 uses left and right, 5 uses all three; 0, 2
        // and any other value change nothing.
        when (backgroundElementCount) {
            0 -> {
            }
            1 -> findViewById<View>(ViewIds.element_bg_c).visibility = visibility
            2 -> {
            }
            3 -> findViewById<View>(ViewIds.element_bg_c).visibility = visibility
            4 -> {
                findViewById<View>(ViewIds.element_bg_l).visibility = visibility
                findViewById<View>(ViewIds.element_bg_r).visibility = visibility
            }
            5 -> {
                findViewById<View>(ViewIds.element_bg_l).visibility = visibility
                findViewById<View>(ViewIds.element_bg_c).visibility = visibility
                findViewById<View>(ViewIds.element_bg_r).visibility = visibility
            }
        }
    }

    /**
     * 设置表盘背景
     *
     * @param bgBitmap 背景图片
     */
    fun setDialBg(bgBitmap: Bitmap?) {
        // Puts the same bitmap in both mode backgrounds so switching modes keeps the custom
        // background; storing it also stops the capture methods from swapping it.
        if (bgBitmap != null) {
            this.bgBitmap = bgBitmap
            (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageBitmap(bgBitmap)
            (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageBitmap(
                bgBitmap
            )
        } else {
            // Clearing the bitmap restores the size-specific scale background on both image views.
            this.bgBitmap = null
            if (dialWidth == 172 && dialHeight == 320) {
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_scale_item_bg_172_320
                )
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_scale_item_bg_172_320
                )
            } else {
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_scale_item_bg
                )
                (findViewById<View>(ViewIds.img_dial_layout_preview_square_num_bg) as ImageView).setImageResource(
                    R.mipmap.dial_design_scale_item_bg
                )
            }
        }
    }

    /**
     * 设置所有元素的颜色
     *
     * @param color 颜色值
     */
    fun setDialElementColor(color: Int) {
        // Applies one text colour to every value text in both modes, including the date corner;
        // icons and the time images are not tinted here.
        tv_element_b_pointer.setTextColor(color)
        tv_element_t_pointer.setTextColor(color)
        tv_element_l_pointer.setTextColor(color)
        tv_element_r_pointer.setTextColor(color)

        tv_element_l_num.setTextColor(color)
        tv_element_c_num.setTextColor(color)
        tv_element_r_num.setTextColor(color)
        findViewById<TextView>(ViewIds.tv_dial_layout_element_top_left_num).setTextColor(color)
    }

    /**
     * 设置表盘元素的数值和图标
     *
     * @param list element列表
     */
    fun setDialElementList(list: List<DialElementState>) {
        // Hides all slots first so slots left over from an earlier, larger list do not remain
        // visible.
        clearElementContent()
        for (state in list) {
            when (state.elementType) {
                // Forces the display style by type, overriding what the caller set: these types
                // always show text, and the change is made on the caller's state objects.
                Element.STEP, Element.HEART_RATE, Element.DISTANCE, Element.CALORIES, Element.EXERCISE_TIME, Element.DATE,
                Element.HOUR_H, Element.HOUR_L, Element.MINUTE_H, Element.MINUTE_L -> {
                    state.isText = true
                    state.isVariableIcon = false
                }
                // Weather and battery are always icon-only, which makes showElement hide their
                // text and let the icon wrap its content.
                Element.WEATHER, Element.ELECTRICITY -> {
                    state.isText = false
                    state.isVariableIcon = true
                }
            }
        }
        // The element list must come after the matching count setter, since both setters pair
        // elements with the location list that setter builds.
        if (isPointer) {
            setPointerDialElementList(list)
        } else {
            for (state in list) {
                AppLogger.log("setDialElementList $state")
            }
            setNumDialElementList(list)
        }
    }

    /**
     * Data types a dial element can show; the four HOUR and MINUTE values are only produced by
     * getNumberDialElementStateList for the time digits.
     */
    enum class Element {
        STEP, HEART_RATE, DISTANCE, CALORIES, DATE, WEATHER, ELECTRICITY, EXERCISE_TIME, HOUR_H, HOUR_L, MINUTE_H, MINUTE_L
    }

    /**
     * 数字表盘的元素数量
     *
     * @param count 0-5
     */
    fun setNumDialElementCount(count: Int) {
        // The count is stored before validation, so an out-of-range value stays in
        // numDialElementCount even though the method then throws.
        AppLogger.log("元素的个数设置：count = $count")
        numDialElementCount = count
        var topDate =false
        var topCenter = false
        var topLeftRight = false
        // Slot layout by count: 1 is centre only; 2 is the date and battery corners; 3 adds the
        // centre; 4 is corners plus left and right; 5 is corners plus left, centre and right.
        when (numDialElementCount) {
            0 -> {
            }
            1 -> topCenter = true
            2 -> topDate = true
            3 -> {
                topDate =true
                topCenter = true
            }
            4 -> {
                topDate = true
                topLeftRight = true
            }
            5 -> {
                topDate =true
                topLeftRight = true
                topCenter = true
            }
            else -> {
                // Any count outside 0 to 5 throws before any view or location list changes.
                throw Exception("dial element overstep.type Num")
            }
        }
        // Date and battery corners share one flag, so they are always shown or hidden together.
        showNumDialElementTopLeft(topDate)//显示左上角的Date
        showNumDialElementTopRight(topDate)//显示右上角的电
        showNumDialElementC(topCenter)
        showNumDialElementL(topLeftRight)
        showNumDialElementR(topLeftRight)


        // The location order is left, centre, right; elements assigned later pair with it by
        // index, so for five elements the first non-corner element lands on the left.
        numDialElementLocationList.clear()
        if (topLeftRight) {
            numDialElementLocationList.add(ElementLocation.NUMBER_LEFT)
        }
        if (topCenter) {
            numDialElementLocationList.add(ElementLocation.NUMBER_CENTER)
        }
        if (topLeftRight) {
            numDialElementLocationList.add(ElementLocation.NUMBER_RIGHT)
        }
    }

    /**
     * 数字表盘的时间颜色
     *
     * @param color 颜色值
     */
    fun setNumDialNumColor(color: Int) {
        // A colour of 0 is ignored, leaving whatever filter the hour and minute images already
        // had.
        if (color != 0) {
            (findViewById<View>(ViewIds.img_dial_layout_element_hour) as ImageView).setColorFilter(color)
            (findViewById<View>(ViewIds.img_dial_layout_element_minute) as ImageView).setColorFilter(color)
        }
    }

    /**
     * 设置数字表盘
     */
    fun setNumberDial() {
        // Only acts on a real change, so repeated calls are harmless; the pointer container is set
        // to GONE and the number container shown.
        if (isPointer) {
            isPointer = false
            (findViewById<View>(ViewIds.rl_dial_layout_preview_square_pointer) as RelativeLayout).visibility =
                GONE
            (findViewById<View>(ViewIds.rl_dial_layout_preview_square_num) as FrameLayout).visibility = VISIBLE
        }
    }

    /**
     * 设置指针表盘
     *
     */
    fun setPointerDial() {
        // Counterpart of setNumberDial; calling it again while already in pointer mode does
        // nothing.
        if (!isPointer) {
            isPointer = true
            (findViewById<View>(ViewIds.rl_dial_layout_preview_square_pointer) as RelativeLayout).visibility =
                VISIBLE
            (findViewById<View>(ViewIds.rl_dial_layout_preview_square_num) as FrameLayout).visibility = GONE
        }
    }

    /**
     * 指针表盘中，元素的数量
     *
     * @param count 0-4
     */
    fun setPointerDialElementCount(count: Int) {
        // Stored before validation, so an invalid count remains set when the exception below is
        // thrown.
        pointerDElementCount = count
        var topLeftRight =false
        var topCenter = false
        var bottomCenter = false

        // Mapping by count: 1 uses the bottom slot; 2 bottom and top; 3 bottom, left and right; 4
        // all four.
        when (pointerDElementCount) {
            0 -> {
            }
            1 -> topCenter = true
            2 -> {
                topCenter = true
                bottomCenter = true
            }
            3 -> {
                topCenter = true
                topLeftRight =true
            }
            4 -> {
                topCenter = true
                bottomCenter = true
                topLeftRight = true
            }
            else -> {
                // Counts outside 0 to 4 throw before any slot visibility or location changes.
                throw Exception("dial element overstep.type Pointer")
            }
        }
        // The flag named topCenter controls the bottom container and bottomCenter controls the top
        // one, matching the POINTER_BOTTOM and POINTER_TOP entries added below.
        showPointerDialElementB(topCenter)
        showPointerDialElementT(bottomCenter)
        showPointerDialElementL(topLeftRight)
        showPointerDialElementR(topLeftRight)

        // Order is bottom, top, left, right, skipping the unused ones; for a count of 3 the list
        // is [POINTER_BOTTOM, POINTER_LEFT, POINTER_RIGHT].
        pointerDialElementLocationList.clear()
        if (topCenter) {
            pointerDialElementLocationList.add(ElementLocation.POINTER_BOTTOM)
        }
        if (bottomCenter) {
            pointerDialElementLocationList.add(ElementLocation.POINTER_TOP)
        }
        if (topLeftRight) {
            pointerDialElementLocationList.add(ElementLocation.POINTER_LEFT)
        }
        if (topLeftRight) {
            pointerDialElementLocationList.add(ElementLocation.POINTER_RIGHT)
        }
    }

    /**
     * 指针表盘中，时针箭头的图标
     *
     * @param icon 时针箭头的图标
     */
    fun setPointerDialHour(@DrawableRes icon: Int) {
        (findViewById<View>(ViewIds.img_dial_layout_element_pointer1) as ImageView).setImageResource(
            icon
        )
    }

    /**
     * 指针表盘中，中心圆形刻度
     *
     * @param isShow 是否显示
     * @param icon   刻度摆放的图标
     */
    fun setPointerDialScale(isShow: Boolean, @DrawableRes icon: Int) {
        // Hiding uses INVISIBLE and keeps the last icon, so showing again with a new icon replaces
        // it.
        if (isShow) {
            (findViewById<View>(ViewIds.img_dial_layout_preview_square_scale) as ImageView).visibility =
                VISIBLE
            (findViewById<View>(ViewIds.img_dial_layout_preview_square_scale) as ImageView).setImageResource(
                icon
            )
        } else {
            (findViewById<View>(ViewIds.img_dial_layout_preview_square_scale) as ImageView).visibility =
                INVISIBLE
        }
    }

    /**
     * 指针表盘中，秒针箭头的图标
     *
     * @param icon 秒针箭头的图标
     */
    fun setPointerDialSecond(@DrawableRes icon: Int) {
        (findViewById<View>(ViewIds.img_dial_layout_element_pointer2) as ImageView).setImageResource(
            icon
        )
    }

    /**
     * 指针表盘中，秒针箭头的颜色
     *
     * @param iconColor 秒针箭头的颜色
     */
    fun setPointerDialSecondColor(iconColor: Int) {
        // A colour of 0 is ignored, so the existing tint stays; any other value is applied with
        // setColorFilter.
        if (iconColor != 0) {
            (findViewById<View>(ViewIds.img_dial_layout_element_pointer2) as ImageView).setColorFilter(
                iconColor
            )
        }
    }

    /**
     * 数字表盘中，时间
     */
    enum class NumberTime {
        /**
         * Digit positions of the number-face time, the same four names that also appear in
         * Element.
         */
        HOUR_H, HOUR_L, MINUTE_H, MINUTE_L
    }

    /**
     * 【1】 指针表盘的元素的位置，最多4个
     * 指针表盘：上
     * 指针表盘：下
     * 指针表盘：左
     * 指针表盘：右
     * <p>
     * 【2】数字表盘的元素的位置，最多5个
     * 数字表盘：左上
     * 数字表盘：右上
     * 数字表盘：中
     * 数字表盘：左侧
     * 数字表盘：右侧
     */
    enum class ElementLocation {
        /**
         * setNumDialElementCount only ever adds NUMBER_LEFT, NUMBER_CENTER and NUMBER_RIGHT; the
         * two top number locations are handled through the dedicated corner views instead.
         */
        POINTER_TOP, POINTER_BOTTOM, POINTER_LEFT, POINTER_RIGHT, NUMBER_TOP_LEFT, NUMBER_TOP_RIGHT, NUMBER_CENTER, NUMBER_LEFT, NUMBER_RIGHT
    }

    /**
     * 表盘元素的状态
     */
    data class DialElementState(
        val elementType: Element,//元素的类型
        var isText: Boolean = false,//是否显示为文字
        var isVariableIcon: Boolean = false,//是否显示为可变化的图标
        var rowX: Int = 0,//X坐标
        var rowY: Int = 0,//Y坐标
        var elementLocation: ElementLocation = ElementLocation.POINTER_BOTTOM,//元素所在在位置
        var tintColor: Int = 0,//染色值
        var width: Int = 0, //元素宽度，与表盘的重合比
        var height: Int = 0, //元素高度，与表盘的重合比
    )

    /**
     * 数字表盘数字的状态
     */
    data class DialNumberTimeState(
        val elementType: NumberTime,//元素的类型
        val rowX: Int,//X坐标
        val rowY: Int,//Y坐标
        val isTint: Boolean = false,//元素是否染色
        var tintColor: Int = 0,//染色值
    )
}
