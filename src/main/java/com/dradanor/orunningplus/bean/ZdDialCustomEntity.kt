package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * A custom watch face design.
 */
open class ZdDialCustomEntity(
    @PrimaryKey open var id: Long = 0L,
    open var macAddress: String? = null,
    open var userId: String? = null,
    open var dialId: Long = 0L,
    open var screenType: Int = 0,
    open var dialPreViewImg: String? = null,
    open var dialElements: RealmList<Int> = RealmList(),
    open var dialElementsCount: Int = 0,
    open var dialElementsTextColor: Int = 0,
    open var dialBgImg: String? = null,
    open var dialScaleSerialImg: Int = 0,
    open var dialPointerSecondColor: Int = 0,
    open var dialNumberColor: Int = 0,
    open var dialPointerSerialImg: Int = 0,
    open var dialDesignFilePath: String? = null,
    open var isPointer: Boolean = false,
    open var index: Int = 0,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = ZdDialCustomEntity().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "ZdDialCustomEntity(id=$id, macAddress=$macAddress, userId=$userId, dialId=$dialId, screenType=$screenType, dialPreViewImg=$dialPreViewImg, dialElements=$dialElements, dialElementsCount=$dialElementsCount, dialElementsTextColor=$dialElementsTextColor, dialBgImg=$dialBgImg, dialScaleSerialImg=$dialScaleSerialImg, dialPointerSecondColor=$dialPointerSecondColor, dialNumberColor=$dialNumberColor, dialPointerSerialImg=$dialPointerSerialImg, dialDesignFilePath=$dialDesignFilePath, isPointer=$isPointer, index=$index)"
    }
}
