package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * Watch face slots of a watch.
 */
open class ZdDialInfo(
    @PrimaryKey open var id: Long = 0L,
    open var macAddress: String? = null,
    open var dialCount: Int = 0,
    open var dialCustomizeCount: Int = 0,
    open var dialPrefabCount: Int = 0,
    open var dialCustomizeList: RealmList<Long> = RealmList(),
    open var dialPrefabList: RealmList<Long> = RealmList(),
    open var dialId: Int = 0,
    open var screenType: Int = 0,
    open var dialWidth: Int = 0,
    open var dialHeight: Int = 0,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = ZdDialInfo().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "ZdDialInfo(id=$id, macAddress=$macAddress, dialCount=$dialCount, dialCustomizeCount=$dialCustomizeCount, dialPrefabCount=$dialPrefabCount, dialCustomizeList=$dialCustomizeList, dialPrefabList=$dialPrefabList, dialId=$dialId, screenType=$screenType, dialWidth=$dialWidth, dialHeight=$dialHeight)"
    }
}
