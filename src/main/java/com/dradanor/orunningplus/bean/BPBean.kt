/*
 * Realm-persisted record of sbp and dbp values for a device macAddress, flagged as history or not,
 * with its date plus split year, month, week and day fields.
 */
package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * Defaults on every constructor parameter give the no-argument constructor Realm needs, and open
 * members let it subclass the type.
 */
open class BPBean(
    open var macAddress: String = "",
    open var sbp: Int = 0,
    open var dbp: Int = 0,
    open var isHistory: Boolean = false,

    open var date: Date? = null,

    open var year: Int = 0,

    //月份
    open var month: Int = 0,

    //一年中的第几周
    open var week: Int = 0,

    //一个月中的第几天
    open var day: Int = 0
) : RealmObject() {

    override fun toString(): String {
        return "BPBean(" +
                "macAddress='$macAddress', " +
                "sbp=$sbp, " +
                "dbp=$dbp, " +
                "isHistory=$isHistory, " +
                "date=$date, " +
                "year=$year, " +
                "month=$month, " +
                "week=$week, " +
                "day=$day)"
    }
}
