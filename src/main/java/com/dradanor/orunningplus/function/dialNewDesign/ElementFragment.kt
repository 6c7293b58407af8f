/*
 * Shows a four-column grid of dial element tiles (wallpaper, scale, pointer, number, date and
 * more) for the custom dial designer. It keeps each tile's selected flag in step with what the
 * dial being edited contains. For an existing dial id it first reads the stored dial and its
 * element records and marks the matching tiles. It may then filter tiles when a stored preference
 * marks pointers unsupported, and finally binds the list to ElementSelectAdapter. Clicks go to
 * ElementItemClickListener, which receives this fragment, and the host activity's dismissAction,
 * installed here, undoes the current element. elementModels, currentPosition, currentElementModel
 * and elementViews are the state these pieces share.
 */
package com.dradanor.orunningplus.function.dialNewDesign

import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import app.dial.custom.DialQuery
import app.dial.custom.DialQueryFirst
import app.dial.custom.ElementImageModel
import app.dial.custom.ElementItemClickListener
import app.dial.custom.PointerSupportFilter
import app.util.AppLogger
import app.util.PreferenceStore
import app.util.ResourceHelper
import h.y.b.dialtype.DialElement

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.bean.ZdDialElementModel
import com.dradanor.orunningplus.bean.ZdDialModel

import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.query

import kotlinx.android.synthetic.main.fragment_dial_design_element_select.*

/**
 * 功能：选择图元
 */
class ElementFragment(dialActivity: CustomDialActivity? = null) : BaseFragment() {
    /** The designer passed in, or after a restore (no-argument constructor) the one hosting this page. */
    val customDialActivity by lazy { dialActivity ?: requireActivity() as CustomDialActivity }
    // 图元Id + 图元资源对象
    val elementModels: MutableList<ElementImageModel> = mutableListOf(
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.WALLPAPER,
                    iconRes = R.mipmap.dial_design_wallpaper,
                    selectIconRes = R.mipmap.dial_design_wallpaper_default,
                    dialElementName = ResourceHelper.getString(R.string.watchface_wallpaper)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.DIAL,
                    iconRes = R.mipmap.dial_design_scale,
                    selectIconRes = R.mipmap.dial_design_scale_default,
                    dialElementName = ResourceHelper.getString(R.string.watchface_dial)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.POINTER,
                    iconRes = R.mipmap.dial_design_pointer,
                    selectIconRes = R.mipmap.dial_design_pointer_default,
                    dialElementName = ResourceHelper.getString(R.string.watchface_pointer)
            ), ElementImageModel(
            isSelected = false,
            elementType = DialElement.NUMBER,
            iconRes = R.mipmap.dial_design_number,
            selectIconRes = R.mipmap.dial_design_number_default,
            dialElementName = ResourceHelper.getString(R.string.watchface_digital)
    ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.DATE,
                    iconRes = R.mipmap.dial_design_date,
                    selectIconRes = R.mipmap.dial_design_date_default,
                    dialElementName = ResourceHelper.getString(R.string.date)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.STEP,
                    iconRes = R.mipmap.dial_design_step,
                    selectIconRes = R.mipmap.dial_design_step_default,
                    dialElementName = ResourceHelper.getString(R.string.welcome_setmysetp_title)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.HEART_RATE,
                    iconRes = R.mipmap.dial_design_hr,
                    selectIconRes = R.mipmap.dial_design_hr_default,
                    dialElementName = ResourceHelper.getString(R.string.manage_hr)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.DISTANCE,
                    iconRes = R.mipmap.dial_design_distance,
                    selectIconRes = R.mipmap.dial_design_distance_default,
                    dialElementName = ResourceHelper.getString(R.string.manage_distance)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.CALORIES,
                    iconRes = R.mipmap.dial_design_calories,
                    selectIconRes = R.mipmap.dial_design_calories_default,
                    dialElementName = ResourceHelper.getString(R.string.sport_detail_calories)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.WEATHER,
                    iconRes = R.mipmap.dial_design_weather,
                    selectIconRes = R.mipmap.dial_design_weather_default,
                    dialElementName = ResourceHelper.getString(R.string.settings_weather)
            ), ElementImageModel(
            isSelected = false,
            elementType = DialElement.ELECTRICITY,
            iconRes = R.mipmap.dial_design_bat,
            selectIconRes = R.mipmap.dial_design_bat_default,
            dialElementName = ResourceHelper.getString(R.string.watchface_electric_quantity)
    ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.WEEK,
                    iconRes = R.mipmap.dial_design_week,
                    selectIconRes = R.mipmap.dial_design_week_default,
                    dialElementName = ResourceHelper.getString(R.string.week)
            ),
            ElementImageModel(
                    isSelected = false,
                    elementType = DialElement.CUSTOM_TEXT,
                    iconRes = R.mipmap.dial_design_text,
                    selectIconRes = R.mipmap.dial_design_text_default,
                    dialElementName = ResourceHelper.getString(R.string.watchface_display_text)
            )
    )
    // 图元Id + 图元管理View对象
    val elementViews = hashMapOf<Int, View>()
    // Assigned in initView; toggleCurrentElement checks isInitialized, so calling it earlier is a
    // no-op.
    lateinit var adapter: ElementSelectAdapter
    // Adapter position of the tile being worked on. After the pointer filter runs, positions refer
    // to the filtered list, not to the fixed order used while restoring.
    var currentPosition = DEFAULT_INDEX
    // Must be assigned before the activity runs dismissAction, otherwise the lateinit read throws
    // UninitializedPropertyAccessException.
    lateinit var currentElementModel: ElementImageModel
    // Flips the flag of the tile at currentPosition and rebinds only that row. For example,
    // position 3 going from false to true makes the adapter show that tile's other icon.
    fun toggleCurrentElement() {
        if (this::adapter.isInitialized) {
            // 取反
            elementModels[currentPosition].isSelected = !elementModels[currentPosition].isSelected
            // 刷新适配器
            adapter.notifyItemChanged(currentPosition)
        }
    }

    override fun getLayoutId() = R.layout.fragment_dial_design_element_select

    override fun viewResume() {

    }

    override fun initInjector() {

    }

    override fun lazyLoadData() {

    }

    // Besides restoring tiles and binding the grid, this installs the activity's dismissAction.
    // That action flips currentElementModel's flag, rebinds currentPosition, then releases
    // whatever that element type put on the dial.
    override fun initView() {
        // 编辑模式
        when (val dialId = customDialActivity.dialId) {
            // 添加表盘
            1L -> {

            }
            // 编辑表盘
            else -> {
                // 查询自定义表盘对象
                val queryFirst = ZdDialModel().queryFirst(DialQueryFirst(dialId))
                AppLogger.log("queryZdDialModel：$queryFirst")
                // 查询图元集合
                val dialElementModels = ZdDialElementModel().query(DialQuery(dialId))
                AppLogger.log("zdDialElementModel：$dialElementModels")
                // 判断自定义表盘对象
                if (null != queryFirst) {
                    // 壁纸
                    queryFirst.backgroundImgPath?.apply {
                        // Wallpaper, scale and pointer are stored as image paths on the dial
                        // record rather than as element records, so they are marked through the
                        // fixed indices 0, 1 and 2. A null or empty path leaves the tile
                        // unselected.
                        if (this.isNotEmpty()) elementModels[0].apply { isSelected = true }
                    }
                    // 刻度
                    queryFirst.dialScaleImgPath?.apply {
                        if (this.isNotEmpty()) elementModels[1].apply { isSelected = true }
                    }
                    // 指针
                    queryFirst.dialHourPointerImgPath?.apply {
                        if (this.isNotEmpty()) elementModels[2].apply { isSelected = true }
                    }
                }
                // Each stored element's type is used directly as an index into elementModels, so
                // the tile order must match the numbering of stored types. This runs before any
                // filtering, while all 13 tiles are present; a type of 13 or more throws
                // IndexOutOfBoundsException.
                dialElementModels.forEach {
                    elementModels[it.type].apply { isSelected = true }
                }
            }
        }
        // A missing preference reads as false, so by default the full tile list and the value 4
        // are used.
        val pointerSupportNot = PreferenceStore.getBoolean("POINTER_SUPPORT_NOT", false)
        // Only ever 4, or 3 when pointers are unsupported, and passed unchanged to the click
        // listener.
        var direction = 4
        if (pointerSupportNot)// 指针不支持
        {
            direction = 3
            // Tiles matching PointerSupportFilter are dropped after the restore marking, so every
            // tile behind a removed one moves to a lower adapter position.
            elementModels.removeIf(PointerSupportFilter())
        }
        // The grid stays at four columns whatever the direction value is.
        dial_element_rv.layoutManager = GridLayoutManager(context, 4)
        // The adapter receives this very list, so flag changes made on elementModels show on the
        // next rebind.
        adapter = ElementSelectAdapter(R.layout.item_dial_design_element, elementModels)
        dial_element_rv.adapter = adapter
        adapter.setOnItemClickListener(ElementItemClickListener(this, direction))
        // 主页面的删除动作
        customDialActivity.dismissAction = {
            // 取反
            currentElementModel.isSelected = !currentElementModel.isSelected
            // 刷新适配器
            adapter.notifyItemChanged(currentPosition)
            when (currentElementModel.elementType) {
                // Clearing the drawable and invalidating redraws the dial without a wallpaper; the
                // activity's bitmap reference is cleared as well.
                DialElement.WALLPAPER -> {
                    // 释放资源
                    val dialView = customDialActivity.findViewById<CustomDialView2>(R.id.custom_dial_view)
                    dialView.backgroundDrawable = null
                    dialView.invalidate()
                    customDialActivity.backgroundBitmap = null
                }
                // Same pattern for the scale image: view drawable cleared, dial redrawn, activity
                // bitmap reference cleared.
                DialElement.DIAL -> {
                    // 释放资源
                    val dialView = customDialActivity.findViewById<CustomDialView2>(R.id.custom_dial_view)
                    dialView.scaleDrawable = null
                    dialView.invalidate()
                    customDialActivity.scaleBitmap = null
                }
                // Hour and second pointer drawables are always cleared together, and pointerSerial
                // is reset to -1 along with both bitmaps.
                DialElement.POINTER -> {
                    // 释放资源
                    val dialView = customDialActivity.findViewById<CustomDialView2>(R.id.custom_dial_view)
                    dialView.hourPointerDrawable = null
                    dialView.secondPointerDrawable = null
                    dialView.invalidate()
                    customDialActivity.apply {
                        pointerSerial = -1
                        hourPointerBitmap = null
                        secondPointerBitmap = null
                    }
                }
                else -> {
                    // 移除视图
                    if (elementViews.containsKey(currentElementModel.elementType.ordinal)) {
                        // The containsKey check makes the non-null assertion hold, since the map
                        // only stores non-null views; element types with no registered view are
                        // skipped.
                        customDialActivity.removeChildView(elementViews[currentElementModel.elementType.ordinal]!!)
                    }
                }
            }
        }
    }

    // currentPosition starts at 0, which is the wallpaper tile in the unfiltered order.
    companion object {
        // 默认选中第几项
        const val DEFAULT_INDEX: Int = 0
    }
}
