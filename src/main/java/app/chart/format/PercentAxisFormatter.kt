package app.chart.format

import h.o.b.a.c.a
import h.o.b.a.e.g_2

class PercentAxisFormatter : g_2() {
    override fun getAxisLabel(value: Float, axis: a?): String {
        // Shifts by 100 and truncates toward zero, e.g. -20.7 gives "79%".
        return StringBuilder().append((value + 100).toInt()).append('%').toString()
    }
}
