/*
 * Realm-stored reminder settings in two parallel groups, cycle fields and pregnancy-prefixed
 * fields, each with its own flags, last-period date and end time. The class only holds data, and
 * callers read and write the fields directly.
 */
package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

open class MenstruationBean : RealmObject() {
    var name: String? = ""

    var watchRemind  = false

    var isOpen: Boolean = false

    /**
     * Defaults to 5, while periodMenstruation defaults to 28; nothing here checks that either
     * value is positive.
     */
    var period : Int = 5

    var lastTimeMenstruation: Date? = null

    var startreminder = 0

    var periodMenstruation = 28

    /**
     * The end time is stored twice, as text and as endHour/endMinute; no code here keeps them in
     * step, so change both together.
     */
    var endTime="00.00"
    var endHour=0
    var endMinute=0

    var pregnancyWatchRemind  : Boolean = false

    var pregnancyLastTimeMenstruation: Date? = null //上次月经
    var pregnancyIsOpen  : Boolean = false

    var pregnancyDueDate:Date?=null
    var pregnancyDueDateReminder = 0
    var pregnancyReminder: Date? =null


    var pregnancyEndTime="00.00"
    var pregnancyEndHour=0
    var pregnancyEndMinute=0


    override fun toString(): String {
        return "MenstruationBean(name=$name, watchRemind=$watchRemind, isOpen=$isOpen, period=$period, lastTimeMenstruation=$lastTimeMenstruation, startreminder=$startreminder, periodMenstruation=$periodMenstruation, endTime='$endTime', endHour=$endHour, endMinute=$endMinute, pregnancyLastTimeMenstruation=$pregnancyLastTimeMenstruation, pregnancyWatchRemind=$pregnancyWatchRemind, pregnancyIsOpen=$pregnancyIsOpen, pregnancyDueDate=$pregnancyDueDate, pregnancyDueDateReminder=$pregnancyDueDateReminder, pregnancyReminder=$pregnancyReminder, pregnancyEndTime='$pregnancyEndTime', pregnancyEndHour=$pregnancyEndHour, pregnancyEndMinute=$pregnancyEndMinute)"
    }
}
