package com.dradanor.orunningplus.bean

import java.util.Date

/**
 * A month in the sport screen's month picker and whether it is the chosen one.
 */
class SportMonthBean(var date: Date, var select: Boolean) {
    override fun toString(): String = "SportMonthBean(date=$date, select=$select)"
}
