package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * An element (time, date, steps...) of a custom watch face.
 */
open class ZdDialElementModel(
    open var dialId: Long = 0L,
    open var macAddress: String? = null,
    open var type: Int = 0,
    open var direction: Int = 0,
    open var inParentX: Int = 0,
    open var inParentY: Int = 0,
    open var textContent: String? = null,
    open var textColor: Int = 0,
    open var textSize: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "ZdDialElementModel(dialId=$dialId, macAddress=$macAddress, type=$type, direction=$direction, inParentX=$inParentX, inParentY=$inParentY, textContent=$textContent, textColor=$textColor, textSize=$textSize)"
    }
}
