/*
 * Copies the stored record's id onto fetched data and clears its GPS flag, then forwards it to
 * onSuccess.
 */
package app.weather.sync

import com.dradanor.orunningplus.bean.NewWeatherDataBean

class NonGpsWeatherSaveCallback(
    private val weather: NewWeatherDataBean,
    private val onSuccess: (NewWeatherDataBean) -> Unit
) : (NewWeatherDataBean) -> Unit {

    override fun invoke(data: NewWeatherDataBean) {
        data.id = weather.id
        data.isGps = false
        onSuccess(data)
    }
}
