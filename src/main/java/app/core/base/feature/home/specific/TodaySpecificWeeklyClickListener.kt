package app.core.base.feature.home.specific

import android.view.View
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.function.weeklyNewspaper.WeeklyNewspaperActivity

/** The toolbar's report icon opens the weekly report. */
class TodaySpecificWeeklyClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(WeeklyNewspaperActivity::class.java)
    }
}
