/*
 * Lowers the shared pending-refresh counter and logs an error when the GPS weather refresh fails.
 */
package app.weather.sync

import app.util.AppLogger
import kotlin.jvm.internal.Ref

/**
 * 刷新 GPS 天气请求失败后的回调
 */
internal class GpsFailureCallback(private val count: Ref.IntRef): () -> Unit{

    override fun invoke() {
        count.element -- //计数
        AppLogger.instance.error("手表Gps天气更新失败！！！")
    }

}
