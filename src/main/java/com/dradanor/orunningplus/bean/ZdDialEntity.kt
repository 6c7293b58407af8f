package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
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
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = ZdDialEntity().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "ZdDialEntity(id=$id, macAddress=$macAddress, userId=$userId, dialId=$dialId, dialPreViewImg=$dialPreViewImg, dialType=$dialType)"
    }
}
