package app.band.model

/** One alarm of the watch: on/off, time, repeat days as a bit string (Sunday first), type. */
data class AlarmItem(
    var enabled: Boolean = false,
    var hour: Byte = 0,
    var minute: Byte = 0,
    var repeat: String = "",
    var type: Byte = 0
)
