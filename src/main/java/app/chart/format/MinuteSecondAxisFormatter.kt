package app.chart.format

import h.o.b.a.c.a
import h.o.b.a.e.g_2
import kotlin.math.floor

class MinuteSecondAxisFormatter : g_2() { // 分钟 秒
    override fun getAxisLabel(value: Float, axis: a?): String {
        val valueSeconds = value * 10
        // value is in tens of seconds: 13.5 gives 135 s, shown as "2:15"; 0.5 gives "0:05".
        val minute = floor(valueSeconds / 60.0).toInt()
        val second = (valueSeconds % 60).toInt().toString().let {
            if (it.length < 2) "0$it" else it
        }
        return "$minute:$second"
    }
}
