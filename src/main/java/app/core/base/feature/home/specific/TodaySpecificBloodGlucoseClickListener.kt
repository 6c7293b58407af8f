package app.core.base.feature.home.specific

import android.content.Intent
import android.view.View
import app.event.MessageEvent
import com.dradanor.orunningplus.function.details.DetailsActivity
import com.dradanor.orunningplus.function.main.todaySpecific.TodaySpecificFragment
import org.greenrobot.eventbus.EventBus

/** The blood glucose card opens its details of the selected day. */
class TodaySpecificBloodGlucoseClickListener(private val fragment: TodaySpecificFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.activity, DetailsActivity::class.java)
        intent.putExtra("TodayDataType", 18)
        fragment.startActivity(intent)
        // The details page takes the day from this sticky event when it registers.
        EventBus.getDefault().postSticky(MessageEvent("TodayDate", fragment.selectedDate))
    }
}
