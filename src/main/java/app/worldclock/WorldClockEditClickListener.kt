/*
 * Handles the edit button on a clock row. It closes the row's slide menu, then opens
 * WorldClockAbbreviationActivity for that row's clock; a null clock only closes the menu.
 */
package app.worldclock

import android.content.Intent
import android.view.View
import app.util.AppLogger
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.function.worldClock.WorldClockAbbreviationActivity
import com.dradanor.orunningplus.function.worldClock.WorldClockAdapter
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import app.event.MessageEvent
import org.greenrobot.eventbus.EventBus

class WorldClockEditClickListener(
    private val viewHolder: BaseViewHolder,
    private val bean: WorldClockBean?,
    private val adapter: WorldClockAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        AppLogger.log("编辑被点击了")
        (viewHolder.itemView as LeftDeleteView).closeMenu()
        bean?.let { b ->
            val context = OSportApplication.context
            // The intent is built on the application context, not an activity.
            val intent = Intent(context, WorldClockAbbreviationActivity::class.java)
            // The chosen clock is passed by sticky event, not as an intent extra: the screen reads it
            // once it has started.
            EventBus.getDefault().postSticky(MessageEvent("world_clock_custom_abbreviation", b))
            AppLogger.log("onCreate==:===" + bean.toString())
            // An activity started from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
            // Android refuses the start.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            OSportApplication.context.startActivity(intent)
        }
    }
}
