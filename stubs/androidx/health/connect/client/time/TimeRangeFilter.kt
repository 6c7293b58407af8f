// Stand-in for Health Connect's TimeRangeFilter.
package androidx.health.connect.client.time

import androidx.health.connect.client.records.IntervalRecord
import androidx.health.connect.client.records.Record
import androidx.health.connect.client.records.WeightRecord
import java.time.Instant

class TimeRangeFilter private constructor(private val startTime: Instant?, private val endTime: Instant?) {

    /** Whether [record] lies in the range (interval records by their start). */
    fun contains(record: Record): Boolean {
        val time = when (record) {
            is IntervalRecord -> record.startTime
            is WeightRecord -> record.time
            else -> return true
        }
        return (startTime == null || !time.isBefore(startTime)) && (endTime == null || time.isBefore(endTime))
    }

    companion object {
        fun between(startTime: Instant, endTime: Instant) = TimeRangeFilter(startTime, endTime)
    }
}
