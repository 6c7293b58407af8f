package app.device.sync

import app.util.AppLogger
import app.util.DownloadManager
import app.util.PreferenceStore
import java.io.File
import java.util.Date

// 后台AGPS文件下载回调，下载成功后把文件发送到手表
class AgpsDownloadCallback(val filePath: String, val startTime: Long) : DownloadManager.DownloadCallback {
    override fun onDownloadProgress(progress: Int) {
        AppLogger.log("--- 后台正在下载AGPS文件 --- ")
    }

    override fun onDownloadComplete() { // AGPS下载成功
        AppLogger.log("后台Agps文件下载成功！！！")
        AppLogger.log("后台Agps开始发送")
        // If filePath is not a readable directory, listFiles gives null and nothing is sent.
        val file = File(filePath).listFiles()?.firstOrNull()
        if (file != null) {
            AppLogger.log("表盘路径：${file.path}")
            // The AGPS file goes to the watch as a flash transfer of type 0 (the AGPS step).
            val manager = BleManager.instance
            manager.prepareFlash(file.readBytes(), 0)
            manager.flash_step = 0
        }
    }

    override fun onDownloadError(e: Exception, message: String) {
        AppLogger.log("--- 后台下载AGPS文件失败 --- ")
        // Stores elapsed milliseconds, e.g. start 1000 and failure at 4000 stores 3000; readers
        // must use this exact key.
        PreferenceStore.putValue("device_sync_apgs_time", Date().time - startTime)
    }
}
