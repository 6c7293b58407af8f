/*
 * A Runnable that shows a sleep total as hours and minutes in TodaySpecificFragment's view,
 * rebuilds the sleep data for the selected date, then hands the fragment's sleepChartData and the
 * screen width to the sleep chart and refreshes it.
 */
package app.main.todayspecific

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager
import app.core.ViewIds
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.function.main.todaySpecific.linChart.HomeLinChartLayout
import com.dradanor.orunningplus.view.them.ThemeTextView

/**
 * sleepMinutes is split with integer division and remainder, e.g. 135 shows 2 hours and 15
 * minutes.
 */
class SpecificSleepUpdater(private val fragment: TodaySpecificFragment, private val sleepMinutes: Int) : Runnable {
    /**
     * Every view lookup goes through view?., so once the fragment's view is gone the text and
     * chart steps are skipped, though buildSleepData still runs.
     */
    override fun run() {
        // 更新tv_specific_sleep_hour和tv_specific_sleep_min的文本
        (fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_hour))?.text = (sleepMinutes / 60).toString()
        (fragment.view?.findViewById<ThemeTextView>(ViewIds.tv_specific_sleep_min))?.text = (sleepMinutes % 60).toString()
        // 构建睡眠数据
        fragment.buildSleepData(fragment.selectedDate)
        // 按屏幕宽度设置睡眠图表的数据
        (fragment.view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep))?.let {
            // Read after buildSleepData, in this order, within the same run.
            val pair = fragment.sleepChartData
            val windowManager = OSportApplication.context().getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val dm = DisplayMetrics()
            // The display width in pixels from the default display is what the chart receives in
            // setData.
            windowManager.defaultDisplay.getMetrics(dm)
            it.setData(pair, dm.widthPixels, 0)
        }
        (fragment.view?.findViewById<HomeLinChartLayout>(ViewIds.lc_specific_sleep))?.refresh()
    }
}
