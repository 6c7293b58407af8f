/*
 * Once notifications are turned on, it logs that and asks the device manager for a 247-byte MTU,
 * with MtuChangeListener.INSTANCE getting the outcome.
 */
package com.dradanor.orunningplus.manager

import com.inuker.bluetooth.library.connect.response.BleNotifyResponse
import com.evmero.protocol.VPOperateManager

import app.device.sync.MtuChangeListener
import app.util.AppLogger

import java.util.UUID

class BleNotifyMtuResponse : BleNotifyResponse {
    override fun onResponse(code: Int) {
        AppLogger.log("输出已开启通知=")
        // This runs for every response code, because code is never checked.
        VPOperateManager.getInstance().changeMTU(247, MtuChangeListener.INSTANCE)
    }

    override fun onNotify(service: UUID?, character: UUID?, value: ByteArray?) {
    }
}
