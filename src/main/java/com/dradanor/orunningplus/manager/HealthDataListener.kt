/*
 * Receives the progress and completion callbacks of a full health-data read and writes each one to
 * the log; nothing is stored or forwarded.
 */
package com.dradanor.orunningplus.manager

import app.util.Logger
import com.evmero.protocol.listener.data.IAllHealthDataListener
import com.evmero.protocol.model.datas.OriginData
import com.evmero.protocol.model.datas.OriginHalfHourData
import com.evmero.protocol.model.datas.SleepData

class HealthDataListener : IAllHealthDataListener {

    /**
     * The body is empty, so sleep data delivered to this listener is neither logged nor saved.
     */
    override fun onSleepDataChange(date: String?, sleepData: SleepData?) {
    }

    override fun onProgress(progress: Float) {
        Logger.log("读取健康数据进度：$progress")
    }

    override fun onReadSleepComplete() {
        Logger.log("读取睡眠结束的回调")
    }

    override fun onOringinFiveMinuteDataChange(originData: OriginData?) {
        Logger.log("读取5分钟原始数据的回调：$originData")
    }

    override fun onOringinHalfHourDataChange(originHalfHourData: OriginHalfHourData?) {
        Logger.log("30分钟原始数据的回调：$originHalfHourData")
    }

    override fun onReadOriginComplete() {
        Logger.log("读取所有数据结束")
    }
}
