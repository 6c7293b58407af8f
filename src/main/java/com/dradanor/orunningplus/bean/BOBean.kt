/*
 * Realm-persisted bloodOxygen reading for a device macAddress, flagged as history or not, with its
 * date and the same moment split into year, month, week, day, hour, minute and second fields.
 */
package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
 * Open class, open properties and defaults on every parameter give Realm the subclassable type and
 * no-argument constructor it needs.
 */
open class BOBean(
    open var macAddress: String = "",
    open var bloodOxygen: Int = 0,
    open var isHistory: Boolean = false,

    open var date: Date? = null,

    open var year: Int = 0,

    //月份
    open var month: Int = 0,

    //一年中的第几周
    open var week: Int = 0,

    //一个月中的第几天
    open var day: Int = 0,

    open var hour: Int = 0,

    open var minute: Int = 0,

    open var second: Int = 0
) : RealmObject() {
    /**
     * Leaves hour, minute and second out of the text.
     */
    override fun toString(): String {
        return "BOBean(" +
                "macAddress='$macAddress', " +
                "bloodOxygen=$bloodOxygen, " +
                "isHistory=$isHistory," +
                " date=$date, " +
                "year=$year, " +
                "month=$month, " +
                "week=$week, " +
                "day=$day)"
    }
}
