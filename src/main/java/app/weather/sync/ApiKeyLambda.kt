/*
 * Takes an API key and starts a weather request for cityId. An empty key calls onFailure at once
 * and sends no request. Otherwise the request runs on the IO scheduler, and WeatherObserver
 * receives the result on the main thread.
 */
package app.weather.sync

import app.util.AppLogger
import app.util.ApiClient
import app.weather.api.WeatherApi
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 天气更新
 */
class ApiKeyLambda(
    private val cityId: Int,
    private val onFailure: () -> Unit,
    private val onSuccess: (NewWeatherDataBean?) -> Unit
) : (String) -> Unit {
    override operator fun invoke(secretKey: String) {
        // For a non-empty key the log shows only ***, so the key text itself is not written to the
        // log.
        AppLogger.instance.debug("天气Api Key：${if (secretKey.isNotEmpty()) "***" else ""}")
        if (secretKey.isNotEmpty()) {
            ApiClient.instance.createRetrofit("https://api.openweathermap.org")
                .create(WeatherApi::class.java)
                .getWeatherById(
                    cityId.toString(),
                    "metric",
                    secretKey
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WeatherObserver(onSuccess, onFailure))
        } else {
            onFailure()
        }
    }
}
