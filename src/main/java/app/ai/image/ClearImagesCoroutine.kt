/*
 * Deletes each bean's file on the IO dispatcher, ignoring delete results; the list is unchanged.
 */
package app.ai.image

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearImages(tempList: ArrayList<AIImageBean>) {
    withContext(Dispatchers.IO) {
        // 删除文件
        tempList.forEach {
            it.imageFile.delete()
        }
    }
}
