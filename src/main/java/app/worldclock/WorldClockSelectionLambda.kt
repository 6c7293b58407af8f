/*
 * Toggles slide-to-delete for the adapter and, when enabling, records this row's LeftDeleteView as
 * adapter.slideView.
 */
package app.worldclock

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.function.worldClock.WorldClockAdapter

class WorldClockSelectionLambda(
    private val adapter: WorldClockAdapter,
    private val helper: BaseViewHolder
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        adapter.slideEnabled = enabled
        // Disabling leaves slideView pointing at whichever view was last recorded.
        if (enabled) {
            adapter.slideView = helper.itemView as LeftDeleteView
            // the position is read without further use
            helper.adapterPosition
        }
    }
}
