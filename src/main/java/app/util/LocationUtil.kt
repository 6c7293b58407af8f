package app.util

import android.location.Location

/** Distances between GPS points. */
object LocationUtil {
    /** Metres between two points (WGS-84), as android.location.Location computes it. */
    @JvmStatic
    fun distanceBetween(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Float {
        val result = FloatArray(1)
        Location.distanceBetween(lat1, lon1, lat2, lon2, result)
        return result[0]
    }
}
