/*
 * Requests the current weather for one city name in metric units once an API key is supplied. It
 * passes the reply to a CityWeatherCallback, which sends parsed results to onSuccess and errors to
 * onFailure.
 */
package app.weather.sync

import app.util.AppLogger
import app.util.ApiClient
import app.weather.api.WeatherApi
import com.dradanor.orunningplus.bean.NewWeatherDataBean

internal class ApiKeyWeatherFetcher(
    private val cityName: String,
    private val onFailure: () -> Unit,
    private val onSuccess: (List<NewWeatherDataBean>) -> Unit,
) : (String) -> Unit {
    override fun invoke(apiKey: String) {
        AppLogger.log("天气Api Key：${if (apiKey.isNotEmpty()) "***" else ""}")
        // An empty key skips the network call and reports failure at once; the log line above also
        // hides any non-empty key.
        if (apiKey.isNotEmpty()) {
            ApiClient.instance.createRetrofit("https://api.openweathermap.org")
                .create(WeatherApi::class.java).searchWeather(cityName, "metric", apiKey)
                .enqueue(CityWeatherCallback(onSuccess, onFailure))
        } else onFailure()
    }
}
