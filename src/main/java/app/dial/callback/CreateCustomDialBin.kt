/*
 * Copies the dial bin at sourceBinPath into a FitCloudCustom folder under StoragePaths.dir, on the
 * IO dispatcher, and returns the copy, named by DownloadManager.fileNameFor. Any failure is logged
 * and rethrown to the caller, and both streams are closed in finally whether or not the copy
 * succeeds.
 */
package app.dial.callback

import android.util.Log
import app.util.StoragePaths
import app.util.DownloadManager
import app.util.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun createCustomDialBin(sourceBinPath: String): File = withContext(Dispatchers.IO) {
    val customName = DownloadManager.fileNameFor(sourceBinPath)
    val path = StoragePaths.dir.absolutePath + File.separator + "FitCloudCustom"
    val file = FileUtils.newFile(path, customName)
    val oldFile=File(sourceBinPath)
    var someRead: FileInputStream? = null
    var writeStream: FileOutputStream? = null
    //写入byte
    try {
        someRead = FileInputStream(oldFile)
        val buffer = ByteArray(2 * 1024)
        writeStream = FileOutputStream(file)
        var byteRead: Int
        // read returns -1 only at end of stream, so each pass writes exactly the bytes just read,
        // up to 2 KB, until then.
        while (someRead.read(buffer).also { byteRead = it } > -1) {
            writeStream.write(buffer, 0, byteRead)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        Log.e("writeBytesToFile", "writeBytesToFile: $e")
        throw e
    } finally {
        someRead?.close()
        writeStream?.close()
    }
    file
}
