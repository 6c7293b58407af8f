package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A date of a breast self-examination.
 */
open class BreastHistoryTimeBean(
    @PrimaryKey open var id: Long = 0L,
    open var year: Int = 0,
    open var month: Int = 0,
    open var day: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "BreastHistoryTimeBean(id=$id, year=$year, month=$month, day=$day)"
    }
}
