/*
 * Logs a failed forecast request and takes no other action.
 */
package app.weather.sync

import app.util.AppLogger

/**
 * 请求未来天气失败后的回调
 */
internal object ForecastFailureCallback : () -> Unit{

    override fun invoke() {
        AppLogger.instance.info("请求未来天气失败！！")
    }

}
