/*
 * Function object that, when invoked from any thread, posts WeatherDismissTask onto the activity's
 * UI thread.
 */
package app.weather.sync

import com.dradanor.orunningplus.function.weather.WeatherSelectActivity

class WeatherUpdateTask(private val activity: WeatherSelectActivity) : Function0<Unit> {
    override fun invoke() {
        activity.runOnUiThread(WeatherDismissTask(activity))
    }
}
