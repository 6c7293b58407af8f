package com.dradanor.orunningplus.bean

import com.vicpin.krealmextensions.querySorted
import io.realm.RealmObject
import io.realm.Sort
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
    /** Next free id: the highest stored id plus one, or 1 when none is stored. */
    fun incrementaID(): Long {
        val list = IxdaVioUrlBean().querySorted("id", Sort.DESCENDING)
        return if (list.isNotEmpty()) list.first().id + 1 else 1
    }

    override fun toString(): String {
        return "IxdaVioUrlBean(id=$id, baseUrl=$baseUrl, iconUrl=$iconUrl, osdUrl=$osdUrl, binUrl=$binUrl)"
    }
}
