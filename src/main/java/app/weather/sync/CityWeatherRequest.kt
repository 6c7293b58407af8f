package app.weather.sync

import app.util.AppUtils
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

/**
 * Refreshes the stored city with this city id from the weather API: the new values take the
 * stored row's id, GPS flag and watch flag and replace it. onSuccess(the stored refreshed city),
 * onSuccess(null) when the answer could not be read, onFailure when the request fails.
 */
class CityWeatherRequest(
    private val cityId: Int,
    private val onFailure: () -> Unit,
    private val onSuccess: (NewWeatherDataBean?) -> Unit,
) : Runnable {
    override fun run() {
        val stored = NewWeatherDataBean().queryFirst { equalTo("cityId", cityId) }
        val store: (NewWeatherDataBean) -> Unit = { data ->
            data.isCurrentSendWeather = stored?.isCurrentSendWeather ?: false
            if (stored == null) data.id = data.IncrementaID()
            data.save()
            onSuccess(data)
        }
        val saver: (NewWeatherDataBean) -> Unit = when {
            stored == null -> PassThroughCallback(store)
            stored.isGps -> GpsWeatherSaveCallback(stored, store)
            else -> NonGpsWeatherSaveCallback(stored, store)
        }
        AppUtils.getWeatherApiKey(ApiKeyLambda(cityId, onFailure) { data ->
            if (data != null) saver(data) else onSuccess(null)
        })
    }
}
