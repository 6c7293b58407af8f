package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The monthly breast self-examination reminder.
 */
open class BreastDetectionRecordEntity(
    @PrimaryKey open var id: Long = 0L,
    open var isOpen: Boolean = false,
    open var monthlyReminder: Int = 0,
    open var year: Int = 0,
    open var month: Int = 0,
    open var day: Int = 0,
    open var hour: Int = 0,
    open var minute: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "BreastDetectionRecordEntity(id=$id, isOpen=$isOpen, monthlyReminder=$monthlyReminder, year=$year, month=$month, day=$day, hour=$hour, minute=$minute)"
    }
}
