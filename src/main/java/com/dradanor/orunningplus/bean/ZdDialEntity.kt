package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A watch face on a watch.
 */
open class ZdDialEntity(
    @PrimaryKey open var id: Long = 0L,
    open var macAddress: String? = null,
    open var userId: String? = null,
    open var dialId: Long = 0L,
    open var dialPreViewImg: String? = null,
    open var dialType: Int = 0,
) : RealmObject() {
    override fun toString(): String {
        return "ZdDialEntity(id=$id, macAddress=$macAddress, userId=$userId, dialId=$dialId, dialPreViewImg=$dialPreViewImg, dialType=$dialType)"
    }
}
