/*
 * Starts a current-weather lookup by latitude and longitude, in metric units and Chinese text,
 * once an API key is given. The reply goes to CoordWeatherObserver, and an empty key fails at once
 * without sending a request.
 */
package app.weather.sync

import app.util.ApiClient
import app.weather.api.WeatherApi
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class CoordWeatherFetcher(
    val lat: Double,
    val lon: Double,
    val onFailure: () -> Unit,
    val onSuccess: (NewWeatherDataBean) -> Unit,
) : (String) -> Unit {
    override fun invoke(apiKey: String) {
        if (apiKey.isNotEmpty()) {
            ApiClient.instance.createRetrofit("https://api.openweathermap.org")
                .create(WeatherApi::class.java)
                .getWeatherByLocation(lat.toString(), lon.toString(),
                    apiKey, "metric", "zh_cn")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CoordWeatherObserver(onSuccess, onFailure))
        } else onFailure()
    }
}
