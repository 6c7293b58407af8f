package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Sport picture texts of one language (JSON).
 */
open class IxdaVioOSDBean(
    @PrimaryKey open var id: Long = 0L,
    open var lang: String? = null,
    open var osdJson: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "IxdaVioOSDBean(id=$id, lang=$lang, osdJson=$osdJson)"
    }
}
