/*
 * On a successful forecast request, sets isCurrentSendWeather and stores the JSON on the record.
 * It then saves the record with the Realm save extension and passes the record and JSON to
 * WeatherFetcher.sendForecastToWatch.
 */
package app.ui.dialog

import app.util.AppLogger
import app.weather.sync.WeatherFetcher
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.save

class WeatherSuccessCallback(
    private val weather: NewWeatherDataBean
) : (String) -> Unit {

    override fun invoke(json: String) {
        AppLogger.info("未来天气请求成功 -》$json")
        weather.isCurrentSendWeather = true
        weather.futureWeatherJson = json
        weather.save()
        WeatherFetcher.sendForecastToWatch(weather, json)
    }
}
