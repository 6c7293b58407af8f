package app.fit.core.feature.main.today

import android.content.Intent
import android.view.View
import app.event.MessageEvent
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.details.DetailsActivity
import org.greenrobot.eventbus.EventBus

/** The steps row opens the step details of the selected day (the date goes in a TodayDate event, as on the other Today tabs). */
class StepsClickListener(private val fragment: IcTodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, DetailsActivity::class.java)
        intent.putExtra("TodayDataType", 0)
        fragment.startActivity(intent)
        EventBus.getDefault().postSticky(MessageEvent("TodayDate", fragment.selectedDate))
    }
}
