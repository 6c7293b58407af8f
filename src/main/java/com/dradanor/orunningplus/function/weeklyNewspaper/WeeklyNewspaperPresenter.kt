package com.dradanor.orunningplus.function.weeklyNewspaper

import app.device.sync.UserDataStore
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry

/**
 * Fills the weekly report's three bar charts (steps, distance, calories) from the per-day entries
 * the activity reads from the database, and hands the user's picture path to the view.
 */
class WeeklyNewspaperPresenter : WeeklyNewspaperContract.Presenter {

    private var view: WeeklyNewspaperContract.View? = null

    override fun attachView(view: WeeklyNewspaperContract.View) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun getHeadPortrait(tag: String) {
        view?.showHeadPortrait(UserDataStore.getInstance().userInfo.iconPath ?: "")
    }

    override fun showBarChart(data: Map<String, List<BarEntry>>, chart: BarChart) {
        fill(data, chart, "steps")
    }

    override fun showDistanceBarChart(data: Map<String, List<BarEntry>>, chart: BarChart) {
        fill(data, chart, "distance")
    }

    override fun showCalorieBarChart(data: Map<String, List<BarEntry>>, chart: BarChart) {
        fill(data, chart, "calories")
    }

    private fun fill(data: Map<String, List<BarEntry>>, chart: BarChart, label: String) {
        val set = BarDataSet(ArrayList(data["map"] ?: emptyList()), label)
        set.setDrawValues(false)
        chart.setData(BarData(set))
        chart.setScaleEnabled(false)
        chart.notifyDataSetChanged()
        chart.invalidate()
    }
}
