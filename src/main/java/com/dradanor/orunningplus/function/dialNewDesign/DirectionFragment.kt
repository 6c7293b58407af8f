/*
 * Builds the dial-designer page for a text element. The page has a text field, a scale row, a
 * direction row and a horizontal color picker with eight fixed swatches. First it recolors the
 * page from the base fragment's theme values. Then it wires the vertical, horizontal, minus, plus
 * and close buttons to listener objects that receive this fragment. Text edits are forwarded
 * through onTextChanged, while currentIndex and the other callbacks are public state for those
 * listeners and the host. The visibility setters touch the synthetic views, so they only work
 * after initView has run.
 */
package com.dradanor.orunningplus.function.dialNewDesign

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextUtils
import android.view.View

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager

import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter

import app.dial.design.DialColorItem
import app.dial.custom.ColorItemClickListener
import app.dial.custom.DirectionClickListener
import app.dial.custom.HorizontalClickListener
import app.dial.custom.MinusClickListener
import app.dial.custom.PlusClickListener
import app.dial.custom.VerticalClickListener
import app.util.AppCustomConfig
import app.util.AppUtils
import app.util.ResourceHelper

import kotlinx.android.synthetic.main.fragment_dial_design_element_direction.*

class DirectionFragment : BaseFragment() {
    // Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
    lateinit var dialAdapter: DialScaleAdapter

    // Starts at 0, the serial of the only swatch that buildColorItems marks selected, so the index
    // and the highlighted swatch agree at first.
    var currentIndex = DEFAULT_INDEX

    // Called after every edit of the text field with the current non-null Editable; while it is
    // null, edits are simply not forwarded.
    var onTextChanged: ((Editable) -> Unit)? = null

    override fun getLayoutId() = R.layout.fragment_dial_design_element_direction

    override fun viewResume() {

    }

    override fun initInjector() {

    }

    override fun lazyLoadData() {

    }

    override fun initView() {
        // Theming only runs when the base fragment reports a non-empty nav image color; otherwise
        // the layout's own colors and backgrounds stay.
        if (getnavImageColor1() != ""){
            // A custom theme named "white" keeps the layout's text and icon colors. Every other
            // theme recolors them from globalTextColor, and the hint uses grayTextColor.
            if (AppCustomConfig.getInstance().isThemeColorCustom &&themeColor?.themeName=="white"){
            }else{
                tv_dial_design_page_title.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                img_dial_design_page_close.setColorFilter(AppUtils.parseColor(themeColor?.globalTextColor))
                describe_tv.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                scale_tv.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                direction_tv.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                color_tv.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                et_dial_design_text.setTextColor(AppUtils.parseColor(themeColor?.globalTextColor))
                et_dial_design_text.setHintTextColor(AppUtils.parseColor(themeColor?.grayTextColor))
            }
            // Exactly two background colors give a left-to-right gradient; any other count uses
            // only the first entry as a solid color. An empty entry falls back to the white color
            // resource, and anything else goes through Color.parseColor, which throws
            // IllegalArgumentException on a malformed string.
            if (getBackGroundColorLists()?.size==2){
                val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(getBackGroundColorLists()?.get(0).run { if(this=="" && TextUtils.isEmpty(this)) ResourceHelper.getColor(R.color.white) else Color.parseColor(this)},  getBackGroundColorLists()?.get(1).run { if(this=="" && TextUtils.isEmpty(this)) ResourceHelper.getColor(R.color.white) else Color.parseColor(this)}))
                // One drawable instance backs both the page and the header background, so both
                // show the identical gradient.
                dial_design_element_direction.background = drawable
                layout_dial_design_page_bg.background = drawable
            }else{
                dial_design_element_direction.setBackgroundColor(getBackGroundColorLists()?.get(0).run { if(this=="" && TextUtils.isEmpty(this)) ResourceHelper.getColor(R.color.white) else Color.parseColor(this)})
                layout_dial_design_page_bg.setBackgroundColor(getBackGroundColorLists()?.get(0).run { if(this=="" && TextUtils.isEmpty(this)) ResourceHelper.getColor(R.color.white) else Color.parseColor(this)})
            }
        }
        // The single list is handed to both the adapter and the item click listener, so both work
        // on the same item objects.
        val colorItems = buildColorItems()

        dialAdapter = DialScaleAdapter(R.layout.item_dial_design_scale, colorItems)
        // Horizontal and not reversed, so the eight swatches run left to right in serial order.
        rv_dial_design_color.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        dialAdapter.setOnItemClickListener(ColorItemClickListener(colorItems,this))
        rv_dial_design_color.adapter = dialAdapter

        // Each listener gets the fragment itself, so it can reach currentIndex and the public
        // callbacks.
        vertical_img.setOnClickListener(VerticalClickListener(this))
        horizontal_img.setOnClickListener(HorizontalClickListener(this))
        minus_img.setOnClickListener(MinusClickListener(this))
        plus_img.setOnClickListener(PlusClickListener(this))
        img_dial_design_page_close.setOnClickListener(DirectionClickListener(this))
        // doAfterTextChanged may pass null; the let skips that case, so onTextChanged never sees
        // null.
        et_dial_design_text.doAfterTextChanged { text -> text?.let { onTextChanged?.invoke(it) } }
    }

    // GONE also frees the layout space, so the list and its label disappear together without
    // leaving a gap.
    fun setColorPanelVisible(isVisible: Boolean) {
        rv_dial_design_color.visibility = if (isVisible) View.VISIBLE else View.GONE

        color_tv.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 刻度线内容改变监听器
     */
    var onStepChanged: ((Int) -> Unit)? = null

    // Shows or hides the whole scale row container at once.
    fun setScalePanelVisible(isVisible: Boolean) {
        ll_scale.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 刻度线间距改变监听器
     */
    var onScaleChanged: ((Int) -> Unit)? = null

    // Shows or hides the whole direction row container at once.
    fun setDirectionPanelVisible(isVisible: Boolean) {
        ll_direction.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * 方向改变监听器
     */
    var onDirectionChanged: ((Int) -> Unit)? = null

    // Returns a new list on every call: eight swatches with serials 0 to 7 in order, of which only
    // serial 0 starts selected. All items share one selection overlay image and differ only in
    // their swatch image and color resource.
    fun buildColorItems(): List<DialColorItem> {
        return mutableListOf(
            DialColorItem(selected = true, serial = 0, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_no, colorInt = ResourceHelper.getColor(R.color.dial_design_no)),
            DialColorItem(selected = false, serial = 1, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_black, colorInt = ResourceHelper.getColor(R.color.dial_design_black)),
            DialColorItem(selected = false, serial = 2, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_red, colorInt = ResourceHelper.getColor(R.color.dial_design_red)),
            DialColorItem(selected = false, serial = 3, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_blue, colorInt = ResourceHelper.getColor(R.color.dial_design_blue)),
            DialColorItem(selected = false, serial = 4, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_gree, colorInt = ResourceHelper.getColor(R.color.dial_design_gree)),
            DialColorItem(selected = false, serial = 5, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_magenta, colorInt = ResourceHelper.getColor(R.color.dial_design_magenta)),
            DialColorItem(selected = false, serial = 6, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_yellow, colorInt = ResourceHelper.getColor(R.color.dial_design_yellow)),
            DialColorItem(selected = false, serial = 7, pic_select = R.mipmap.dial_design_color_select, pic_color = R.mipmap.dial_design_color_navyblue, colorInt = ResourceHelper.getColor(R.color.dial_design_navyblue))
        )
    }

    // Only delegates to the base class; no view or adapter reference is released here.
    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * Initial value of currentIndex.
         */
        const val DEFAULT_INDEX = 0
    }
}
