/*
 * Binds WorldClockBean rows for a world-clock add list. Each row shows the zone, its offset, its
 * localized name and its abbreviation, and shows one of two icons depending on isPitchOn. The two
 * child-click ids registered at construction send taps on the icon area and the row background to
 * the adapter's child-click listener, which receives the view id. Every bind also reloads the
 * theme's text colour and applies it to all four texts.
 */
package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.device.sync.HealthDataStore
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * Rows are WorldClockBeans; the row and its select icon report child clicks.
 */
class WorldClockAddAdapter(layoutResId: Int, data: MutableList<WorldClockBean>) : BaseQuickAdapter<WorldClockBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Each convert call overwrites this, so it holds the colour set loaded for the most recently
     * bound row.
     */
    var selectedColor: DataColorBean? = null

    init {
        // These are registered in init, before any holder exists, so every created row gets click
        // handling for both ids.
        addChildClickViewIds(R.id.rl_world_clock_add_img, R.id.rl_world_clock_add_bgk)
    }

    override fun convert(holder: BaseViewHolder, item: WorldClockBean) {
        val position = item as WorldClockBean?
        val tvWorldClockTime = holder.getView<View>(R.id.tv_world_clock_time_add) as ThemeTextView
        val tvWorldClockGmt = holder.getView<View>(R.id.tv_world_clock_gmt_add) as ThemeTextView
        val tvWorldClockCity = holder.getView<View>(R.id.tv_world_clock_name_add) as ThemeTextView
        val tvWorldClockAbbr = holder.getView<View>(R.id.tv_world_clock_abbreviation) as ThemeTextView
        val ivNoSelect = holder.getView<View>(R.id.iv_noselect) as ImageView
        val ivSelect = holder.getView<View>(R.id.iv_unit_select) as ImageView
        if (position != null) {
            // Only the part after the last slash is shown, so "America/New_York" gives "New_York".
            // An id with no slash shows whole, and a null name gives null text.
            tvWorldClockTime.text = position.name?.substringAfterLast("/")
            tvWorldClockGmt.text = position.gmt
            tvWorldClockCity.text = position.localizedName
            tvWorldClockAbbr.text = position.abbreviation
            Log.d("TAG", "onCreate====:" + position + "+" + position.isPitchOn)
            ivSelect.visibility = View.GONE
            ivNoSelect.visibility = View.VISIBLE
            // Exactly one icon ends up visible, so a recycled holder never keeps the previous
            // row's selection state.
            if (position.isPitchOn) {
                ivSelect.visibility = View.VISIBLE
                ivNoSelect.visibility = View.GONE
            } else {
                ivNoSelect.visibility = View.VISIBLE
                ivSelect.visibility = View.GONE
            }
        }
        //主题颜色，字体颜色改变
        val theme = PreferenceStore.getInt("THEME", 2)
        // The theme index comes from preference key "THEME", with 2 as the default. Because it is
        // read on every bind, a theme change shows once rows are rebound.
        selectedColor = HealthDataStore.loadDataColor(theme)
        // If no colour set or text colour is found, the texts keep whatever colour the layout or
        // an earlier bind gave them.
        if (selectedColor?.globalTextColor != null) {
            // An empty colour string falls back to white. Any other value goes to
            // Color.parseColor, such as "#FF0000", and an unparseable value throws.
            holder.setTextColor(R.id.tv_world_clock_time_add, if (selectedColor?.globalTextColor == "" && TextUtils.isEmpty(selectedColor?.globalTextColor)) Color.WHITE else Color.parseColor(selectedColor?.globalTextColor))
            holder.setTextColor(R.id.tv_world_clock_gmt_add, if (selectedColor?.globalTextColor == "" && TextUtils.isEmpty(selectedColor?.globalTextColor)) Color.WHITE else Color.parseColor(selectedColor?.globalTextColor))
            holder.setTextColor(R.id.tv_world_clock_name_add, if (selectedColor?.globalTextColor == "" && TextUtils.isEmpty(selectedColor?.globalTextColor)) Color.WHITE else Color.parseColor(selectedColor?.globalTextColor))
            holder.setTextColor(R.id.tv_world_clock_abbreviation, if (selectedColor?.globalTextColor == "" && TextUtils.isEmpty(selectedColor?.globalTextColor)) Color.WHITE else Color.parseColor(selectedColor?.globalTextColor))
        }
    }
}
