@file:JvmName("SportUnits")

package app.util

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/*
 * The sport details' unit texts, on PaceFormatter's unit choice (CURR_UNIT 0 metric, else miles).
 * Distances are kilometres, times seconds.
 */

fun isMetricUnit(): Boolean = PaceFormatter.isMetric()

/** The distance unit a pace is given per: km or mi. */
fun paceUnitText(): String = PaceFormatter.distanceUnit()

/** The speed unit: km/h or mi/h. */
fun speedUnitText(): String = paceUnitText() + "/h"

/** A workout's average pace (m'ss" per km or mile). */
fun calcPaceMinKm(distanceKm: Float, sportSeconds: Long): String = PaceFormatter.calculatePace(distanceKm, sportSeconds)

/** A workout's average speed ("0.00" km/h or mi/h), for the sports shown by speed. */
fun calcPaceMinMile(distanceKm: Float, sportSeconds: Long): String {
    val kmh = if (sportSeconds <= 0L) 0f else distanceKm / (sportSeconds / 3600f)
    val value = if (isMetricUnit()) kmh else kmh * PaceFormatter.KM_TO_MILE
    return DecimalFormat("0.00", DecimalFormatSymbols(Locale.US)).format(value.toDouble())
}

/** Seconds per km as m'ss" per the chosen unit. */
fun formatPaceSeconds(secondsPerKm: Int): String = PaceFormatter.formatPace(secondsPerKm)

/** The same for a pace in fractional seconds, rounded to whole seconds. */
fun formatPaceSeconds(secondsPerKm: Float): String = PaceFormatter.formatPace(Math.round(secondsPerKm))
