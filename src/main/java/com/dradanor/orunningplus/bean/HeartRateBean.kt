package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * One heart rate reading.
 */
open class HeartRateBean(
    open var macAddress: String = "",
    open var heartrate: Int = 0,
    open var isHistory: Boolean = false,
    open var date: Date? = null,
    open var year: Int = 0,
    open var month: Int = 0,
    open var week: Int = 0,
    open var day: Int = 0,
    open var hour: Int = 0,
    open var minute: Int = 0,
    open var second: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "HeartRateBean(macAddress=$macAddress, heartrate=$heartrate, isHistory=$isHistory, date=$date, year=$year, month=$month, week=$week, day=$day, hour=$hour, minute=$minute, second=$second)"
    }
}
