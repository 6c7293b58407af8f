// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the gear
// frame type of Strava's JSON, holding the value the server sent.
package com.sweetzpot.stravazpot.gear.model

class FrameType(val value: String) {
    override fun toString(): String = value
}

