package com.dradanor.orunningplus.manager

import app.util.AppLogger
import com.evmero.protocol.listener.data.IAlarmDataListener
import com.evmero.protocol.model.datas.AlarmData

/** The watch's answer to a text alarm EvmeroManager sent: only logged. */
class WriteResponseListener : IAlarmDataListener {
    override fun onAlarmDataChange(alarmData: AlarmData) {
        AppLogger.d("文字闹钟设置:$alarmData")
    }
}
