package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * Swim strokes of a sport record (index is the sport record id).
 */
open class SportSwimBean(
    open var index: Int = 0,
    open var time: Long = 0L,
    open var backstrokeCount: Int = 0,
    open var breaststrokeCount: Int = 0,
    open var butterflyCount: Int = 0,
    open var freestyleCount: Int = 0,
    open var medleyCount: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "SportSwimBean(index=$index, time=$time, backstrokeCount=$backstrokeCount, breaststrokeCount=$breaststrokeCount, butterflyCount=$butterflyCount, freestyleCount=$freestyleCount, medleyCount=$medleyCount)"
    }
}
