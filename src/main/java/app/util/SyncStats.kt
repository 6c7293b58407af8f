package app.util

/**
 * Counters shared by one weather request round: retryCount counts the WeatherEntity emissions
 * CoordWeatherObserver has seen since its last completion or error (a rate-limited key is switched
 * and, from the third, the request fails).
 */
object SyncStats {
    @JvmField
    var retryCount = 0
}
