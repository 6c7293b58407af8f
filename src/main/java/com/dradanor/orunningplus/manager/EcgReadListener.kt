/*
 * Receives ECG read results from the device protocol and only writes them to the log: first the
 * whole list, then each entry prefixed with its position. Neither callback stores or forwards any
 * data.
 */
package com.dradanor.orunningplus.manager

import app.util.Logger
import com.evmero.protocol.listener.data.IECGReadDataListener
import com.evmero.protocol.model.datas.EcgDetectResult
import com.evmero.protocol.model.datas.EcgDiagnosis

class EcgReadListener : IECGReadDataListener {
    override fun readDataFinish(resultList: List<EcgDetectResult>) {
        Logger.log("读取ECG 数据完成：$resultList")
        for (i in resultList.indices) {
            Logger.log("ECG $i${resultList[i]}")
        }
    }

    override fun readDiagnosisDataFinish(resultList: List<EcgDiagnosis>) {
        Logger.log("读取ECG 数据完成：$resultList")
        for (i in resultList.indices) {
            Logger.log("ECG $i${resultList[i]}")
        }
    }
}
