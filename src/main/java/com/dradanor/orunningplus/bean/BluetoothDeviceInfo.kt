package com.dradanor.orunningplus.bean

import com.polidea.rxandroidble2.scan.ScanResult

/**
 * A watch found by the scan, handed to the device manager that binds it: the scan result, whether
 * it is already paired with the phone, and its device family.
 */
class BluetoothDeviceInfo(
    val scanResult: ScanResult,
    var isPair: Boolean = false,
    var deviceType: String? = null,
) {
    override fun toString(): String =
        "BluetoothDeviceInfo(mac=${scanResult.bleDevice.macAddress}, isPair=$isPair, deviceType=$deviceType)"
}
