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
    val endTime: Instant
}

class StepsRecord(
    override val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val count: Long,
    override var metadata: Metadata = Metadata()
) : IntervalRecord

class HeartRateRecord(
    override val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    val samples: List<Sample>,
    override var metadata: Metadata = Metadata()
) : IntervalRecord {
    class Sample(val time: Instant, val beatsPerMinute: Long)
}

class SleepSessionRecord(
    override val startTime: Instant,
    val startZoneOffset: ZoneOffset?,
    override val endTime: Instant,
    val endZoneOffset: ZoneOffset?,
    override var metadata: Metadata = Metadata()
) : IntervalRecord

class WeightRecord(
    val time: Instant,
    val zoneOffset: ZoneOffset?,
    val weight: androidx.health.connect.client.units.Mass,
    override var metadata: Metadata = Metadata()
) : Record
