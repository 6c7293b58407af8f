// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the Gson type
// adapters of Strava's JSON value types. A value type reads from the JSON value the server sends
// (text or number, kept as sent) and writes back the same value; the measured quantities read and
// write their number in the API's unit; coordinates are a [latitude, longitude] array.
package com.sweetzpot.stravazpot.common.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.sweetzpot.stravazpot.activity.model.AchievementType
import com.sweetzpot.stravazpot.activity.model.ActivityType
import com.sweetzpot.stravazpot.activity.model.PhotoSource
import com.sweetzpot.stravazpot.activity.model.WorkoutType
import com.sweetzpot.stravazpot.athlete.model.AthleteType
import com.sweetzpot.stravazpot.athlete.model.FriendStatus
import com.sweetzpot.stravazpot.athlete.model.MeasurementPreference
import com.sweetzpot.stravazpot.authenticaton.model.Token
import com.sweetzpot.stravazpot.club.model.ClubType
import com.sweetzpot.stravazpot.club.model.Membership
import com.sweetzpot.stravazpot.club.model.SkillLevel
import com.sweetzpot.stravazpot.club.model.SportType
import com.sweetzpot.stravazpot.club.model.Terrain
import com.sweetzpot.stravazpot.common.model.Coordinates
import com.sweetzpot.stravazpot.common.model.Distance
import com.sweetzpot.stravazpot.common.model.Gender
import com.sweetzpot.stravazpot.common.model.Percentage
import com.sweetzpot.stravazpot.common.model.ResourceState
import com.sweetzpot.stravazpot.common.model.Speed
import com.sweetzpot.stravazpot.common.model.Temperature
import com.sweetzpot.stravazpot.common.model.Time
import com.sweetzpot.stravazpot.gear.model.FrameType
import com.sweetzpot.stravazpot.route.model.RouteSubtype
import com.sweetzpot.stravazpot.route.model.RouteType
import com.sweetzpot.stravazpot.stream.model.Resolution
import com.sweetzpot.stravazpot.stream.model.SeriesType
import com.sweetzpot.stravazpot.stream.model.StreamType

/** One JSON scalar <-> one value: numbers are written back as numbers, other text as strings. */
abstract class ValueTypeAdapter<T>(private val wrap: (String) -> T, private val unwrap: (T) -> String) : TypeAdapter<T>() {
    override fun write(out: JsonWriter, value: T?) {
        if (value == null) {
            out.nullValue()
            return
        }
        val text = unwrap(value)
        if (text.toDoubleOrNull() != null) out.jsonValue(text) else out.value(text)
    }

    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        return wrap(reader.nextString())
    }
}

class AchievementTypeTypeAdapter : ValueTypeAdapter<AchievementType>({ AchievementType(it) }, { it.value })

class ActivityTypeTypeAdapter : ValueTypeAdapter<ActivityType>({ ActivityType(it) }, { it.value })

class PhotoSourceTypeAdapter : ValueTypeAdapter<PhotoSource>({ PhotoSource(it) }, { it.value })

class WorkoutTypeTypeAdapter : ValueTypeAdapter<WorkoutType>({ WorkoutType(it) }, { it.value })

class AthleteTypeTypeAdapter : ValueTypeAdapter<AthleteType>({ AthleteType(it) }, { it.value })

class FriendStatusTypeAdapter : ValueTypeAdapter<FriendStatus>({ FriendStatus(it) }, { it.value })

class MeasurementPreferenceTypeAdapter : ValueTypeAdapter<MeasurementPreference>({ MeasurementPreference(it) }, { it.value })

class ClubTypeTypeAdapter : ValueTypeAdapter<ClubType>({ ClubType(it) }, { it.value })

class MembershipTypeAdapter : ValueTypeAdapter<Membership>({ Membership(it) }, { it.value })

class SkillLevelTypeAdapter : ValueTypeAdapter<SkillLevel>({ SkillLevel(it) }, { it.value })

class SportTypeTypeAdapter : ValueTypeAdapter<SportType>({ SportType(it) }, { it.value })

class TerrainTypeAdapter : ValueTypeAdapter<Terrain>({ Terrain(it) }, { it.value })

class GenderTypeAdapter : ValueTypeAdapter<Gender>({ Gender(it) }, { it.value })

class ResourceStateTypeAdapter : ValueTypeAdapter<ResourceState>({ ResourceState(it) }, { it.value })

class FrameTypeTypeAdapter : ValueTypeAdapter<FrameType>({ FrameType(it) }, { it.value })

class RouteSubtypeTypeAdapter : ValueTypeAdapter<RouteSubtype>({ RouteSubtype(it) }, { it.value })

class RouteTypeTypeAdapter : ValueTypeAdapter<RouteType>({ RouteType(it) }, { it.value })

class ResolutionTypeAdapter : ValueTypeAdapter<Resolution>({ Resolution(it) }, { it.value })

class SeriesTypeTypeAdapter : ValueTypeAdapter<SeriesType>({ SeriesType(it) }, { it.value })

class StreamTypeTypeAdapter : ValueTypeAdapter<StreamType>({ StreamType(it) }, { it.value })

class TokenTypeAdapter : ValueTypeAdapter<Token>({ Token(it) }, { it.value })

class DistanceTypeAdapter : ValueTypeAdapter<Distance>({ Distance(it.toFloat()) }, { it.meters.toString() })

class SpeedTypeAdapter : ValueTypeAdapter<Speed>({ Speed(it.toFloat()) }, { it.metersPerSecond.toString() })

class PercentageTypeAdapter : ValueTypeAdapter<Percentage>({ Percentage(it.toFloat()) }, { it.percentage.toString() })

class TemperatureTypeAdapter : ValueTypeAdapter<Temperature>({ Temperature(it.toFloat()) }, { it.celsius.toString() })

class TimeTypeAdapter : ValueTypeAdapter<Time>({ Time(it.toDouble().toInt()) }, { it.seconds.toString() })

class CoordinatesTypeAdapter : TypeAdapter<Coordinates>() {
    override fun write(out: JsonWriter, value: Coordinates?) {
        if (value == null) {
            out.nullValue()
            return
        }
        out.beginArray().value(value.latitude).value(value.longitude).endArray()
    }

    /** null or an empty array (no position) read as null. */
    override fun read(reader: JsonReader): Coordinates? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        reader.beginArray()
        val coordinates = if (reader.hasNext()) Coordinates(reader.nextDouble(), reader.nextDouble()) else null
        reader.endArray()
        return coordinates
    }
}
