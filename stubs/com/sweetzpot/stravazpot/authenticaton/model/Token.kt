// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): an OAuth
// access token as Strava's JSON carries it (a string).
package com.sweetzpot.stravazpot.authenticaton.model

class Token(val value: String) {
    override fun toString(): String = value
}

