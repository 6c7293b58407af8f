/*
 * Logs the status reported after personal information is sent to the device; nothing else happens.
 */
package com.dradanor.orunningplus.manager

import app.util.Logger
import com.evmero.protocol.listener.data.IPersonInfoDataListener
import com.evmero.protocol.model.enums.EOprateStauts

/**
 * 个性化
 */
class PersonInfoListener : IPersonInfoDataListener {
    override fun OnPersoninfoDataChange(status: EOprateStauts?) {
        Logger.log("发送个性化信息：$status")
    }
}
