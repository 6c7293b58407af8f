/*
 * Only logs the personalised setting data the device reports, and keeps no state.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ICustomSettingDataListener
import com.evmero.protocol.model.settings.CustomSettingData

import app.util.AppLogger

class CustomSettingListener : ICustomSettingDataListener {
    override fun OnSettingDataChange(v: CustomSettingData) {
        AppLogger.log("发送个性化信息：$v")
    }
}
