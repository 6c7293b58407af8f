// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the stream
// value types of Strava's JSON (resolution, series type, stream type), each holding the value the
// server sent.
package com.sweetzpot.stravazpot.stream.model

class Resolution(val value: String) {
    override fun toString(): String = value
}

class SeriesType(val value: String) {
    override fun toString(): String = value
}

class StreamType(val value: String) {
    override fun toString(): String = value
}

