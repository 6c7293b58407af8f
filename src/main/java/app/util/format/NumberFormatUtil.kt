package app.util.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Rounds a value shown on the cards to a DecimalFormat pattern ("0.0", "0.00"), with '.' whatever
 * the locale: formatFloat(36.57f, "0.0") is 36.6f.
 */
object NumberFormatUtil {
    @JvmStatic
    fun formatFloat(value: Float, pattern: String): Float =
        DecimalFormat(pattern, DecimalFormatSymbols(Locale.US)).format(value.toDouble()).toFloat()
}
