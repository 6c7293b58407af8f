/*
 * Starts a sport bin download when the push button is clicked. It first checks connectivity, that
 * the selected sport type is not already in activity.sportArray, and that an item URL has been
 * chosen. The file goes into a fresh timestamp-named folder under StoragePaths.downloadDir, and
 * that path reaches IxdaVioDownloadCallback through a shared Ref.ObjectRef. The push button's
 * enabled flag works as the lock: it is cleared here and restored only by the callback's error
 * path. While it is cleared, later clicks just show a toast. A 30000 ms Countdown and pushState
 * are set on the activity at the same time.
 */
package app.ixdavio

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.RelativeLayout
import com.benda.fitpro.R
import com.dradanor.orunningplus.OSportApplication
import com.dradanor.orunningplus.function.ixdaVio.IxdaVioActivity
import com.dradanor.orunningplus.view.Progress.ProgressBar
import com.dradanor.orunningplus.view.them.ThemeTextView
import app.core.ViewIds
import app.util.AppLogger
import app.util.Countdown
import app.util.DownloadManager
import app.util.StoragePaths
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 运动推送按钮：网络检查、重复运动拦截、下载运动 bin、
 *              进度条显示、倒计时启动。
 *
 * 轻核心：上网检查+存在检查+启动下载+显示进度条
 */
class IxdaVioDownloadClickListener(
    val activity: IxdaVioActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
        // The network counts as usable only if the active network reports one of the three
        // transport types tested. No active network gives null capabilities, which falls through
        // to the network-error toast.
        if (networkCapabilities != null && (networkCapabilities.hasTransport(1) || networkCapabilities.hasTransport(0) || networkCapabilities.hasTransport(3))) {
            AppLogger.log("输出downloadUrl=" + activity.lastUrl)
            AppLogger.log("选中的运动类型=" + activity.pushDef)
            val resultDataList: List<Int>? = activity.sportArray
            if (resultDataList != null) {
                // pushDef is compared with every entry of sportArray, and a match returns with a
                // toast before any state changes. A null list skips this check.
                for (result in resultDataList) {
                    if (result == activity.pushDef) {
                        activity.showToast(R.string.sport_push_exist_tip)
                        return
                    }
                }
            }
            // lastUrl is set by the item click listeners; null or empty means no item has been
            // picked yet.
            if (activity.lastUrl == null || activity.lastUrl!!.isEmpty()) {
                val lastTip = OSportApplication.getContext().resources.getString(R.string.last_one_tip)
                activity.showToast(lastTip)
            } else if (activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isEnabled) {
                activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isEnabled = false
                if (activity.lastUrl != null) {
                    val localDir = StoragePaths.downloadDir
                    if (!localDir.exists() && !localDir.isDirectory) {
                        localDir.mkdirs()
                    }
                    val localPath = Ref.ObjectRef<String>()
                    // type is the last four characters of the URL, so a URL ending in run.bin
                    // yields a folder named <millis>.bin.
                    val type = activity.lastUrl!!.substring(activity.lastUrl!!.length - 4)
                    val downloadTime = System.currentTimeMillis()
                    localPath.element = localDir.toString() + "/" + downloadTime + type
                    AppLogger.log("下载完成localPath=" + localPath.element)
                    // For DEVICE_OPLAYER the extension is dropped and a second timestamp is read,
                    // so the folder name is digits only.
                    if (activity.deviceType == "DEVICE_OPLAYER") {
                        localPath.element = localDir.toString() + "/" + System.currentTimeMillis()
                    }
                    AppLogger.log("下载完成localPath=" + localPath.element)
                    // The download gets a folder of its own; the callback pushes the file in it.
                    File(localPath.element).mkdirs()
                    DownloadManager.getInstance().download(activity.lastUrl!!, localPath.element, IxdaVioDownloadCallback(activity, localPath))
                }
                // The progress bar and label restart at 0%, and the push button loses its selected
                // state; the error callback sets it back.
                activity.findViewById<ProgressBar>(ViewIds.progress_firmware_data).visibility = View.VISIBLE
                activity.findViewById<ProgressBar>(ViewIds.progress_firmware_data).setPercent(0f)
                activity.findViewById<ThemeTextView>(ViewIds.tv_firmware_progress).text = "0%"
                activity.findViewById<RelativeLayout>(ViewIds.rl_sport_push_pb).visibility = View.VISIBLE
                activity.findViewById<ThemeTextView>(ViewIds.tv_sport_push).isSelected = false
                // A new Countdown replaces activity.subscription and is started with 30000 ms and
                // ResumeUiTask. pushState becomes true only on this path.
                activity.subscription = Countdown()
                activity.subscription!!.start(30000L, ResumeUiTask(activity))
                activity.pushState = true
            } else {
                // Reached when the push button is disabled, meaning an earlier click's download
                // has not released it yet.
                activity.showToast(R.string.firm_send_tip)
            }
        } else {
            val networkTips = OSportApplication.getContext().resources.getString(R.string.network_error)
            activity.showToast(networkTips)
        }
    }
}
