package app.util

/**
 * Whether a watch platform has the heart-rate sensor: the platform code the watch reports is a
 * number; 0 (or none) is the base platform without it.
 */
object HeartRateUtil {
    @JvmStatic
    fun isHeartRateSupported(platformCode: String?): Boolean {
        val code = platformCode?.trim()?.toIntOrNull() ?: return false
        return code != 0
    }
}
