/*
 * Receives DownloadManager events for a dial downloaded into the directory at path. The first
 * progress or completion event disposes the fragment's timerDisposable and nulls it, so later
 * events skip that step. Completion and error both dismiss progressDialog if it is showing. On
 * completion the first listed entry goes to DeviceManager2.setDialPath, while an error posts a
 * failure MessageEvent instead.
 */
package app.clockface.dial

import app.event.MessageEvent
import app.util.AppLogger
import app.util.DownloadManager
import com.dradanor.orunningplus.function.main.clockface.ClockFaceFragment
import org.greenrobot.eventbus.EventBus
import app.device.sync.DeviceManager2
import java.io.File

class DialDownloadCallback(
    val path: String,
    val fragment: ClockFaceFragment
) : DownloadManager.DownloadCallback {
    override fun onDownloadProgress(i: Int) {
        val disposable = fragment.timerDisposable
        if (disposable != null) {
            disposable.dispose()
            fragment.timerDisposable = null
            AppLogger.info("取消升级监听 ")
        }
        AppLogger.info("表盘文件下载进度 $i  ")
    }

    override fun onDownloadComplete() {
        AppLogger.info("表盘下载完成  $path")
        val disposable = fragment.timerDisposable
        if (disposable != null) {
            disposable.dispose()
            fragment.timerDisposable = null
            AppLogger.info(" com 取消升级监听 ")
        }
        val progressDialog = fragment.progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        // listFiles gives null when path is not a readable directory and an empty array when it
        // holds nothing; either way no dial path is set.
        val files = File(path).listFiles()
        val firstFile = files?.firstOrNull()
        if (firstFile != null) {
            AppLogger.info("表盘路径：" + firstFile.path)
            val deviceManager = DeviceManager2.getInstance()
            val filePath = firstFile.path
            deviceManager.setDialPath(filePath)
        }
    }

    override fun onDownloadError(e: Exception, str: String) {
        AppLogger.error("文件下载错误 $str", e)
        val progressDialog = fragment.progressDialog
        if (progressDialog != null && progressDialog.isShowing) {
            progressDialog.dismiss()
        }
        // Only the error path posts a DIAL_SEND_END MessageEvent with false; onComplete
        // does not.
        EventBus.getDefault().post(MessageEvent("DIAL_SEND_END", false))
    }
}
