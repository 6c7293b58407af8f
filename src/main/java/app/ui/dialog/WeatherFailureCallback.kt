/*
 * Singleton callback that only logs a failed future-weather request.
 */
package app.ui.dialog

import app.util.AppLogger

object WeatherFailureCallback : () -> Unit {

    override fun invoke() {
        AppLogger.info("未来天气请求失败")
    }
}
