// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the common
// value types of Strava's JSON: gender and resource state (values as sent), and the measured
// quantities in the API's units (distance in metres, speed in metres per second, percentage,
// temperature in degrees Celsius, time in seconds, coordinates as [latitude, longitude]).
package com.sweetzpot.stravazpot.common.model

class Gender(val value: String) {
    override fun toString(): String = value
}

class ResourceState(val value: String) {
    override fun toString(): String = value
}

class Distance(val meters: Float)

class Speed(val metersPerSecond: Float)

class Percentage(val percentage: Float)

class Temperature(val celsius: Float)

class Time(val seconds: Int)

class Coordinates(val latitude: Double, val longitude: Double)
