package chart

import h.o.b.a.c.a
import h.o.b.a.e.g_2

class StringAxisFormatter(private val labels: Array<String>): g_2() {
    override fun getAxisLabel(value: Float, axis: a?): String {
        // The value is truncated to an index, so 2.7 shows labels[2], and an out-of-range index
        // shows the raw float instead.
        return labels.getOrNull(value.toInt())?:value.toString()
    }

}
