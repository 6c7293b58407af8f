package app.device.sync

import app.util.AppLogger
import app.util.DownloadManager
import app.util.PreferenceStore
import m.d.u0.a
import java.io.File
import java.util.Date

// 后台AGPS文件下载回调，下载成功后把文件发送到手表
class AgpsDownloadCallback(val filePath: String, val startTime: Long) : DownloadManager.DownloadCallback {
    override fun onDownloadProgress(progress: Int) {
        AppLogger.log("--- 后台正在下载AGPS文件 --- ")
    }

    override fun onDownloadSuccess() { // AGPS下载成功
        AppLogger.log("后台Agps文件下载成功！！！")
        AppLogger.log("后台Agps开始发送")
        // If filePath is not a readable directory, listFiles gives null and AgpsManager's path
        // stays unchanged.
        val file = File(filePath).listFiles()?.let { a.D0(it) }
        if (file != null) {
            AppLogger.log("表盘路径：${file.path}")
            AgpsManager.getInstance().filePath = file.path
        }
    }

    override fun onDownloadFailed(e: Exception, msg: String) {
        AppLogger.log("--- 后台下载AGPS文件失败 --- ")
        // Stores elapsed milliseconds, e.g. start 1000 and failure at 4000 stores 3000; readers
        // must use this exact key.
        PreferenceStore.putValue("device_sync_apgs_time", Date().time - startTime)
    }
}
