package com.dradanor.orunningplus.function.dialNewDesign

import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dial.custom.ScaleClickListener
import app.dial.design.DialColorItem
import app.util.ResourceHelper
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * The designer's scale page: a colour row (the scale's tint; the first, "no colour", keeps its
 * own) and the six scale styles; the chosen style is drawn on the dial.
 */
class ScaleFragment(dialActivity: CustomDialActivity? = null) : BaseFragment() {
    /** The designer passed in, or after a restore (no-argument constructor) the one hosting this page. */
    private val customDialActivity by lazy { dialActivity ?: requireActivity() as CustomDialActivity }

    override fun getLayoutId(): Int = R.layout.fragment_dial_design_scale

    override fun initInjector() {
    }

    override fun initView() {
        val root = requireView()
        root.findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setText(R.string.watchface_dial)
        root.findViewById<ImageView>(R.id.img_dial_design_page_close).setOnClickListener(ScaleClickListener(this))

        val colors = designerColors()
        val colorAdapter = DialScaleAdapter(R.layout.item_dial_design_scale, colors)
        colorAdapter.setOnItemClickListener { _, _, position ->
            colors.forEach { it.selected = false }
            colors[position].selected = true
            colorAdapter.notifyDataSetChanged()
            customDialActivity.scaleColor = if (position == 0) 0 else colors[position].colorInt
            customDialActivity.applyScale()
        }
        root.findViewById<RecyclerView>(R.id.rv_dial_design_color).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = colorAdapter
        }

        val styles = listOf(R.mipmap.dial_design_scale_type1_0, R.mipmap.dial_design_scale_type1_1, R.mipmap.dial_design_scale_type1_2,
            R.mipmap.dial_design_scale_type1_3, R.mipmap.dial_design_scale_type1_4, R.mipmap.dial_design_scale_type1_5).mapIndexed { i, pic ->
            DialColorItem(i == customDialActivity.scaleSerial, i, pic_no = R.mipmap.dial_design_scale_item_bg,
                pic_select = R.mipmap.dial_design_scale_item_select, pic_color = pic)
        }
        val styleAdapter = DialScaleAdapter(R.layout.item_dial_design_scale, styles)
        styleAdapter.setOnItemClickListener { _, _, position ->
            styles.forEach { it.selected = false }
            styles[position].selected = true
            styleAdapter.notifyDataSetChanged()
            customDialActivity.scaleSerial = styles[position].serial
            customDialActivity.scaleBitmap = customDialActivity.decodeArt(styles[position].pic_color)
            customDialActivity.applyScale()
        }
        root.findViewById<RecyclerView>(R.id.rv_dial_design_item).apply {
            layoutManager = GridLayoutManager(activity, 3)
            adapter = styleAdapter
        }
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }
}

/** The designer's eight colours, the first ("no colour") chosen. */
internal fun designerColors(): List<DialColorItem> = listOf(
    R.mipmap.dial_design_color_no to R.color.dial_design_no,
    R.mipmap.dial_design_color_black to R.color.dial_design_black,
    R.mipmap.dial_design_color_red to R.color.dial_design_red,
    R.mipmap.dial_design_color_blue to R.color.dial_design_blue,
    R.mipmap.dial_design_color_gree to R.color.dial_design_gree,
    R.mipmap.dial_design_color_magenta to R.color.dial_design_magenta,
    R.mipmap.dial_design_color_yellow to R.color.dial_design_yellow,
    R.mipmap.dial_design_color_navyblue to R.color.dial_design_navyblue
).mapIndexed { i, (pic, color) ->
    DialColorItem(i == 0, i, pic_select = R.mipmap.dial_design_color_select, pic_color = pic, colorInt = ResourceHelper.getColor(color))
}
