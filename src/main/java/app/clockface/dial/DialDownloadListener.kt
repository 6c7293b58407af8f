/*
 * Reacts to a dial file download. Progress and completion both dispose the fragment's
 * pollSubscription if it is live. Completion also closes the progress dialog and gives the first
 * file found in dialPath to DeviceManager2. An error closes the dialog and posts DIAL_SEND_END
 * with false on EventBus.
 */
package app.clockface.dial

import app.device.sync.DeviceManager2
import app.event.MessageEvent
import app.util.AppLogger
import app.util.DownloadManager
import com.dradanor.orunningplus.function.main.clockface.MassiveDialFragment
import org.greenrobot.eventbus.EventBus
import java.io.File

class DialDownloadListener(
    private val dialPath: String,
    private val fragment: MassiveDialFragment
) : DownloadManager.DownloadCallback {

    override fun onDownloadProgress(progress: Int) {
        // The subscription is set to null once disposed, so later progress calls only log.
        if (fragment.pollSubscription != null) {
            fragment.pollSubscription?.dispose()
            fragment.pollSubscription = null
            AppLogger.info("取消升级监听 ")
        }
        AppLogger.info("表盘文件下载进度 $progress  ")
    }

    override fun onDownloadComplete() {
        val logger = AppLogger
        logger.info("表盘下载完成  $dialPath")

        if (fragment.pollSubscription != null) {
            fragment.pollSubscription?.dispose()
            fragment.pollSubscription = null
            logger.info(" com 取消升级监听 ")
        }
        if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
            fragment.progressDialog!!.dismiss()
        }
        // dialPath is read as a directory. If it is missing, is not a directory or is empty,
        // listFiles gives null or no entries, and no dial path is set.
        val dir = File(dialPath)
        val files = dir.listFiles()
        val firstFile = files?.firstOrNull()
        if (firstFile != null) {
            logger.info("表盘路径：" + firstFile.path)
            DeviceManager2.getInstance().setDialPath(firstFile.path)
        }
    }

    override fun onDownloadError(e: Exception, str: String) {
        AppLogger.error("文件下载错误 $str", e)
        if (fragment.progressDialog != null && fragment.progressDialog!!.isShowing) {
            fragment.progressDialog!!.dismiss()
        }
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }
}
