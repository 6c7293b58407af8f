/*
 * OkHttp callback that streams a response body into the file at path, then posts an
 * ai_image_download_complete event on the default EventBus. A failed call only prints the stack
 * trace. A response without a body writes nothing and posts no event.
 */
package app.ai.image

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import app.util.AndroidUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class ImageDownloadCallback(
    private val path: String
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
    }

    @Throws(IOException::class)
    override fun onResponse(call: Call, response: Response) {
        response.body?.let { body ->
            // 储存下载文件的目录
            val `is` = body.byteStream()
            val file = File(path)
            val fos = FileOutputStream(file)
            var completed = false
            try {
                val buf = ByteArray(2048)
                var len = 0
                do {
                    len = `is`.read(buf)
                    if (len == -1) break
                    fos.write(buf, 0, len)
                } while (true)
                fos.flush()
                completed = true
            } finally {
                // 下载完成
                fos.close()
                `is`.close()
                // An interrupted copy deletes the partial file, and the exception then propagates
                // out of the finally, so the event below is posted only after a complete write.
                if (!completed) file.delete()
            }
            AndroidUtils.postEvent("ai_image_download_complete", EventBus.getDefault())
        }
    }

}
