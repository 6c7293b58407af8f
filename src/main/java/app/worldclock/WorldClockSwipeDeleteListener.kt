/*
 * Handles the delete button on a swiped clock row. It closes the menu and removes the row. It then
 * deletes the stored record by id and passes the bean to adapter.onDeleteListener.
 */
package app.worldclock

import android.view.View
import app.util.AppLogger
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.function.worldClock.WorldClockAdapter
import com.dradanor.orunningplus.function.worldClock.WorldClockBean
import com.vicpin.krealmextensions.delete

class WorldClockSwipeDeleteListener(
    private val viewHolder: BaseViewHolder,
    private val adapter: WorldClockAdapter,
    private val bean: WorldClockBean?
) : View.OnClickListener {

    override fun onClick(v: View) {
        AppLogger.log("删除被点击了")
        (viewHolder.itemView as LeftDeleteView).closeMenu()
        // adapterPosition is read at click time, so earlier removals are reflected.
        adapter.remove(viewHolder.adapterPosition)
        bean?.let {
            // Matches on id alone, with no isOpen filter.
            bean.delete { equalTo("id", bean.id) }
        }
        // The screen's delete callback hears of the removed clock.
        bean?.let { adapter.onDeleteListener?.invoke(it) }
    }
}
