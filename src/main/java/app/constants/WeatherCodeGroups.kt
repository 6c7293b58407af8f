package app.constants

/**
 * Weather conditions grouped into the watch's four weather codes: 0 sunny, 1 cloudy, 2 rain,
 * 3 snow. The ids are OpenWeather condition ids; the names are forecast condition texts.
 */
object WeatherCodeGroups {
    @JvmField val sunnyIds: Set<Int> = setOf(800)
    @JvmField val cloudyIds: Set<Int> = setOf(801, 802, 803, 804) + (701..781).toSet()
    @JvmField val rainIds: Set<Int> = (200..232).toSet() + (300..321).toSet() + (500..531).toSet()
    @JvmField val snowIds: Set<Int> = (600..622).toSet()

    @JvmField val idsForCode0 = sunnyIds
    @JvmField val idsForCode1 = cloudyIds
    @JvmField val idsForCode2 = rainIds
    @JvmField val idsForCode3 = snowIds
    @JvmField val codeZeroIds = sunnyIds
    @JvmField val codeOneIds = cloudyIds
    @JvmField val codeTwoIds = rainIds
    @JvmField val codeThreeIds = snowIds

    @JvmField val sunnyNames: Set<String> = setOf("Clear", "Sunny", "Mostly Sunny", "Fair")
    @JvmField val cloudyNames: Set<String> = setOf(
        "Clouds", "Cloudy", "Partly Cloudy", "Mostly Cloudy", "Overcast", "Mist", "Fog", "Haze", "Smoke", "Dust"
    )
    @JvmField val rainNames: Set<String> = setOf(
        "Rain", "Drizzle", "Thunderstorm", "Showers", "Light Rain", "Heavy Rain", "Thunderstorms"
    )
    @JvmField val snowNames: Set<String> = setOf("Snow", "Light Snow", "Heavy Snow", "Sleet", "Flurries")
}
