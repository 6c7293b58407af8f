package app.device.util

import app.util.DownloadManager
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Stores a download's body as dir/fileName and reports to the caller's DownloadCallback
 * (progress, then complete or error). [manager] is the DownloadManager whose client made the call.
 */
class FileDownloadCallback(
    private val callback: DownloadManager.DownloadCallback,
    private val manager: DownloadManager,
    private val dir: String,
    private val fileName: String
) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        callback.onDownloadError(e, e.message ?: "download failed")
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            response.use {
                if (!it.isSuccessful) throw IOException("HTTP " + it.code)
                val body = it.body ?: throw IOException("empty body")
                val total = body.contentLength()
                val target = File(dir, fileName)
                target.parentFile?.mkdirs()
                body.byteStream().use { input ->
                    target.outputStream().use { output ->
                        val buf = ByteArray(8192)
                        var done = 0L
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            output.write(buf, 0, n)
                            done += n
                            if (total > 0) callback.onDownloadProgress((done * 100 / total).toInt())
                        }
                    }
                }
            }
            callback.onDownloadComplete()
        } catch (e: Exception) {
            callback.onDownloadError(e, e.message ?: "download failed")
        }
    }
}
