/*
 * Handles the result of downloading a sport bin into the folder whose path sits in localPath, a
 * Ref.ObjectRef that IxdaVioDownloadClickListener fills in and creates before starting the
 * download. On completion it takes the first entry of that folder. For DEVICE_FITCLOUD it hands
 * that file to the DfuManager kept on FitCloudManager, creating and initialising it on first use.
 * For other devices it prefixes the file with a header and loads it into the OtaUpgrader
 * singleton. On error it resets the push UI.
 */
package app.ixdavio

import android.widget.RelativeLayout
import com.htsmart.wristband2.dfu.DfuManager
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.view.Progress.ProgressBar
import com.dradanor.orunningplus.view.them.ThemeTextView
import android.view.View
import app.core.ViewIds
import app.util.AppLogger
import app.util.DownloadManager
import app.util.FileUtils
import app.device.sync.FitCloudManager
import app.device.sync.BleManager
import app.device.sync.IxdaVioListener
import app.device.sync.UserDataStore
import app.bluetooth.manager.OtaUpgrader
import app.util.date.PushType
import kotlin.jvm.internal.Ref
import java.io.ByteArrayInputStream
import java.io.File

/**
 * 运动 BIN 下载回调
 *
 * 下载完成：把下载目录中的第一个文件推送到设备（FitCloud 设备走 DfuManager，其余走 OtaUpgrader）。
 * 下载出错：更新 UI（隐藏进度条、恢复推送按钮）。
 *
 * 状态变更：
 *   - DownloadCallback.onDownloadProgress：日志
 *   - DownloadCallback.onDownloadComplete：推送 bin 到设备
 *   - DownloadCallback.onDownloadError：隐藏进度条、启用按钮
 *
 * 轻核心：运动BIN的下载+对应设备的推送
 */
class IxdaVioDownloadCallback(
    val activity: IxdaVioActivity,
    val localPath: Ref.ObjectRef<String>
) : DownloadManager.DownloadCallback {

    override fun onDownloadProgress(progress: Int) {
        AppLogger.log("文件下载进度 $progress  ")
    }

    /**
     * Both branches take whatever listFiles returns first for localPath.element, so the folder is
     * expected to hold just the downloaded file. If the path is not a directory, listFiles gives
     * null; if the folder is empty, there is no entry. In either case nothing is pushed.
     */
    override fun onDownloadComplete() {
        AppLogger.log("下载完成")
        var binFile: File? = null
        if (activity.deviceType == "DEVICE_FITCLOUD") {
            val files = File(localPath.element).listFiles()
            if (files != null) {
                binFile = files.firstOrNull()
            }
            if (binFile != null) {
                val binDialDevice = FitCloudManager.instance
                val path = binFile.path
                // The DfuManager lives on the FitCloudManager singleton and is built only once.
                // Its callback is attached before init(), and later downloads reuse that same
                // instance and callback.
                if (binDialDevice.dfuManager == null) {
                    binDialDevice.dfuManager = DfuManager(OSportApplication.getContext())
                    binDialDevice.dfuManager!!.setDfuCallback(binDialDevice.dfuCallback)
                    binDialDevice.dfuManager?.init()
                }
                binDialDevice.dfuManager?.upgradeIxdaVio(path, 0.toByte())
            }
        } else {
            val files = File(localPath.element).listFiles()
            if (files != null) {
                binFile = files.firstOrNull()
            }
            if (binFile != null) {
                AppLogger.log("推送运动bin文件路径：" + binFile.path)
                val bleManager = BleManager.instance
                val path = binFile.path
                // A null result from FileUtils.readBytes ends the push here with nothing sent.
                val readData = FileUtils.readBytes(path)
                if (readData != null) {
                    val braceletType = UserDataStore.getInstance().deviceInfo.braceletType
                    // Only braceletType "100" is pushed on this path; any other value leaves the
                    // downloaded file unused.
                    if (braceletType == "100") {
                        // The packet is the header followed by the raw file bytes. For example, a
                        // 12-byte header and a 4000-byte file give size 4012, with the header at
                        // offsets 0–11 and the file from offset 12.
                        val info: ByteArray = OtaUpgrader.getInstance().buildFileHeader(readData, PushType.SPORT_PUSH)
                        val size: Int = info.size + readData.size
                        val data = ByteArray(size)
                        System.arraycopy(info, 0, data, 0, info.size)
                        System.arraycopy(readData, 0, data, info.size, readData.size)
                        AppLogger.log(("包大小：$size"))
                        val inputStream = ByteArrayInputStream(data)
                        OtaUpgrader.getInstance().loadFile(inputStream)
                        // The listener is assigned after loadFile returns and replaces whatever
                        // listener the shared OtaUpgrader held before.
                        OtaUpgrader.getInstance().listener = IxdaVioListener()
                    }
                }
            }
        }
    }

    /**
     * The toast goes through runOnUiThread. The progress bar and its container are then hidden,
     * and the push button is enabled and selected again. IxdaVioDownloadClickListener checks
     * isEnabled, so its next click can start a new download.
     */
    override fun onDownloadError(e: Exception, message: String) {
        AppLogger.logException("文件下载错误 $message", e)
        activity.runOnUiThread(NetworkErrorToast(activity))
        activity.findViewById<ProgressBar>(ViewIds.progress_firmware_data).visibility = View.GONE
        activity.findViewById<RelativeLayout>(ViewIds.rl_sport_push_pb).visibility = View.GONE
        activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isEnabled = true
        activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isSelected = true
    }
}
