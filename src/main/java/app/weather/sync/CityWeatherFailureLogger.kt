/*
 * Logs a warning when the weather request by city name fails.
 */
package app.weather.sync

import app.util.AppLogger

internal object CityWeatherFailureLogger : () -> Unit {
    override fun invoke() {
        AppLogger.warn("按城市名请求天气失败！！")
    }
}
