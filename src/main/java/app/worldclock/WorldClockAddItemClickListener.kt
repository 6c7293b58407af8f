/*
 * Handles child-view clicks in the add-clock list. A click on the image view clears every row's
 * selection flag in activity.filteredClocks, then selects the clicked row and stores its index in
 * selectedPosition. Any other child click posts the clicked clock as a sticky event and saves it
 * as a new record if needed. It then opens WorldClockActivity and finishes the add screen.
 */
package app.worldclock

import android.view.View
import app.util.AppLogger
import com.benda.fitpro.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dradanor.orunningplus.function.worldClock.WorldClockActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockAddActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.queryFirst
import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class WorldClockAddItemClickListener(
    private val activity: WorldClockAddActivity
) : com.chad.library.adapter.base.listener.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        if (view.id == R.id.rl_world_clock_add_img) {
            // adapter.data and filteredClocks are both indexed with i, so they must share length
            // and order.
            val bean = adapter.data[i] as WorldClockBean
            AppLogger.logWithTag("TAG", "onCreate===: $i +${activity.filteredClocks[i]}++${bean.name}")
            // Clearing every flag first leaves at most one row selected.
            for (clock in activity.filteredClocks) {
                clock.setSelected(false)
                AppLogger.logWithTag("TAG", "onCreate==:==$clock")
            }
            // When the two lists disagree at i, nothing is selected and selectedPosition keeps its
            // old value.
            if (activity.filteredClocks[i].name == bean.name) {
                activity.filteredClocks[i].setSelected(true)
                activity.adapter?.setNewData(activity.filteredClocks)
                activity.selectedPosition = i
                AppLogger.logWithTag(
                    "TAG",
                    "iv_back===:" + bean.name + ' ' + (activity.filteredClocks[i].name == bean.name) + "++" + activity.filteredClocks
                )
                activity.adapter?.notifyItemChanged(i)
            }
        } else {
            var worldclockbean = adapter.data[i] as WorldClockBean
            EventBus.getDefault().postSticky(MessageEvent("world_clock_custom_abbreviation", worldclockbean))
            // A record is saved only when none has this name or the stored one lacks a city name,
            // so a fully stored clock is not added twice.
            val storedBean = WorldClockBean().queryFirst { equalTo("name", worldclockbean.name) }
            if (storedBean == null || storedBean.cityName() == null) {
                // The new id comes from IncrementaID() called on a throwaway bean.
                WorldClockBean(
                    WorldClockBean().IncrementaID(), true, false,
                    worldclockbean.name, worldclockbean.timeZone(),
                    worldclockbean.cityName(), worldclockbean.abbreviation(), true
                ).save()
            }
            // getOrNull keeps a stale or out-of-range selectedPosition from throwing here.
            AppLogger.log("onCreate==:===" + activity.filteredClocks.getOrNull(activity.selectedPosition).toString() + "++" + worldclockbean.toString())
            // Finishing after the start removes the add screen from the back stack.
            activity.startTo(WorldClockActivity::class.java)
            activity.finish()
        }
    }
}
