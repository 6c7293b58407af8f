/*
 * Downloads the bin for the chosen dial style and resumes with its local path under FitCloudSource
 * in StoragePaths.dir. Only the style named White is taken unless fit_cloud_gui is set, in which
 * case every style is taken. A file already on disk is returned without downloading; otherwise
 * DownloadManager fetches it and its callbacks resume the coroutine with the path or the download
 * error.
 */
package app.dial.callback

import app.util.StoragePaths
import app.util.AppLogger
import app.util.DownloadManager
import app.util.FileUtils
import app.util.PreferenceStore
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class TaskGetDialCustomInfo {
    suspend fun downloadStyles(styles: DialCustomConfig): String =
            suspendCoroutine { continuation ->
                val localDownLoader = DownloadManager.getInstance()
                val dialStyles: List<DialCustomConfig.Style> = styles.styles
                // Several styles can match and each may try to resume; this flag lets only the
                // first result through, since a continuation may be resumed only once.
                val done = AtomicBoolean(false)
                var matched = false
                AppLogger.log("输出styles$dialStyles")
                dialStyles.forEach {
                    if (!(it.styleName == "White" || PreferenceStore.getBoolean("fit_cloud_gui", false))) return@forEach
                    matched = true
                    val path =
                            StoragePaths.dir.absolutePath + File.separator + "FitCloudSource"
                    var binUrl=it.binUrl;
                    AppLogger.log("FitCloud 下载表盘 binUrl1 = $binUrl")
                    if(!binUrl.startsWith("https")){
                        binUrl="https${binUrl.substring(4, binUrl.length)}"
                    }
                    // The local file name is derived from the rewritten https URL.
                    val filePath = path + File.separator + DownloadManager.fileNameFor(binUrl)
                    AppLogger.log("FitCloud 下载表盘 binUrl2 = $binUrl")
                    AppLogger.log("FitCloud 下载表盘 filePath = $filePath")
                    AppLogger.log("FitCloud 下载表盘 filePath3 = $path")
                    if (FileUtils.exists(filePath)) {
                        // A file already present resumes the coroutine right away, with no
                        // download started.
                        if (done.compareAndSet(false, true)) continuation.resume(filePath)
                    } else {
                        localDownLoader.download(
                                url = binUrl,
                                path = path,
                                object :
                                        DownloadManager.DownloadCallback {
                                    override fun onDownloadComplete() {
                                        AppLogger.log("FitCloud 下载表盘 成功")
                                        if (done.compareAndSet(false, true)) continuation.resume(filePath)
                                    }

                                    override fun onDownloadError(
                                            e: Exception,
                                            str: String
                                    ) {
                                        AppLogger.log("FitCloud 下载表盘 失败 $e+$str")
                                        if (done.compareAndSet(false, true)) continuation.resumeWithException(e)
                                    }

                                    override fun onDownloadProgress(progress: Int) {
                                        AppLogger.log("FitCloud 下载表盘 进度 = $progress")
                                    }

                                })
                    }
                }
                // With no style matched, nothing else would resume the coroutine, so it fails here
                // instead.
                if (!matched) {
                    continuation.resumeWithException(IllegalStateException("No matching dial style"))
                }
            }
}
