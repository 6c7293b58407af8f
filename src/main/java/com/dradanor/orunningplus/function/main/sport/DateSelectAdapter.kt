package com.dradanor.orunningplus.function.main.sport

import android.graphics.Typeface
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.SportMonthBean
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.util.DateUtils2

/**
 * The sport tab's month strip: one item per month ("MM/yyyy"), the selected one in bold and
 * larger. The line after each month is hidden by the fragment for the last one.
 */
class DateSelectAdapter(layoutResId: Int, data: List<SportMonthBean>) :
    BaseQuickAdapter<SportMonthBean, BaseViewHolder>(layoutResId, data.toMutableList()) {
    override fun convert(holder: BaseViewHolder, item: SportMonthBean) {
        val month = holder.getView<ThemeTextView>(R.id.tv_month)
        month.text = String.format("%02d/%d", DateUtils2.getMonth(item.date), DateUtils2.getYear(item.date))
        month.setTypeface(null, if (item.select) Typeface.BOLD else Typeface.NORMAL)
        month.textSize = if (item.select) 16f else 13f
    }
}
