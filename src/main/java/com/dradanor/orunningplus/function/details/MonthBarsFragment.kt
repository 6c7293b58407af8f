package com.dradanor.orunningplus.function.details

import com.benda.fitpro.R
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

/**
 * A detail card's month page: one bar per day of the selected month (the dsv_month date bar), and
 * the figures below the chart. Each card says where its day values come from and how it shows them.
 */
abstract class MonthBarsFragment : BarsPageFragment() {
    override val dateBarId = R.id.dsv_month

    override val xAxisRange = 0.5f..31.5f

    override fun showDate(dateBar: DateSelectView, date: Date) {
        dateBar.setMonthTime(date)
    }
}
