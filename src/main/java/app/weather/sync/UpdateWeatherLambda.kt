package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter
import com.vicpin.krealmextensions.save

class UpdateWeatherLambda(
    private val item: NewWeatherDataBean,
    private val adapter: NewWeatherAdapter
) : (NewWeatherDataBean) -> Unit {
    override operator fun invoke(item1: NewWeatherDataBean) {
        AppLogger.instance.debug("CityId天气更新成功 -》$item1")
        // The new result takes over the existing item's id. This must happen before item1.save()
        // runs.
        item1.id = item.id
        item1.save()
        // Only the refreshed row changes: a city that is not the watch's is not sent to it.
        val position = adapter.getItemPosition(item)
        if (position >= 0) adapter.setData(position, item1)
        adapter.progressDialog?.dismiss()
        // Removing the pending refreshRunnable stops a scheduled refresh from running after this
        // update.
        adapter.mainHandler.removeCallbacks(adapter.refreshRunnable)
    }
}
