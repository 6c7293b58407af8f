/*
 * Follows a firmware over-the-air upgrade and reports it to the rest of the app through the
 * default EventBus. Each progress update is posted unchanged as a FIRMWARE_UPDATE_PROGRESS event.
 * Success and failure both post FIRMWARE_UPDATE_END, carrying true or false, so subscribers learn
 * the outcome from that single event type. Reconnection and DFULang connection callbacks are only
 * logged.
 */
package com.dradanor.orunningplus.manager

import com.inuker.bluetooth.library.jieli.ota.JLOTAHolder
import com.jieli.jl_bt_ota.model.base.BaseError
import app.event.MessageEvent
import app.util.Logger
import org.greenrobot.eventbus.EventBus

class OtaUpgradeListener : JLOTAHolder.OnJLDeviceOTAListener {

    override fun onOTAStart() {
        Logger.log("【杰理OTA】--->OTA升级【开始】")
    }

    override fun onProgress(progress: Float) {
        Logger.log("【杰理OTA】--->OTA升级中:" + progress + "%")
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", progress))
    }

    override fun onOTASuccess() {
        Logger.log("【杰理OTA】--->OTA升级【成功】100%")
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", true))
    }

    override fun onOTAFailed(error: BaseError) {
        Logger.log("【杰理OTA】--->OTA升级【失败】:$error")

        Logger.log("升级失败，error: code = " + error.subCode + " , msg = " + error.message)
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
    }

    /**
     * Nothing is reconnected from here; the listener only logs both addresses and whether the SDK
     * handles the reconnect.
     */
    override fun onNeedReconnect(address: String, dfuLangAddress: String, sdkReconnect: Boolean) {
        Logger.log("【杰理OTA】--->OTA升级dfuLang重连中: address = $address , dfuLangAddress = $dfuLangAddress , 是否由SDK重连 = $sdkReconnect")
        Logger.log("数据传输结束，开始搜索DFULang设备->设备内部升级")
    }

    override fun onDFULangConnectSuccess(address: String?) {
        Logger.log("DFULang设备->onDFULangConnectSuccess$address")
    }

    override fun onDFULangConnectFailed(address: String?) {
        Logger.log("DFULang设备->onDFULangConnectFailed$address")
    }
}
