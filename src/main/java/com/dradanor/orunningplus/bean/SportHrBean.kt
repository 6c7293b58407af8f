package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * Heart rate sample of a sport record (index is the sport record id).
 */
open class SportHrBean(
    open var index: Int = 0,
    open var startTime: Long = 0L,
    open var consumeTime: Int = 0,
    open var value: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "SportHrBean(index=$index, startTime=$startTime, consumeTime=$consumeTime, value=$value)"
    }
}
