/*
 * Plain in-memory holder pairing sbp and dbp with a date and its year, month, week and day; unlike
 * the Realm beans it has no device address or history flag and is not persisted.
 */
package com.dradanor.orunningplus.bean

import java.util.Date

/**
 * 血压周统计数据封装对象
 *
 **/
class BPWeekBean(
    var sbp: Int = 0,
    var dbp: Int = 0,
    var date: Date? = null,

    var year: Int = 0,

    //月份
    var month: Int = 0,

    //一年中的第几周
    var week: Int = 0,

    //一个月中的第几天
    var day: Int = 0
) {
    override fun toString(): String {
        return "BPWeekBean(" +
                "sbp=$sbp, " +
                "dbp=$dbp, " +
                "date=$date, " +
                "year=$year, " +
                "month=$month, " +
                "week=$week, " +
                "day=$day)"
    }


}
