package com.dradanor.orunningplus.bean

/**
 * A forecast from the second forecast service (JSON): daily arrays of the same length (date,
 * weather code, lowest and highest temperature) and the current temperature.
 */
class WeatherMethodTwoBean {
    var latitude = 0.0
    var longitude = 0.0
    var daily = Daily()
    var current_weather = CurrentWeather()

    override fun toString(): String =
        "WeatherMethodTwoBean(latitude=$latitude, longitude=$longitude, daily=$daily, current_weather=$current_weather)"

    class Daily {
        var time: List<String> = emptyList()
        var weathercode: List<Int> = emptyList()
        var temperature_2m_min: List<Double> = emptyList()
        var temperature_2m_max: List<Double> = emptyList()

        override fun toString(): String =
            "Daily(time=$time, weathercode=$weathercode, min=$temperature_2m_min, max=$temperature_2m_max)"
    }

    class CurrentWeather {
        var temperature = 0.0

        override fun toString(): String = "CurrentWeather(temperature=$temperature)"
    }
}
