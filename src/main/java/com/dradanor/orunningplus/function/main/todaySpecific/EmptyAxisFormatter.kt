/*
 * Supplies chart axis labels that are always the empty string, whatever the value, so an axis
 * using it shows no text.
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

class EmptyAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val d = (value * 10)
        floor(d / 60.0)
        ((d % 60)).toInt().toString().length
        return ""
    }
}
