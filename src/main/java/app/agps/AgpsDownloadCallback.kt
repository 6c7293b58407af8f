/*
 * Reacts to the end of an AGPS download for AGPSActivity. Both success and error dispose the
 * activity's syncCallback and clear it. On success, the first entry in the download folder is also
 * handed to DeviceManager2 as the dial path. Progress reports are ignored.
 */
package app.agps

import com.dradanor.orunningplus.function.agps.AGPSActivity
import app.util.AppLogger
import app.util.DownloadManager
import app.device.sync.DeviceManager2
import java.io.File

class AgpsDownloadCallback(
    private val activity: AGPSActivity,
    private val filePath: String
) : DownloadManager.DownloadCallback {

    override fun onDownloadProgress(progress: Int) {
    }

    override fun onDownloadComplete() {
        val syncCallback = activity.syncCallback
        // The field is nulled after disposal so that later calls find no subscription to dispose
        // again.
        if (syncCallback != null) {
            syncCallback.dispose()
            activity.syncCallback = null
            AppLogger.log("取消升级监听 ")
        }
        AppLogger.log("下载成功！！！")
        AppLogger.log("下载成功  -》文件路径：$filePath")
        //升级
        val file = File(filePath)
        // listFiles gives null when filePath is not a readable directory, and its order is
        // unspecified. With several files the pick is not fixed, and with none nothing is sent.
        val firstOrNull = file.listFiles()
            ?.firstOrNull()
        if (firstOrNull != null) {
            AppLogger.log(("表盘路径：" + firstOrNull.path))
            val deviceManager2 = DeviceManager2.getInstance()
            deviceManager2.setDialPath(firstOrNull.path)
        }
    }

    override fun onDownloadError(e: Exception, message: String) {
        val syncCallback = activity.syncCallback
        if (syncCallback != null) {
            syncCallback.dispose()
            activity.syncCallback = null
            AppLogger.log("取消升级监听 ")
        }
    }

}
