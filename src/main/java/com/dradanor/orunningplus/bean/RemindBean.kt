package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * A reminder or alarm of one watch (type: 0 sedentary, 1 drink, 2 alarm, 3 ... as the screens set it).
 */
open class RemindBean(
    open var bleMac: String? = null,
    open var remind: Boolean = false,
    open var type: Int? = null,
    open var open: Boolean = false,
    open var startHour: Int? = null,
    open var startMinute: Int? = null,
    open var endHour: Int? = null,
    open var endMinute: Int? = null,
    open var repeat: String? = null,
    open var interval: Int? = null,
    open var threshold: Int? = null,
) : RealmObject() {
    companion object {
        /** The type of an alarm clock. */
        const val TYPE_ALARM = 2
    }

    override fun toString(): String {
        return "RemindBean(bleMac=$bleMac, remind=$remind, type=$type, open=$open, startHour=$startHour, startMinute=$startMinute, endHour=$endHour, endMinute=$endMinute, repeat=$repeat, interval=$interval, threshold=$threshold)"
    }
}
