package com.dradanor.orunningplus.function.details

import com.benda.fitpro.R
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

/**
 * A detail card's day page: one bar per hour of the selected day (the dsv_day date bar), and the
 * figures below the chart. Each card says where its hour values come from and how it shows them.
 */
abstract class DayBarsFragment : BarsPageFragment() {
    override val dateBarId = R.id.dsv_day

    override val xAxisRange = -0.5f..24f

    override fun showDate(dateBar: DateSelectView, date: Date) {
        dateBar.setDayTime(date)
    }
}
