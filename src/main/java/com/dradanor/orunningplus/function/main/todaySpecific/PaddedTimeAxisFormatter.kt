package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.AppUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

/**
 * The label is floor(d/60), a colon and the remainder padded to two digits, so value 6.5 gives d
 * 65 and "1:05".
 */
class PaddedTimeAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val d = (value * 10)
        val min = floor(d / 60.0).toInt()
        var sec = ((d % 60)).toInt().toString()
        if (sec.length < 2) sec = AppUtils.concatCharString('0', sec)
        return "$min:${sec}"
    }
}
