/*
 * Lowers the shared pending-refresh counter and logs an error when the current-city weather
 * refresh fails.
 */
package app.weather.sync

import app.util.AppLogger
import kotlin.jvm.internal.Ref

/**
 * 刷新当天天气请求失败后的回调
 */
internal class TodayFailureCallback(private val count: Ref.IntRef): () -> Unit{

    override fun invoke() {
        count.element -- //计数
        AppLogger.instance.error("手表当天天气更新失败！！！")
    }

}
