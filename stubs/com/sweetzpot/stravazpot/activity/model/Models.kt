// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the activity
// value types of Strava's JSON (achievement, activity, photo source and workout types), each
// holding the value the server sent (text, or a number's digits).
package com.sweetzpot.stravazpot.activity.model

class AchievementType(val value: String) {
    override fun toString(): String = value
}

class ActivityType(val value: String) {
    override fun toString(): String = value
}

class PhotoSource(val value: String) {
    override fun toString(): String = value
}

class WorkoutType(val value: String) {
    override fun toString(): String = value
}

