package com.dradanor.orunningplus.function.worldClock

import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.helper.ThemeColorHelper
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dradanor.orunningplus.bean.DataColorBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import o.j0.U

/**
 * Rows are typed Any, and each item is cast to WorldClockBean when it is bound.
 */
class WorldClockAddAdapter(layoutResId: Int, data: MutableList<Any?>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    var selectedColor: DataColorBean? = null

    override fun convert(holder: BaseViewHolder?, item: Any?) {
        // A null item skips the text and icon updates, so that row keeps whatever it showed
        // before. A non-null item of any other type throws here.
        val position = item as WorldClockBean?
        val tvWorldClockTime = holder?.getView<View>(R.id.tv_world_clock_time_add) as ThemeTextView
        val tvWorldClockGmt = holder?.getView<View>(R.id.tv_world_clock_gmt_add) as ThemeTextView
        val tvWorldClockCity = holder?.getView<View>(R.id.tv_world_clock_name_add) as ThemeTextView
        val tvWorldClockAbbr = holder?.getView<View>(R.id.tv_world_clock_abbreviation) as ThemeTextView
        val ivNoSelect = holder?.getView<View>(R.id.iv_noselect) as ImageView
        val ivSelect = holder?.getView<View>(R.id.iv_unit_select) as ImageView
        holder?.a(R.id.rl_world_clock_add_img)
        holder?.a(R.id.rl_world_clock_add_bgk)
        if (position != null) {
            tvWorldClockTime.text = position.name?.U("/")
            tvWorldClockGmt.text = position.gmt
            tvWorldClockCity.text = position.localizedName
            tvWorldClockAbbr.text = position.abbreviation
            Log.d("TAG", "onCreate====:" + position + "+" + position.isPitchOn)
            // Exactly one of the two icons ends up visible, following isPitchOn.
            ivSelect.visibility = View.GONE
            ivNoSelect.visibility = View.VISIBLE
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
        selectedColor = ThemeColorHelper.getSelectDataColorBean2(theme)
        if (selectedColor?.getGlobalTextColor() != null) {
            // An empty colour string falls back to R.color.white. Any other value goes to
            // Color.parseColor, such as "#FF0000", and an unparseable value throws.
            holder?.i(R.id.tv_world_clock_time_add, if (selectedColor?.getGlobalTextColor() == "" && TextUtils.isEmpty(selectedColor?.getGlobalTextColor())) R.color.white else Color.parseColor(selectedColor?.getGlobalTextColor()))
            holder?.i(R.id.tv_world_clock_gmt_add, if (selectedColor?.getGlobalTextColor() == "" && TextUtils.isEmpty(selectedColor?.getGlobalTextColor())) R.color.white else Color.parseColor(selectedColor?.getGlobalTextColor()))
            holder?.i(R.id.tv_world_clock_name_add, if (selectedColor?.getGlobalTextColor() == "" && TextUtils.isEmpty(selectedColor?.getGlobalTextColor())) R.color.white else Color.parseColor(selectedColor?.getGlobalTextColor()))
            holder?.i(R.id.tv_world_clock_abbreviation, if (selectedColor?.getGlobalTextColor() == "" && TextUtils.isEmpty(selectedColor?.getGlobalTextColor())) R.color.white else Color.parseColor(selectedColor?.getGlobalTextColor()))
        }
    }
}
