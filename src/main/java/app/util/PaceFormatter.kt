package app.util

import com.benda.fitpro.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Distance, pace and temperature texts in the unit the user chose: CURR_UNIT 0 is metric
 * (kilometres), anything else imperial (miles); CURR_UNIT_TEMP 1 is Fahrenheit, anything else Celsius.
 * Distances are stored in kilometres, paces in seconds per kilometre.
 */
object PaceFormatter {
    const val KM_TO_MILE = 0.6213712f

    @JvmStatic
    fun isMetric(): Boolean = PreferenceStore.getInt("CURR_UNIT", 0) == 0

    @JvmStatic
    fun isCelsiusUnit(): Boolean = PreferenceStore.getInt("CURR_UNIT_TEMP", 0) != 1

    @JvmStatic
    fun distanceUnit(): String =
        ResourceHelper.getString(if (isMetric()) R.string.kmdistanceunit else R.string.imdistanceunit)

    @JvmStatic
    fun getDistanceUnit(): String = distanceUnit()

    /** Kilometres as "0.00" in the chosen unit, with '.' whatever the locale. */
    @JvmStatic
    fun formatDistance(km: Float): String {
        val value = if (isMetric()) km else km * KM_TO_MILE
        return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(value.toDouble())
    }

    /** Seconds per kilometre as m'ss" per chosen unit (a mile takes longer than a kilometre). */
    @JvmStatic
    fun formatPace(secondsPerKm: Int): String {
        val seconds = if (isMetric()) secondsPerKm.toFloat() else secondsPerKm / KM_TO_MILE
        val total = Math.round(seconds)
        return String.format(Locale.US, "%02d'%02d\"", total / 60, total % 60)
    }

    /** Pace of a whole workout: its time in seconds over its distance in kilometres. */
    @JvmStatic
    fun calculatePace(distanceKm: Float, sportSeconds: Long): String =
        if (distanceKm <= 0f) "00'00\"" else formatPace(Math.round(sportSeconds / distanceKm))

    @JvmStatic
    fun formatPace(distanceKm: Float, sportSeconds: Long): String = calculatePace(distanceKm, sportSeconds)

    /** A Celsius temperature in the chosen temperature unit. */
    @JvmStatic
    fun convertTemperature(celsius: Float): Float = if (isCelsiusUnit()) celsius else celsius * 9f / 5f + 32f
}
