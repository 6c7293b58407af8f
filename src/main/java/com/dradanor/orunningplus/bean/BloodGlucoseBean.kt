/*
 * Realm-persisted bloodGlucose value stored as a Float, with a nullable macAddress, history flag,
 * date and split calendar fields down to minute. Unlike the other beans, the address may be null,
 * and its default is an empty string rather than null.
 */
package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import java.util.Date

/**
血糖
 **/
open class BloodGlucoseBean(
    open var macAddress: String? = "",
    open var bloodGlucose: Float = 0F,
    open var date: Date? = null,
    open var isHistory: Boolean = false,

    open var year: Int = 0,

    //月份
    open var month: Int = 0,

    //一年中的第几周
    open var week: Int = 0,

    //一个月中的第几天
    open var day: Int = 0,

    open var hour: Int = 0,

    open var minute: Int = 0
) : RealmObject() {
    /**
     * Lists every constructor field, including hour and minute, so the log text shows the whole
     * record.
     */
    override fun toString(): String {
        return "BloodGlucoseBean(" +
                "macAddress=$macAddress, " +
                "bloodGlucose=$bloodGlucose, " +
                "date=$date, " +
                "isHistory=$isHistory, " +
                "year=$year, " +
                "month=$month, " +
                "week=$week, " +
                "day=$day, " +
                "hour=$hour, " +
                "minute=$minute)"
    }


}
