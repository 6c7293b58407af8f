/*
 * Forwards each date picked in the date bar straight to the Today fragment's setSelectedDate, with
 * no checks.
 */
package app.today.click

import com.dradanor.orunningplus.function.main.today.TodayFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

class DateChangeListener(private val mFragment: TodayFragment) :
    DateSelectView.onDateChageListener {
    override fun OnChage(date: Date) {
        mFragment.setSelectedDate(date)
    }
}
