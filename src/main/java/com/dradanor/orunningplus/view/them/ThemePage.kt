package com.dradanor.orunningplus.view.them

import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import app.util.AppUtils
import com.benda.fitpro.R
import com.dradanor.orunningplus.base.BaseActivity

/**
 * Paints a screen in the chosen theme as the themed screens do: its `toolbar` and the texts in it
 * in the navigation colours, [page] in the page colour (a left-to-right gradient when the theme
 * gives two), so that the ThemeTextViews on it stand on the theme's page.
 */
fun BaseActivity.paintThemePage(page: View) {
    val theme = getThemeColor()
    if (theme?.globalTextColor == null) return
    findViewById<ViewGroup?>(R.id.toolbar)?.let { bar ->
        bar.setBackgroundColor(AppUtils.parseColor(theme.navBackColor))
        for (i in 0 until bar.childCount) (bar.getChildAt(i) as? TextView)?.setTextColor(AppUtils.parseColor(theme.navTextColor))
    }
    val colors = theme.backGroundColorLists.map { AppUtils.parseColor(it) }
    page.background = if (colors.size == 2) GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors.toIntArray())
    else ColorDrawable(colors.firstOrNull() ?: return)
}

/** Colours a search field's typed text, hint, search and close icons and underline in [color]. */
fun SearchView.paintSearchField(color: Int) {
    findViewById<TextView>(resources.getIdentifier("android:id/search_src_text", null, null)).run { setTextColor(color); setHintTextColor(color) }
    for (icon in arrayOf("search_mag_icon", "search_close_btn")) findViewById<ImageView>(resources.getIdentifier("android:id/$icon", null, null)).imageTintList = ColorStateList.valueOf(color)
    findViewById<View>(resources.getIdentifier("android:id/search_plate", null, null)).backgroundTintList = ColorStateList.valueOf(color)
}
