package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * One stress (pressure) reading.
 */
open class PressureBean(
    @PrimaryKey open var id: Int = 0,
    open var macAddress: String = "",
    open var pressureValue: Int = 0,
    open var date: Date? = null,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun IncrementaID(): Int {
        val list = PressureBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "PressureBean(id=$id, macAddress=$macAddress, pressureValue=$pressureValue, date=$date)"
    }
}
