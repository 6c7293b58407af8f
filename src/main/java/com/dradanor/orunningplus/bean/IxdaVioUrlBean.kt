package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * Server addresses of the sport pictures.
 */
open class IxdaVioUrlBean(
    @PrimaryKey open var id: Long = 0L,
    open var baseUrl: String? = null,
    open var iconUrl: String? = null,
    open var osdUrl: String? = null,
    open var binUrl: String? = null,
) : RealmObject() {
    override fun toString(): String {
        return "IxdaVioUrlBean(id=$id, baseUrl=$baseUrl, iconUrl=$iconUrl, osdUrl=$osdUrl, binUrl=$binUrl)"
    }
}
