package com.dradanor.orunningplus.function.themeColor

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity
import com.dradanor.orunningplus.bean.DataColorBean
import com.vicpin.krealmextensions.queryAll

/**
 * Theme colours (the display page's theme row): the stored themes (DataColorBean, in the order
 * HealthDataStore.loadDataColor reads them by "THEME"), one row each with its colour; the ticked
 * one is stored as THEME on confirm, and the screens take it on their next start.
 */
class DisplaySetThemeActivity : BaseActivity() {

    /** The position of the ticked theme. */
    var selected = 0

    override fun getLayoutId(): Int = R.layout.activity_display_set_theme

    override fun initView() {
        initToolbar(getString(R.string.dispaly_them))
        findViewById<View>(R.id.tv_display_set_theme_negtive_positive).setOnClickListener {
            PreferenceStore.put("THEME", selected)
            finish()
        }
    }

    override fun initInfo() {
    }

    override fun initData() {
        selected = PreferenceStore.getInt("THEME", 2)
        val list = findViewById<LinearLayout>(R.id.ll_display_set_theme_bgk)
        DataColorBean().queryAll().forEachIndexed { index, theme ->
            val row = LayoutInflater.from(this).inflate(R.layout.item_theme_color, list, false)
            row.findViewById<TextView>(R.id.tv_theme).text = theme.themeName ?: theme.name
            val swatch = row.findViewById<View>(R.id.iv_img_theme_color)
            runCatching { Color.parseColor(theme.mainColor ?: theme.navBackColor) }.onSuccess { swatch.setBackgroundColor(it) }
            row.setOnClickListener {
                selected = index
                showTick(list)
            }
            list.addView(row)
        }
        showTick(list)
    }

    override fun onClick(v: View) {
    }

    private fun showTick(list: LinearLayout) {
        for (i in 0 until list.childCount) {
            list.getChildAt(i).findViewById<View>(R.id.img_theme_color_checked).visibility =
                if (i == selected) View.VISIBLE else View.INVISIBLE
        }
    }
}
