// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the athlete
// value types of Strava's JSON (athlete type, friend status, measurement preference), each holding
// the value the server sent.
package com.sweetzpot.stravazpot.athlete.model

class AthleteType(val value: String) {
    override fun toString(): String = value
}

class FriendStatus(val value: String) {
    override fun toString(): String = value
}

class MeasurementPreference(val value: String) {
    override fun toString(): String = value
}

