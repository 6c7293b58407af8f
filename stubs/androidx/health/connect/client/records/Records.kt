// Stand-in for the Health Connect record types the app writes or asks permission for.
package androidx.health.connect.client.records

import androidx.health.connect.client.records.metadata.Metadata
import java.time.Instant
import java.time.ZoneOffset

interface Record {
    var metadata: Metadata
}

/** A record over a time span (steps, heart rate, sleep). */
interface IntervalRecord : Record {
    val startTime: Instant
}

class StepsRecord(
    override val startTime: Instant,
    startZoneOffset: ZoneOffset?,
    endTime: Instant,
    endZoneOffset: ZoneOffset?,
    val count: Long,
    override var metadata: Metadata = Metadata()
) : IntervalRecord

class HeartRateRecord(
    override val startTime: Instant,
    startZoneOffset: ZoneOffset?,
    endTime: Instant,
    endZoneOffset: ZoneOffset?,
    val samples: List<Sample>,
    override var metadata: Metadata = Metadata()
) : IntervalRecord {
    class Sample(time: Instant, val beatsPerMinute: Long)
}

class SleepSessionRecord(
    override val startTime: Instant,
    startZoneOffset: ZoneOffset?,
    endTime: Instant,
    endZoneOffset: ZoneOffset?,
    override var metadata: Metadata = Metadata()
) : IntervalRecord

class WeightRecord(
    val time: Instant,
    zoneOffset: ZoneOffset?,
    weight: androidx.health.connect.client.units.Mass,
    override var metadata: Metadata = Metadata()
) : Record
