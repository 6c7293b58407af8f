package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * When a watch last synced.
 */
open class SyncDateRecordModel(
    @PrimaryKey open var id: Int = 0,
    open var mac: String? = null,
    open var lastSyncTime: Long = 0L,
) : RealmObject() {
    companion object {
        /** Next free id: the highest stored id plus one, or 1 when none is stored. */
        fun incrementID(): Int {
            val list = SyncDateRecordModel().querySorted("id", Sort.DESCENDING)
            return if (list.isNotEmpty()) list.first().id + 1 else 1
        }
    }

    override fun toString(): String {
        return "SyncDateRecordModel(id=$id, mac=$mac, lastSyncTime=$lastSyncTime)"
    }
}
