/*
 * Drives a firmware upgrade through the DFU helper's callbacks and reports it on EventBus.
 * onStateChanged moves the run forward through host.otaCallback: its init code triggers
 * connectDevice, and its prepared code loads the file at firmwarePath, selects a mode and starts
 * the upgrade. Progress goes out as FIRMWARE_UPDATE_PROGRESS. The run ends with
 * FIRMWARE_UPDATE_END: true from the image-active code of onProcessStateChanged, false from
 * onError. Every other code is only logged.
 */
package app.device.sync

import app.event.MessageEvent
import app.util.AppLogger
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.bean.DeviceInfo
import com.realsil.sdk.dfu.model.DfuProgressInfo
import com.realsil.sdk.dfu.model.Throughput
import com.realsil.sdk.dfu.utils.DfuAdapter
import org.greenrobot.eventbus.EventBus

class FirmwareDfuCallback(
    private val deviceInfo: DeviceInfo,
    private val host: BleManager,
    private val firmwarePath: String
) : DfuAdapter.DfuHelperCallback() {
    /**
     * Any error ends the run with false under the same event name the success path uses, so
     * subscribers tell the two apart only by the boolean.
     */
    override fun onError(errorCode: Int, errorType: Int) {
        super.onError(errorCode, errorType)
        AppLogger.instance.log("onError ")
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_END", false))
    }

    override fun onProcessStateChanged(state: Int, throughput: Throughput?) {
        super.onProcessStateChanged(state, throughput)
        AppLogger.instance.log("DfuHelperCallback  onProcessStateChanged  ")
        // Only code 258 posts an event; the other listed codes and any unknown one are just
        // logged.
        when (state) {
            // PROGRESS_IMAGE_ACTIVE_SUCCESS
            258 -> {
                AppLogger.instance.log("PROGRESS_IMAGE_ACTIVE_SUCCESS ")
                EventBus.getDefault().post( MessageEvent("FIRMWARE_UPDATE_END", true) )
            }
            // PROGRESS_START_DFU_PROCESS
            521 -> {
                AppLogger.instance.log("DfuHelperCallback   PROGRESS_START_DFU_PROCESS ")
            }
            // PROGRESS_STARTED
            514 -> {
                AppLogger.instance.log("DfuHelperCallback  PROGRESS_STARTED ")
            }
            // PROGRESS_PENDING_ACTIVE_IMAGE
            523 -> {
                AppLogger.instance.log("DfuHelperCallback  PROGRESS_PENDING_ACTIVE_IMAGE ")
            }
            else -> {
                AppLogger.instance.log("无消息  state  $state")
            }
        }
    }

    override fun onProgressChanged(info: DfuProgressInfo?) {
        // A null info makes the !! below throw before anything is posted.
        super.onProgressChanged(info)
        // 固件升级进度反馈
        EventBus.getDefault().post(MessageEvent("FIRMWARE_UPDATE_PROGRESS", info!!.progress))
    }

    override fun onStateChanged(state: Int) {
        super.onStateChanged(state)
        when (state) {
            4097, 4098 -> {
                //断开连接状态
                AppLogger.instance.log("-- DfuAdapter.STATE_DISCONNECTED")
            }
            // This 258 is a state code of onStateChanged, separate from the progress code 258
            // handled in onProcessStateChanged.
            258 -> {
                //初始化成功后连接设备
                AppLogger.instance.log("-- DfuAdapter.STATE_INIT_OK  connDevice " + deviceInfo.bleAddress)
                host.otaCallback?.connectDevice(deviceInfo.bleAddress)
            }
            527 -> {
                // 设备连接成功后，开始升级
                host.otaCallback?.let { it.upgradeParams = it.dfuManager.otaDeviceInfo }
                // With otaCallback null every call here is skipped through ?., and the log line
                // below still runs.
                host.otaCallback?.loadFirmwareFile(OSportApplication.instance, firmwarePath)
                host.otaCallback?.selectDfuMode()
                host.otaCallback?.startDfu()
                AppLogger.instance.log("-- DfuAdapter.STATE_PREPARED")
            }
            else -> {
                AppLogger.instance.log("onStateChanged  state $state")
            }
        }
    }


}
