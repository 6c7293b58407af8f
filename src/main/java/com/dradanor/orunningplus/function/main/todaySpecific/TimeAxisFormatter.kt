/*
 * Turns a chart axis value into a minutes:seconds label, reading the value as tens of seconds.
 */
package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.AppUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

class TimeAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val d = (value * 10)
        val min = floor(d / 60.0).toInt()
        var sec = ((d % 60)).toInt().toString()
        // Pads a one-digit remainder with a leading '0', so value 6.5 gives d 65, min 1, sec "5"
        // then "05", and "1:05".
        if (sec.length < 2) sec = AppUtils.concatCharString('0', sec)
        return "$min:$sec"
    }
}
