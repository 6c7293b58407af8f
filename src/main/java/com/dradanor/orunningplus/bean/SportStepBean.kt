package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * Step sample of a sport record (index is the sport record id).
 */
open class SportStepBean(
    open var index: Int = 0,
    open var startTime: Long = 0L,
    open var consumeTime: Int = 0,
    open var step: Int = 0,
    open var distance: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "SportStepBean(index=$index, startTime=$startTime, consumeTime=$consumeTime, step=$step, distance=$distance)"
    }
}
