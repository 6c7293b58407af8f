/*
 * Applies a swipe on/off flag to the adapter. slideEnabled follows the flag, and when the flag is
 * on, the holder's item view, cast to LeftDeleteView, becomes the adapter's leftDeleteView.
 */
package app.weather.sync

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter

class SwipeStateLambda(private val adapter: NewWeatherAdapter, private val holder: BaseViewHolder) : (Boolean) -> Unit {
    override operator fun invoke(isTurnOn: Boolean) {
        adapter.slideEnabled = isTurnOn
        // Turning the flag off leaves the previous leftDeleteView in place.
        if (isTurnOn) {
            adapter.leftDeleteView = holder.itemView as LeftDeleteView // 获取当前项的LeftDeleteView
        }
    }
}
