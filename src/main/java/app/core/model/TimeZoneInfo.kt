package app.core.model

/**
 * One world-clock entry as BleManager.sendWorldClockList sends it: the list size, the zone name
 * and its UTC offset (tenths of an hour, as text).
 */
data class TimeZoneInfo(
    var count: Int = 0,
    var zoneName: String = "",
    var offset: String = "0"
)
