package com.dradanor.orunningplus.bean

/**
 * A day of a running plan's week: its place in the week (index 0-6), its date, whether it is a
 * training day and the distance to run.
 */
class PlanDayItemBean(
    var index: Int = 0,
    var year: Int = 0,
    var month: Int = 0,
    var day: Int = 0,
    var isTrain: Boolean = false,
    var sportDistance: Float = 0f,
) {
    override fun toString(): String =
        "PlanDayItemBean(index=$index, date=$year-$month-$day, isTrain=$isTrain, sportDistance=$sportDistance)"
}
