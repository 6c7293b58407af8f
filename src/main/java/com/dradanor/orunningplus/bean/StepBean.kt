package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * Steps of one hour (history rows) or the day so far, for one watch.
 */
open class StepBean(
    open var macAddress: String = "",
    open var step: Int = 0,
    open var distance: Float = 0f,
    open var calorie: Float = 0f,
    open var isHistory: Boolean = false,
    open var date: Date? = null,
    open var week: Int = 0,
    open var year: Int = 0,
    open var month: Int = 0,
    open var day: Int = 0,
    open var hour: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "StepBean(macAddress=$macAddress, step=$step, distance=$distance, calorie=$calorie, isHistory=$isHistory, date=$date, week=$week, year=$year, month=$month, day=$day, hour=$hour)"
    }
}
