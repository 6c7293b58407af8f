/*
 * Handles a failed weather update by logging a warning, dismissing the adapter's progress dialog
 * if there is one, and cancelling its pending refresh runnable.
 */
package app.weather.sync

import app.util.AppLogger
import com.dradanor.orunningplus.function.weather.NewWeatherAdapter

internal class AdapterUpdateFailedAction(
    private val adapter: NewWeatherAdapter,
) : () -> Unit {
    override fun invoke() {
        AppLogger.warn("CityId天气更新失败！！！")
        adapter.progressDialog?.run {
            dismiss()
        }
        adapter.mainHandler.removeCallbacks(adapter.refreshRunnable)
    }
}
