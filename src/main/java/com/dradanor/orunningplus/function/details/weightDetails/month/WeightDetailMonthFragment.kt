package com.dradanor.orunningplus.function.details.weightDetails.month

import app.util.DateUtils2
import app.util.PreferenceStore
import com.benda.fitpro.R
import com.dradanor.orunningplus.bean.WeightBean
import com.dradanor.orunningplus.function.details.MonthBarsFragment
import com.dradanor.orunningplus.function.weight.WeightUnit
import com.dradanor.orunningplus.view.them.ThemeTextView
import com.github.mikephil.charting.data.BarEntry
import com.vicpin.krealmextensions.querySorted
import io.realm.Sort
import java.util.Date

/**
 * The month page of the weight details: each day's weight (its last entry) as a bar, the month's
 * last weight and the average of its days, in the chosen unit (CURR_UNIT_WEIGHT). Read again each
 * time the page comes back.
 */
class WeightDetailMonthFragment : MonthBarsFragment() {
    /** Each day's last entry in kg, by day of the month. */
    val dayWeights = sortedMapOf<Int, Float>()

    override fun getLayoutId() = R.layout.fragment_weight_deatail_month

    override val chartId = R.id.bc_weight_month

    override val barColor = R.color.green_heart_color

    private val unit get() = PreferenceStore.getInt("CURR_UNIT_WEIGHT", 0)

    override fun lazyLoadData() {}

    override fun viewResume() {
        refresh()
    }

    override fun load(date: Date) {
        dayWeights.clear()
        WeightBean().querySorted("date", Sort.ASCENDING) {
            equalTo("year", DateUtils2.getYear(date))
            equalTo("month", DateUtils2.getMonth(date))
        }.forEach { dayWeights[it.day] = it.weightValue }
        dayWeights.forEach { (day, kg) -> barEntries.add(BarEntry(day.toFloat(), WeightUnit.format(kg, unit).toFloat())) }
    }

    override fun showTotals() {
        val last = dayWeights.values.lastOrNull()
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_v).text = if (last == null) "--" else WeightUnit.format(last, unit)
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_avg).text =
            if (last == null) "--" else WeightUnit.format(dayWeights.values.average().toFloat(), unit)
        requireView().findViewById<ThemeTextView>(R.id.tv_weight_kg).text = WeightUnit.label(unit)
    }
}
