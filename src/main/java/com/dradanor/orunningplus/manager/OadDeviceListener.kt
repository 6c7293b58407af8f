/*
 * Handles find-OAD-device callbacks. Only the ECpuType variant logs the address and CPU type. The
 * ECPUPlatform variant and the unknown-CPU case do nothing.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.oad.OnFindOadDeviceListener
import com.evmero.protocol.model.enums.ECPUPlatform
import com.evmero.protocol.model.enums.ECpuType

import app.util.AppLogger

class OadDeviceListener : OnFindOadDeviceListener {
    override fun findOadDevice(oadAddress: String, eCpuType: ECpuType) {
        AppLogger.log("findOadDevice:$oadAddress++$eCpuType")
    }

    override fun findOadDevice(s: String, ecpuPlatform: ECPUPlatform) {
    }

    override fun unKnowCpu() {

    }
}
