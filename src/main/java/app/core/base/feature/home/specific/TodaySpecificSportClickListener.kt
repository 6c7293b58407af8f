package app.core.base.feature.home.specific

import android.view.View
import app.event.MessageEvent
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import org.greenrobot.eventbus.EventBus

/** The sport card opens the day's last workout, as the Today list's sport card does. */
class TodaySpecificSportClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val sport = fragment.sportBean
        if (sport != null) {
            EventBus.getDefault().postSticky(MessageEvent("SPORT_DATE", null, sport))
            fragment.startTo(SportDetailsActivity::class.java)
        } else {
            EventBus.getDefault().post(MessageEvent("sport_date_null"))
        }
    }
}
