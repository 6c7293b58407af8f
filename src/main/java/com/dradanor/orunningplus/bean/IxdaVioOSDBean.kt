package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
import io.realm.annotations.PrimaryKey

/**
 * Sport picture texts of one language (JSON).
 */
open class IxdaVioOSDBean(
    @PrimaryKey open var id: Long = 0L,
    open var lang: String? = null,
    open var osdJson: String? = null,
) : RealmObject() {
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = IxdaVioOSDBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "IxdaVioOSDBean(id=$id, lang=$lang, osdJson=$osdJson)"
    }
}
