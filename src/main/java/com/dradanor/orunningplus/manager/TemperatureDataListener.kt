/*
 * Forwards temperature detection to the default EventBus. Each callback posts the current
 * temperature as an update, and a progress of 100 also posts an end event with the same value.
 */
package com.dradanor.orunningplus.manager

import com.evmero.protocol.listener.data.ITemptureDetectDataListener
import com.evmero.protocol.model.datas.TemptureDetectData

import app.event.MessageEvent
import app.util.AppLogger

import org.greenrobot.eventbus.EventBus

class TemperatureDataListener : ITemptureDetectDataListener {
    override fun onDataChange(temptureDetectData: TemptureDetectData) {
        AppLogger.log("temptureDetectData=" + temptureDetectData.progress + " ++" + temptureDetectData.deviceState + "++" + temptureDetectData.tempture)
        EventBus.getDefault().post(MessageEvent("update_type_temp_detect", temptureDetectData.tempture))
        // Only a progress of exactly 100 ends the run here.
        if (temptureDetectData.progress == 100) {
            EventBus.getDefault().post(MessageEvent("end_type_temp_detect", temptureDetectData.tempture))
        }
    }
}
