package app.util

import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads a URL into a file (firmware, dials, AGPS, images). The download runs off the main
 * thread; the callback hears progress (percent), completion and errors on the main thread.
 */
class DownloadManager private constructor() {

    /** Told how a download goes. */
    interface DownloadCallback {
        fun onDownloadProgress(progress: Int)
        fun onDownloadComplete()
        fun onDownloadError(e: Exception, message: String)
    }

    val client = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())

    fun download(url: String, path: String, callback: DownloadCallback) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            main.post { callback.onDownloadError(e, e.message ?: url) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onDownloadError(e, e.message ?: "download failed") }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    response.use {
                        if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                        val body = it.body ?: throw IOException("empty body")
                        val total = body.contentLength()
                        // a folder gets the file under the URL's own name (AGPS, dial downloads)
                        val file = File(path).let { f -> if (f.isDirectory) File(f, fileNameFor(url)) else f }
                        file.parentFile?.mkdirs()
                        var done = 0L
                        var lastPercent = -1
                        body.byteStream().use { input ->
                            file.outputStream().use { out ->
                                val buf = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buf)
                                    if (n < 0) break
                                    out.write(buf, 0, n)
                                    done += n
                                    if (total > 0) {
                                        val percent = (done * 100 / total).toInt()
                                        if (percent != lastPercent) {
                                            lastPercent = percent
                                            main.post { callback.onDownloadProgress(percent) }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    main.post { callback.onDownloadComplete() }
                } catch (e: Exception) {
                    main.post { callback.onDownloadError(e, e.message ?: "download failed") }
                }
            }
        })
    }

    companion object {
        private val shared by lazy { DownloadManager() }

        @JvmStatic
        fun getInstance(): DownloadManager = shared

        /** The file name a URL or path ends with. */
        @JvmStatic
        fun fileNameFor(url: String): String = url.substringBefore('?').trimEnd('/').substringAfterLast('/')
    }
}
