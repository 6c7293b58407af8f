package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * One GPS point of a sport record (gpsIndex is the sport record id).
 */
open class GpsBean(
    open var gpsIndex: Int = 0,
    open var date: Date? = null,
    open var lon: Double? = null,
    open var lat: Double? = null,
    open var height: Int? = null,
    open var distance: Int? = null,
    open var pace: Int? = null,
) : RealmObject() {
    override fun toString(): String {
        return "GpsBean(gpsIndex=$gpsIndex, date=$date, lon=$lon, lat=$lat, height=$height, distance=$distance, pace=$pace)"
    }
}
