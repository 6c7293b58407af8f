package app.sport.base.function.details.temp

import com.github.mikephil.charting.formatter.ValueFormatter

/** The temperature chart's x axis: x is minutes of the day / 10, shown as HH:mm. */
class TempValueFormatter : ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val minutes = Math.round(value * 10)
        return String.format(java.util.Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60)
    }
}
