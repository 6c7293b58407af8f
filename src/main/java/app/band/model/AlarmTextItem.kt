package app.band.model

/**
 * One text reminder of the watch. The app sends on/off, time, repeat bits, type and text; the
 * watch's list (0x02/0x63) reports each with its id, flag and interval.
 */
data class AlarmTextItem(
    var enabled: Boolean = false,
    var hour: Byte = 0,
    var minute: Byte = 0,
    var repeat: String = "",
    var type: Byte = 0,
    var text: String = ""
) {
    var id: Byte = 0
    var flag: Byte = 0
    var interval: Byte = 0
}
