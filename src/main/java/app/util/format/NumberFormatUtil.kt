package app.util.format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Numbers rounded to the decimals a pattern shows ("0.0" = one, "0.00" = two, "0" = none), half
 * up, kept as Float: the health screens show weights, temperatures and glucose this way.
 */
object NumberFormatUtil {
    private fun scaleOf(pattern: String): Int =
        if (pattern.contains('.')) pattern.length - pattern.indexOf('.') - 1 else 0

    @JvmStatic
    fun format(value: Float, pattern: String): Float =
        BigDecimal(value.toString()).setScale(scaleOf(pattern), RoundingMode.HALF_UP).toFloat()

    @JvmStatic
    fun formatFloat(value: Float, pattern: String): Float = format(value, pattern)

    @JvmStatic
    fun round(value: Float, pattern: String): Float = format(value, pattern)

    @JvmStatic
    fun toFormatFloatScale(value: Float, pattern: String): Float = format(value, pattern)
}
