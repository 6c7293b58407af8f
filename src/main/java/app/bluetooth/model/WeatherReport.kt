package app.bluetooth.model

import java.util.Date

/**
 * The weather a watch family is sent: when and where it was taken, and the days, today's current
 * conditions first, then the forecast days.
 */
class WeatherReport {
    var date: Date = Date()

    var location: String? = null

    /** The YC family's name for the place. */
    var city: String?
        get() = location
        set(value) {
            location = value
        }

    var forecasts: List<Forecast> = ArrayList()

    inner class Forecast {
        var maxTemp = 0
        var minTemp = 0
        var currTemp = 0
        var weatherCode = 0
    }
}
