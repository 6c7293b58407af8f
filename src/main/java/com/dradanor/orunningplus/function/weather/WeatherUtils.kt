package com.dradanor.orunningplus.function.weather

import app.weather.sync.WeatherFetcher
import com.dradanor.orunningplus.bean.NewWeatherDataBean
import com.vicpin.krealmextensions.save

/**
 * Sends a city's weather to the watch: its forecast (cached or fetched, see
 * WeatherFetcher.loadForecast) is stored on the city,, and the
 * current weather with the forecast goes to the connected watch.
 */
object WeatherUtils {
    fun sendWeather(weather: NewWeatherDataBean, onSuccess: () -> Unit, onFailure: () -> Unit) {
        WeatherFetcher.loadForecast(weather, { json ->
            weather.futureWeatherJson = json
            weather.save()
            WeatherFetcher.sendForecastToWatch(weather, json)
            onSuccess()
        }, onFailure)
    }
}
