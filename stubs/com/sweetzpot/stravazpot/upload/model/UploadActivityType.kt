// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the activity
// type of an upload, sent as Strava's activity_type form value.
package com.sweetzpot.stravazpot.upload.model

enum class UploadActivityType(private val value: String) {
    RUN("run"),
    WALK("walk"),
    RIDE("ride"),
    HIKE("hike"),
    SWIM("swim");

    override fun toString(): String = value
}
