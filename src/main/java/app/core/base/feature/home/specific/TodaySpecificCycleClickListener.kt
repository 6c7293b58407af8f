package app.core.base.feature.home.specific

import android.view.View
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import com.dradanor.orunningplus.function.zennoVia.CalenderPhysiologyActivity

/** The cycle card opens the period calendar, as the Today list's cycle card does. */
class TodaySpecificCycleClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startTo(CalenderPhysiologyActivity::class.java)
    }
}
