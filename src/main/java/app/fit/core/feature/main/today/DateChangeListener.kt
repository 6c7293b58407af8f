package app.fit.core.feature.main.today

import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.view.DateView.DateSelectView
import java.util.Date

/** The date bar's previous/next switches every card to the new day. */
class DateChangeListener(private val fragment: IcTodaySpecificFragment) : DateSelectView.onDateChageListener {
    override fun OnChage(date: Date) {
        fragment.changeDate(date)
    }
}
