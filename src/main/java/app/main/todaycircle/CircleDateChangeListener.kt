/*
 * Forwards each date change from a DateSelectView to TodayCircleFragment.setSelectedDate.
 */
package app.main.todaycircle

import com.dradanor.orunningplus.function.main.todayCircle.TodayCircleFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

class CircleDateChangeListener(private val fragment: TodayCircleFragment) : DateSelectView.onDateChageListener {
    /**
     * OnChage keeps the interface's spelling, which the override must match.
     */
    override fun OnChage(date: Date) {
        // 当用户选择的日期发生变化时，通知fragment按新日期更新
        fragment.setSelectedDate(date)
    }
}
