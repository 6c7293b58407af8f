package app.device.sync

import app.util.AppLogger
import app.util.DateFormatter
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
            DateFormatter.requestWeather(chatUser.latitude,
                    chatUser.longitude,
                    null)
        }

    }
