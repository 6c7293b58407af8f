// Stand-in for the StravaZpot client library (com.sweetzpot.stravazpot, not served): the file
// format of an upload, sent as Strava's data_type form value.
package com.sweetzpot.stravazpot.upload.model

enum class DataType(private val value: String) {
    TCX("tcx");

    override fun toString(): String = value
}
