package com.dradanor.orunningplus.bean

import com.polidea.rxandroidble2.scan.ScanResult

/**
 * A watch found by a scan: the scan result, whether it should be paired, and the family it
 * belongs to (DEVICE_OPLAYER, DEVICE_YC, ..., DEVICE_UNKNOWN) as DeviceManager2 decides it.
 */
data class BluetoothDeviceInfo(
    val scanResult: ScanResult,
    var isPair: Boolean = false,
    var deviceType: String = "DEVICE_UNKNOWN"
)
