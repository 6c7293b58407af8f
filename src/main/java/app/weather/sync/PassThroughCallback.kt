/*
 * Forwards fetched weather data to onSuccess unchanged, with no id or flag set.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean

class PassThroughCallback(
    private val onSuccess: (NewWeatherDataBean) -> Unit
) : (NewWeatherDataBean) -> Unit {

    override fun invoke(data: NewWeatherDataBean) {
        onSuccess(data)
    }
}
