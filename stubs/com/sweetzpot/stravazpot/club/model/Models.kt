// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the club
// value types of Strava's JSON (club type, membership, skill level, sport type, terrain), each
// holding the value the server sent.
package com.sweetzpot.stravazpot.club.model

class ClubType(val value: String) {
    override fun toString(): String = value
}

class Membership(val value: String) {
    override fun toString(): String = value
}

class SkillLevel(val value: String) {
    override fun toString(): String = value
}

class SportType(val value: String) {
    override fun toString(): String = value
}

class Terrain(val value: String) {
    override fun toString(): String = value
}

