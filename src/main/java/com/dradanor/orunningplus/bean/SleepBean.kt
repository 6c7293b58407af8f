package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * A sleep segment (subsection) or a night summary (light/deep/sober minutes).
 */
open class SleepBean(
    open var macAddress: String = "",
    open var date: Date? = null,
    open var subsection: Boolean = false,
    open var year: Int = 0,
    open var month: Int = 0,
    open var week: Int = 0,
    open var day: Int = 0,
    open var hour: Int = 0,
    open var minute: Int = 0,
    open var sleepMode: Int = 0,
    open var deep: Int = 0,
    open var light: Int = 0,
    open var sober: Int = 0,
    open var subTime: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "SleepBean(macAddress=$macAddress, date=$date, subsection=$subsection, year=$year, month=$month, week=$week, day=$day, hour=$hour, minute=$minute, sleepMode=$sleepMode, deep=$deep, light=$light, sober=$sober, subTime=$subTime)"
    }
}
