// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the route
// value types of Strava's JSON (route type and subtype), each holding the value the server sent.
package com.sweetzpot.stravazpot.route.model

class RouteSubtype(val value: String) {
    override fun toString(): String = value
}

class RouteType(val value: String) {
    override fun toString(): String = value
}

