package app.fit.core.feature.main.today

import android.view.View
import app.event.MessageEvent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.dradanor.orunningplus.function.main.icTodaySpecific.IcTodaySpecificFragment
import com.dradanor.orunningplus.function.details.sportDetails.SportDetailsActivity
import org.greenrobot.eventbus.EventBus

/** A workout row opens that workout's details, as the sport card of the other Today tabs does. */
class SportItemClickListener(private val fragment: IcTodaySpecificFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        EventBus.getDefault().postSticky(MessageEvent("SPORT_DATE", null, fragment.sportList[position]))
        fragment.startTo(SportDetailsActivity::class.java)
    }
}
