package com.dradanor.orunningplus.bean

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

/**
 * The bound watch: one row, keyed by its address, so that a changed copy saved again updates it.
 */
open class DeviceInfo(
    open var bleName: String? = null,
    @PrimaryKey open var bleAddress: String = "",
    open var deviceType: String = "",
    open var version: String? = null,
    open var platformCode: String? = null,
    open var dfuBleAddress: String? = null,
    open var dfuFilePath: String? = null,
    open var isBind: Boolean = false,
    open var isDFU: Boolean = false,
    open var battery: Int? = null,
    open var previewWidth: Int? = null,
    open var sync: Boolean = false,
    open var previewHigh: Int? = null,
) : RealmObject() {
    /** Family code the watch reports (e.g. "100" for the OTA-capable bands). */
    open var braceletType: String? = null

    /** When the watch last finished a sync. */
    open var syncDate: Date? = null

    /** Set when the user disconnected by hand, so the app does not reconnect on its own. */
    open var isHandDisConnect: Boolean = false

    override fun toString(): String {
        return "DeviceInfo(bleName=$bleName, bleAddress=$bleAddress, deviceType=$deviceType, version=$version, platformCode=$platformCode, dfuBleAddress=$dfuBleAddress, dfuFilePath=$dfuFilePath, isBind=$isBind, isDFU=$isDFU, battery=$battery, previewWidth=$previewWidth, sync=$sync, previewHigh=$previewHigh)"
    }
}
