package com.dradanor.orunningplus.function.main.todaySpecific

import app.util.AppUtils
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import kotlin.math.floor

/**
 * The label is floor(d/60), a colon, the unpadded remainder and a literal 0, so value 6.5 gives d
 * 65 and "1:50".
 */
class PaddedTimeAxisFormatter : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        val d = (value * 10)
        val min = floor(d / 60.0).toInt()
        var sec = ((d % 60)).toInt().toString()
        if (sec.length < 1) sec = AppUtils.concatCharString('0', sec)
        return "$min:${sec}0"
    }
}
