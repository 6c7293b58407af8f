package base.app.core.util

/**
 * Sport types as the watch numbers them versus the app's own models. The watch reports its type
 * and BleManager.uploadSportData turns it into the app model with the table below; the icon and
 * name sets pushed for the watch (IxdaVioConfig.imageData / osdMap) are keyed by the watch's
 * number, so a stored model is turned back into it.
 */
object SportTypeUtil {
    /** watch sport type to app model, as uploadSportData converts it */
    private val deviceToModel = linkedMapOf(
        1 to 1, 2 to 2, 3 to 3, 4 to 4, 5 to 5, 50 to 14, 51 to 9, 8 to 12, 9 to 8, 10 to 10,
        11 to 6, 12 to 31, 13 to 22, 14 to 15, 15 to 16, 16 to 13, 17 to 11, 18 to 7, 23 to -23,
        24 to 17, 25 to 18, 26 to 19, 27 to 20, 28 to 21, 29 to 27, 30 to 28, 31 to 29, 32 to 30,
        33 to 23
    )

    /** The watch's sport number for an app model; a model the table lacks keeps its own number. */
    @JvmStatic
    fun getSportIconIndex(model: Int): Int =
        deviceToModel.entries.firstOrNull { it.value == model }?.key ?: model
}
