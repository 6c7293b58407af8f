/*
 * Saves each step report from the device twice through HealthDataStore: once as the current
 * snapshot and once as the day's totals. Both saves are stamped with the phone's current time, not
 * a device time.
 */
package com.dradanor.orunningplus.manager

import app.device.sync.HealthDataStore
import app.util.Logger
import com.evmero.protocol.listener.data.ISportDataListener
import com.evmero.protocol.model.datas.SportData
import java.util.Date

class SportDataListener : ISportDataListener {
    override fun onSportDataChange(sportData: SportData?) {
        Logger.log("读取当前计步：$sportData")
        val l1: Long = Date().time
        // A null report throws a NullPointerException here, before anything is saved.
        HealthDataStore.saveStepsNow(Date(l1),sportData!!.step,sportData.dis.toFloat(),sportData.kcal.toFloat())
        HealthDataStore.saveDailySteps(Date(),sportData.step,sportData.dis.toFloat(),sportData.kcal.toFloat())
    }
}
