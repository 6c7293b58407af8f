/*
 * Turns heart rate data from the device into EventBus messages. A wear error ends the measurement,
 * and any other status posts the current reading as an update.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.IHeartDataListener
import com.evmero.protocol.model.datas.HeartData
import com.evmero.protocol.model.enums.EHeartStatus

import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class HeartDataListener : IHeartDataListener {
    override fun onDataChange(heartData: HeartData) {
        AppLogger.log("heartDataheartData=" + heartData.data + " ++" + heartData.heartStatus)
        // Only STATE_HEART_WEAR_ERROR gets special handling. Every other status counts as a
        // reading.
        if (heartData.heartStatus == EHeartStatus.STATE_HEART_WEAR_ERROR) {
            EventBus.getDefault().post(MessageEvent("end_type_hr_wearing_error"))
        } else {
            EventBus.getDefault().post(MessageEvent("update_type_hr_detect", heartData.data))
        }
    }
}
