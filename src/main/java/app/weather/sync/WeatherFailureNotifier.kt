/*
 * Calls onFailure, and only after it returns, logs a fixed message.
 */
package app.weather.sync

import app.util.AppLogger

class WeatherFailureNotifier(private val onFailure: () -> Unit) : () -> Unit {

    override fun invoke() {
        onFailure()
        AppLogger.log("请求天气失败！！")
    }
}
