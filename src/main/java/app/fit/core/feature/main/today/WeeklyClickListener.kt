package app.fit.core.feature.main.today

import android.view.View
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.weeklyNewspaper.WeeklyNewspaperActivity

/** The toolbar's report icon opens the weekly report. */
class WeeklyClickListener(private val fragment: IcTodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(WeeklyNewspaperActivity::class.java)
    }
}
