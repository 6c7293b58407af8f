package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * An alarm with its text, as the watch reports it.
 */
open class RemindTextBean(
    open var bleMac: String? = null,
    open var remind: Boolean = false,
    open var type: Int? = null,
    open var open: Boolean = false,
    open var startHour: Int? = null,
    open var startMinute: Int? = null,
    open var endHour: Int? = null,
    open var endMinute: Int? = null,
    open var repeat: String? = null,
    open var Interval: Int? = null,
    open var threshold: Int? = null,
    open var customText: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "RemindTextBean(bleMac=$bleMac, remind=$remind, type=$type, open=$open, startHour=$startHour, startMinute=$startMinute, endHour=$endHour, endMinute=$endMinute, repeat=$repeat, Interval=$Interval, threshold=$threshold, customText=$customText)"
    }
}
