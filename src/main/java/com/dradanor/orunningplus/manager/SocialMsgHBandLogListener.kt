/*
 * Logs both social-message support callbacks from the device, each under its own HBand tag with
 * the data on a new line. This keeps the two variants apart in the logs.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ISocialMsgDataListener
import com.evmero.protocol.model.datas.FunctionSocailMsgData

import app.util.AppLogger

class SocialMsgHBandLogListener : ISocialMsgDataListener {
    override fun onSocialMsgSupportDataChange(socailMsgData: FunctionSocailMsgData) {
        AppLogger.logWithTag("HBand设备FunctionSocailMsgData", "FunctionSocailMsgData:\n$socailMsgData")
    }

    override fun onSocialMsgSupportDataChange2(socailMsgData: FunctionSocailMsgData) {
        AppLogger.logWithTag("HBand设备FunctionSocailMsgData2", "FunctionSocailMsgData2:\n$socailMsgData")
    }
}
