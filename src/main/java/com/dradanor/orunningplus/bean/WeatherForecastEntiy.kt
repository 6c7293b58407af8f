package com.dradanor.orunningplus.bean

/**
 * A city's forecast from the first forecast service (JSON): the city, its country (member) and one
 * entry a day with the weather text and the highest and lowest temperature (as text).
 */
class WeatherForecastEntiy {
    var city: CityBean? = null

    override fun toString(): String = "WeatherForecastEntiy(city=$city)"

    class CityBean {
        var cityId = 0
        var cityName: String? = null
        var cityLatitude: String? = null
        var cityLongitude: String? = null
        var member: MemberBean? = null
        var forecast: ForecastBean? = null

        override fun toString(): String =
            "CityBean(cityId=$cityId, cityName=$cityName, member=$member, forecast=$forecast)"

        class MemberBean {
            var memName: String? = null

            override fun toString(): String = "MemberBean(memName=$memName)"
        }

        class ForecastBean {
            var forecastDay: List<ForecastDayBean>? = null

            override fun toString(): String = "ForecastBean(forecastDay=$forecastDay)"

            class ForecastDayBean {
                var forecastDate: String? = null
                var weather: String? = null
                var maxTemp: String? = null
                var minTemp: String? = null

                override fun toString(): String =
                    "ForecastDayBean(forecastDate=$forecastDate, weather=$weather, maxTemp=$maxTemp, minTemp=$minTemp)"
            }
        }
    }
}
