package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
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
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = BreastHistoryTimeBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "BreastHistoryTimeBean(id=$id, year=$year, month=$month, day=$day)"
    }
}
