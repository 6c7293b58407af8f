package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * One body temperature reading (degrees Celsius).
 */
open class TempBean(
    open var macAddress: String = "",
    open var temp: Float = 0f,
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
        return "TempBean(macAddress=$macAddress, temp=$temp, isHistory=$isHistory, date=$date, year=$year, month=$month, week=$week, day=$day, hour=$hour, minute=$minute, second=$second)"
    }
}
