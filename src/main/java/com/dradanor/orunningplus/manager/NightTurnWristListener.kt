/*
 * Only logs the night turn-wrist data the device reports, with no further handling or stored
 * state.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.INightTurnWristeDataListener
import com.evmero.protocol.model.datas.NightTurnWristeData

import app.util.AppLogger

class NightTurnWristListener : INightTurnWristeDataListener {
    override fun onNightTurnWristeDataChange(v: NightTurnWristeData) {
        AppLogger.log("抬手亮屏:$v")
    }
}
