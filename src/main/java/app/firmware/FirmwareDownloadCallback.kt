/*
 * Receives download events for a firmware file and routes them to the update screen. Progress
 * stops the activity's timeout timer and is reposted on EventBus. An error stops the timer and
 * posts a timed-out event. Completion takes the first file in the download directory and either
 * records it for a DFU reconnect or hands it to the activity's startDfu.
 */
package app.firmware

import app.device.sync.DeviceManager2
import app.device.sync.UserDataStore
import app.event.MessageEvent
import app.util.DownloadManager
import app.util.AppLogger
import app.util.PreferenceStore
import com.dradanor.orunningplus.bean.DeviceInfo
import com.dradanor.orunningplus.function.firmware.FirmwareUpdateActivity
import com.vicpin.krealmextensions.save
import org.greenrobot.eventbus.EventBus
import java.io.File

class FirmwareDownloadCallback(private val filePath: String,private val activity: FirmwareUpdateActivity) : DownloadManager.DownloadCallback {
    override fun onDownloadProgress(progress: Int) {
        // Cancelled on every progress tick, so any progress at all ends the timeout countdown.
        activity.timer.cancel()
        EventBus.getDefault().post(MessageEvent("FIRMWARE_DOWNLOAD_PROGRESS", progress))
    }

    override fun onDownloadComplete() {
        val logger = AppLogger.instance

        logger.debug("下载成功！！！")
        logger.debug("下载成功  -》文件路径：$filePath")

        val file = File(filePath).listFiles()//创建一个 File 对象，表示指定路径的目录然后通过 listFiles() 方法获取该目录下的所有文件并赋值给变量 file
        val path = file?.firstOrNull()// 取目录中的第一个文件，目录不存在或为空时为 null

        // If the directory is missing or empty, completion does nothing further.
        if (path != null) {
            logger.debug("表盘路径：" +  path.path)
            if (activity.isUnfinished) {// DFU升级
                if (PreferenceStore.instance.getBoolean("kct_device_dfu_state",false)) {// 如果设备已经处于DFU模式
                    path.path.also { PreferenceStore.instance.putValue("kct_device_dfu_file_path", it) }
                }

//                启用DFU升级模式：在本地数据存储中启用升级模式，并保存升级所需的文件路径
                val deviceInfo: DeviceInfo = UserDataStore.getInstance().deviceInfo
                // The DFU flag and file path are stored in device info and saved with save() before
                // the upgrade starts.
                deviceInfo.isDFU = true
                deviceInfo.dfuFilePath = path.path
                deviceInfo.save()

                // Safe call: if no current manager exists, the saved DFU state is the only effect.
                DeviceManager2.getInstance().currentManager?.reConnDfuDevice(path.path)
            } else {
                activity.startDfu(path.path)
            }
        }
    }

    override fun onDownloadError(e: Exception, message: String) {
        AppLogger.instance.debug("文件下载错误：$e $message")
        activity.timer.cancel()
        EventBus.getDefault().post(MessageEvent("firmware_request_timed_out"))
    }
}
