package app.weather.sync

import app.util.AppUtils
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

/**
 * Requests the current weather at a position with the weather API key and stores it as the GPS
 * city (WeatherSyncCallback keeps an older GPS city of another name as a plain city), then hands
 * the stored bean to onSuccess.
 */
class LocationWeatherRequest(
    private val lat: Double,
    private val lon: Double,
    private val onFailure: () -> Unit,
    private val onSuccess: (NewWeatherDataBean) -> Unit,
) : Runnable {
    override fun run() {
        val gpsWeather = NewWeatherDataBean().queryFirst(GpsFilterQuery)
        val store: (NewWeatherDataBean) -> Unit = { data ->
            data.id = data.IncrementaID()
            data.isCurrentSendWeather = gpsWeather == null || gpsWeather.isCurrentSendWeather
            data.save()
            onSuccess(data)
        }
        AppUtils.getWeatherApiKey(CoordWeatherFetcher(lat, lon, onFailure,
            if (gpsWeather != null) WeatherSyncCallback(gpsWeather, store) else store))
    }
}
