package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Sport picture addresses (JSON).
 */
open class IxdaVioImageUrlBean(
    @PrimaryKey open var id: Long = 0L,
    open var imageUrlJson: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "IxdaVioImageUrlBean(id=$id, imageUrlJson=$imageUrlJson)"
    }
}
