package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * A sport picture pushed to the watch.
 */
open class IxdaVioBean(
    open var sportUiType: Int = 0,
    open var iconUrl: String? = null,
    open var binUrl: String? = null,
    open var openSwitch: Boolean = false,
) : RealmObject() {
    override fun toString(): String {
        return "IxdaVioBean(sportUiType=$sportUiType, iconUrl=$iconUrl, binUrl=$binUrl, openSwitch=$openSwitch)"
    }
}
