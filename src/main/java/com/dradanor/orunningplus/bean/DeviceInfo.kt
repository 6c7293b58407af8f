package com.dradanor.orunningplus.bean

import io.realm.RealmObject

/**
 * The bound watch.
 */
open class DeviceInfo(
    open var bleName: String? = null,
    open var bleAddress: String = "",
    open var deviceType: String? = null,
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
    override fun toString(): String {
        return "DeviceInfo(bleName=$bleName, bleAddress=$bleAddress, deviceType=$deviceType, version=$version, platformCode=$platformCode, dfuBleAddress=$dfuBleAddress, dfuFilePath=$dfuFilePath, isBind=$isBind, isDFU=$isDFU, battery=$battery, previewWidth=$previewWidth, sync=$sync, previewHigh=$previewHigh)"
    }
}
