package com.dradanor.orunningplus.function.weeklyNewspaper

import app.mvp.MvpView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry

/** The weekly report screen and its presenter, as WeeklyNewspaperActivity uses them. */
interface WeeklyNewspaperContract {

    interface View : MvpView {
        fun showHeadPortrait(ss: String)
    }

    interface Presenter : app.mvp.Presenter<View> {
        fun getHeadPortrait(tag: String)

        /** The week's steps per day: the bars under the map's key "map". */
        fun showBarChart(data: Map<String, List<BarEntry>>, chart: BarChart)

        /** The week's distance per day. */
        fun showDistanceBarChart(data: Map<String, List<BarEntry>>, chart: BarChart)

        /** The week's calories per day. */
        fun showCalorieBarChart(data: Map<String, List<BarEntry>>, chart: BarChart)
    }
}
