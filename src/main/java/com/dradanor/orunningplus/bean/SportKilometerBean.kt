package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * Kilometre split of a sport record (index is the sport record id).
 */
open class SportKilometerBean(
    open var index: Int = 0,
    open var time: Long = 0L,
    open var lon: Long = 0L,
    open var lat: Long = 0L,
    open var kmOfSteps: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "SportKilometerBean(index=$index, time=$time, lon=$lon, lat=$lat, kmOfSteps=$kmOfSteps)"
    }
}
