/*
 * Handles a tap on a weather row's delete control. It logs the tap, closes the row's
 * LeftDeleteView, removes the row from the adapter, deletes the matching stored record through
 * WeatherItemQuery, and then calls the adapter's deleteListener only if one is set.
 */
package app.weather.sync

import android.view.View
import app.util.AppLogger
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.function.weather.LeftDeleteView
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter
import com.vicpin.krealmextensions.delete

class WeatherDeleteClickListener(
    val helper: BaseViewHolder,
    val adapter: NewWeatherAdapter,
    val item: NewWeatherDataBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        AppLogger.log("删除被点击了")
        (helper.itemView as LeftDeleteView).close()
        adapter.removeAt(helper.adapterPosition)
        item.delete(WeatherItemQuery(item))
        adapter.deleteListener?.invoke(item)
    }
}
