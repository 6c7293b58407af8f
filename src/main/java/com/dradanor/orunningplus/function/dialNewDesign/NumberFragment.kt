package com.dradanor.orunningplus.function.dialNewDesign

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dial.custom.ColorChangeHandler
import app.dial.custom.NumberClickListener
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseFragment
import com.dradanor.orunningplus.function.dialDesign.DialScaleAdapter
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * The element page of a watch without hands (numbers only): the colour row for the element
 * placed last.
 */
class NumberFragment(dialActivity: CustomDialActivity? = null) : BaseFragment() {
    /** The designer passed in, or after a restore (no-argument constructor) the one hosting this page. */
    private val customDialActivity by lazy { dialActivity ?: requireActivity() as CustomDialActivity }

    override fun getLayoutId(): Int = R.layout.fragment_dial_design_scale

    override fun initInjector() {
    }

    override fun initView() {
        val root = requireView()
        root.findViewById<ThemeTextView>(R.id.tv_dial_design_page_title).setText(R.string.watchface_digital)
        root.findViewById<ImageView>(R.id.img_dial_design_page_close).setOnClickListener(NumberClickListener(this))
        root.findViewById<View>(R.id.rv_dial_design_item).visibility = View.GONE
        val colors = designerColors()
        val colorChange = ColorChangeHandler(customDialActivity)
        val colorAdapter = DialScaleAdapter(R.layout.item_dial_design_scale, colors)
        colorAdapter.setOnItemClickListener { _, _, position ->
            colors.forEach { it.selected = false }
            colors[position].selected = true
            colorAdapter.notifyDataSetChanged()
            colorChange(colors[position].colorInt)
        }
        root.findViewById<RecyclerView>(R.id.rv_dial_design_color).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            adapter = colorAdapter
        }
    }

    override fun lazyLoadData() {
    }

    override fun viewResume() {
    }
}
