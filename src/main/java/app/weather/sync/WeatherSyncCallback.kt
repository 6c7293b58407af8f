/*
 * Reconciles the stored GPS weather record with newly fetched data, then always passes the new
 * data to onSuccess.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.delete

class WeatherSyncCallback(
    private val weather: NewWeatherDataBean,
    private val onSuccess: (NewWeatherDataBean) -> Unit
) : (NewWeatherDataBean) -> Unit {

    override fun invoke(data: NewWeatherDataBean) {
        // a different city keeps the old record as a non-GPS entry
        if (weather.cityId != data.cityId) {
            weather.isGps = false
            weather.isCurrentSendWeather = false
            // Both flags are cleared before saving, so the old record stays stored but is no
            // longer marked as GPS or current-send.
            weather.save()
        } else {
            // For the same city, every stored record with isGps true is deleted.
            NewWeatherDataBean().delete(ClearGpsWeatherQuery)
        }
        onSuccess(data)
    }
}
