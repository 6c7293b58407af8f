package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * One weight entry (kg).
 */
open class WeightBean(
    @PrimaryKey open var id: Int = 0,
    open var macAddress: String = "",
    open var weightValue: Float = 0f,
    open var date: Date? = null,
    open var year: Int = 0,
    open var month: Int = 0,
    open var day: Int = 0,
    open var hour: Int = 0,
    open var minute: Int = 0,
    open var week: Int = 0,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun IncrementaID(): Int {
        val list = WeightBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "WeightBean(id=$id, macAddress=$macAddress, weightValue=$weightValue, date=$date, year=$year, month=$month, day=$day, hour=$hour, minute=$minute, week=$week)"
    }
}
