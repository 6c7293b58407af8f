package app.device.sync

import app.util.AppLogger
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.dradanor.orunningplus.function.weather.WeatherUtils
import com.vicpin.krealmextensions.queryFirst
import com.crrepa.ble.conn.listener.CRPWeatherChangeListener

class WeatherChangeListener : CRPWeatherChangeListener {
        override fun onTempUnitChange(unit: Int) {
            AppLogger.logger.info("天气单位切换 $unit")
        }

        /**
         * When the band asks for weather, it is fetched again for the user's stored coordinates.
         */
        override fun onUpdateWeather() {
            val chatUser = UserDataStore.instance.getUserInfo()
            requestWeather(chatUser.latitude,
                    chatUser.longitude)
        }

    }

/**
 * Sends the weather of the city chosen for the watch (isCurrentSendWeather) again, fetched anew;
 * a GPS city takes the given coordinates (the user's) first.
 */
fun requestWeather(latitude: Double, longitude: Double) {
    val city = NewWeatherDataBean().queryFirst { equalTo("isCurrentSendWeather", true) } ?: return
    if (city.isGps) {
        city.latitude = latitude
        city.longitude = longitude
    }
    WeatherUtils.sendWeather(city, {}, { AppLogger.logger.info("天气请求失败") })
}
